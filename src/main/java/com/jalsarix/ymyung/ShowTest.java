package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;

/**
 * Shows question number "number" from file 1.txt under the test folder named by mp50, then
 * forwards to AnswerTrueN or AnswerFalseN with number+1 and the unchanged counter.
 */
public class ShowTest extends Activity {
	String number;
	String currentQuestion;
	String loadPath;
	String loadPath2;
	TextView textView5;
	EditText written;
	RadioButton choice1;
	RadioButton choice2;
	RadioButton choice3;
	RadioButton choice4;
	RadioGroup myRadioGroup;
	Button check;
	Button check2;
	String answer;
	String[] questions;
	String str;
	String name;
	String pendingCode;
	String pendingText;
	String mp49;
	String mp50;
	String Save_Path;
	int counter;
	
	//choiceAnswer => 객관식 답들있는 곳
	RelativeLayout choiceAnswer;
	//writeAnswer => 주관식 입력하는곳
	RelativeLayout writeAnswer;
	
	
	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		
		setContentView(R.layout.showtest);
 
		Intent i=getIntent();
		number=i.getStringExtra("number");
		mp49=i.getStringExtra("mp49");
		mp50=i.getStringExtra("mp50");
		name=i.getStringExtra("name");
		
		// A missing counter extra means the first question, so counting starts at 0.
		String counter2=i.getStringExtra("counter");
		if(counter2==null)
		{
			counter=0;
		}
		else
		{
			counter=Integer.parseInt(counter2);
		}
		textView5=(TextView)this.findViewById(R.id.textView5);
		
		textView5.setText(name);
		written=(EditText)this.findViewById(R.id.written);
		written.setImeOptions(EditorInfo.IME_ACTION_DONE);
		written.setInputType(InputType.TYPE_CLASS_TEXT);
		myRadioGroup=(RadioGroup)this.findViewById(R.id.choice);
		choice1=(RadioButton)this.findViewById(R.id.choice1);
		choice2=(RadioButton)this.findViewById(R.id.choice2);
		choice3=(RadioButton)this.findViewById(R.id.choice3);
		choice4=(RadioButton)this.findViewById(R.id.choice4);
		check=(Button)this.findViewById(R.id.check);
		check2=(Button)this.findViewById(R.id.check2);
		writeAnswer=(RelativeLayout)this.findViewById(R.id.writeAnswer);
		choiceAnswer=(RelativeLayout)this.findViewById(R.id.choiceAnswer);
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+ File.separator+"data"+ File.separator+"com.jalsarix.ymyung"+ File.separator+"save1"+File.separator+"test"+ File.separator+mp50;
		}


		try{

			// If storage was not mounted, Save_Path is null and the path begins with "null", so
			// opening fails and the catch below reports it and closes the screen.
			loadPath=Save_Path+"/"+"1"+".txt"; //불러올 파일




			FileInputStream fis=new FileInputStream(loadPath);
			// available() is taken as the whole file size and a single read() fills the array; a
			// partial read would leave trailing zero bytes in str.
			byte[] the_string=new byte[fis.available()];
			//읽어오는 byte로 읽어옴

			fis.read(the_string);
			// String type으로 변환
			str=new String(the_string);
			// 구분가능한 문자인 question으로 나눠서 한문제씩
			questions=str.split("question");
			//질문숫자, number로 현재 문제 번호


			currentQuestion=questions[Integer.parseInt(number)].trim();
			//#으로 나눠지므로 #의 위치 찾음
			int index=currentQuestion.indexOf("#");
			//그 전까지의 string읽음 - > 제목
			String question=currentQuestion.substring(0, index);
			//textview의 setText로 설정
			TextView txtTitle=(TextView)this.findViewById(R.id.title);			
			// The title is the text before the first '#'; a question with no '#' makes substring
			// throw, so nothing below runs.
			txtTitle.setText(question);
			//#으로 나눈문자 읽은 후
			String questions[]=currentQuestion.split("#");			
			//그 문자가 choice 라면
			if(questions[1].equals("choice"))
			{
				//선다형 문제대로 함수 호출
				choice();
			}
			else
			{
				//주관식 함수 호출
				write();

			}


			//@로 나눠서 정답찾음
			index=currentQuestion.indexOf("@");
			//트림으로 앞 뒤 공백 제거
			answer=currentQuestion.substring(index+1).trim();
			//파일스트림 닫아줌
			fis.close();

		}
		//오류 발생
		catch(Exception e){ 
			if(questions==null)
			{
				Toast.makeText(this,e.toString(),Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		}
		// Runs when the questions were read, even if showing this one failed; a missing or
		// non-numeric number throws. With text "question A question B", split gives three
		// parts, so number 3 equals the length and ends the test.
		if(Integer.parseInt(number)==questions.length)
		{
			Intent intent=new Intent(this,CurlActivity_Jumsoo_NewT.class);
			
			intent.putExtra("mp49",mp49);
			intent.putExtra("mp50",mp50);
			intent.putExtra("counter",""+counter);
			intent.putExtra("name",name);
			startActivity(intent);
			finish();				
		}
	}
	//객관식 문제에 대한 함수
	public void choice()
	{
		//writeAnswer 주관식 부분 안보이게 설정 
		writeAnswer.setVisibility(android.view.View.GONE);
		//:로 나뉘므로 :로 나눠서 각각 선지를 읽어온다
		String choice[]=currentQuestion.split(":");
		//1번부터 4번까지
		choice1.setText(choice[1]);
		// Options are fields 1 to 4 after splitting on ':'; fewer than four colons throws out of
		// bounds, which the caller's catch hides.
		choice2.setText(choice[2]);
		choice3.setText(choice[3]);
		choice4.setText(choice[4]);
		//정답 버튼을 눌렀을때 답이 각각 연결된 클래스(즉 정답 클래스)로 intent.
		check.setOnClickListener(new View.OnClickListener() {
			// With no button checked, getCheckedRadioButtonId is -1, findViewById returns null and
			// the index is -1, so i+1 is 0 and counts as wrong.
			public void onClick(View v) {
				//라디오그룹에서 눌린 버튼의 index 가져옴.
				int i = myRadioGroup.indexOfChild(findViewById(myRadioGroup.getCheckedRadioButtonId()));

				try
				{
					//i는 index 
					if(Integer.parseInt(answer)==i+1)
					{
						//number는 string으로 받았으므로 1 추가해서 넘겨준다.
						//즉 다음 문제 번
						int number1=Integer.parseInt(number)+1;
						String number2=Integer.toString(number1);
						//정답이면 AnswerTrueN으로 유도
						Intent intent1=new Intent(ShowTest.this,AnswerTrueN.class);
						intent1.putExtra("number",number2);
						intent1.putExtra("mp50",mp50);
						intent1.putExtra("name",name);
						intent1.putExtra("mp49",mp49);
						intent1.putExtra("counter",""+counter);
						startActivity(intent1);
						finish();
					}

					else
					{
						int number1=Integer.parseInt(number)+1;
						//number는 string으로 받았으므로 1 추가해서 넘겨준다.
						//즉 다음 문제 번호.
						String number2=Integer.toString(number1);
						//틀렸으면 AnswerFalseN으로 유도.
						Intent intent1=new Intent(ShowTest.this,AnswerFalseN.class);
						intent1.putExtra("number",number2);
						intent1.putExtra("mp50",mp50);
						intent1.putExtra("name",name);
						intent1.putExtra("mp49",mp49);
						intent1.putExtra("counter",""+counter);
						startActivity(intent1);
						finish();
					}


				}
				//혹시 모를 애러처리
				catch(Exception e)
				{
					Toast.makeText(ShowTest.this,e.toString(),Toast.LENGTH_SHORT).show();
				}

			}
		});






	}

	//주관식 과 관련되어서
	public void write()
	{
		//객관식 부분 안보이게 한다.
		choiceAnswer.setVisibility(android.view.View.GONE);
		//키보드 누를때 리스너
		written.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			// Fires for any editor action, not only DONE; returning true consumes it.
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				//값은 answer에 있는 string과 written의 string이 같으면 정답.
				//주관식 답 부분에 대한 editview를 읽
				String ans=written.getText().toString();
				try
				{
					// Exact, case-sensitive match against the text after the first '@'; the typed
					// text is not trimmed.
					if(answer.equals(ans))
					{
						//정답이면 AnswerTrueN에 대해
						//다음문제에 따른 intent
						int number1=Integer.parseInt(number)+1;
						String number2=Integer.toString(number1);
						Intent intent1=new Intent(ShowTest.this,AnswerTrueN.class);
						intent1.putExtra("number",number2);
						intent1.putExtra("mp50",mp50);
						intent1.putExtra("name",name);
						intent1.putExtra("mp49",mp49);
						intent1.putExtra("counter",""+counter);
						startActivity(intent1);
						finish();
					}
					else
					{
						//오답이면 다음 문제에 따른 AnswerFalseN
						int number1=Integer.parseInt(number)+1;
						String number2=Integer.toString(number1);
						
						Intent intent1=new Intent(ShowTest.this,AnswerFalseN.class);
						intent1.putExtra("number",number2);
						intent1.putExtra("mp50",mp50);
						intent1.putExtra("name",name);
						intent1.putExtra("mp49",mp49);
						intent1.putExtra("counter",""+counter);
						startActivity(intent1);
						finish();

					}
				}			
				catch(Exception e)
				{
					Toast.makeText(ShowTest.this, "asdf", Toast.LENGTH_SHORT).show();
				}
				return true;

			}


		});

		//확인 버튼 클릭시 위 리스너와 동일.
		//정답이면 AnswerTrueN으로 오답이면 AnswerFalseN으로 
		//다음 문제에 대한 intent 
		check2.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				
				String ans=written.getText().toString();
				try
				{
					if(answer.equals(ans))
					{
						int number1=Integer.parseInt(number)+1;
						String number2=Integer.toString(number1);
						
						Intent intent1=new Intent(ShowTest.this,AnswerTrueN.class);
						intent1.putExtra("number",number2);
						intent1.putExtra("mp50",mp50);
						intent1.putExtra("name",name);
						intent1.putExtra("mp49",mp49);
						intent1.putExtra("counter",""+counter);
						startActivity(intent1);
						finish();
					}
					else
					{
						int number1=Integer.parseInt(number)+1;
						String number2=Integer.toString(number1);
						
						Intent intent1=new Intent(ShowTest.this,AnswerFalseN.class);
						intent1.putExtra("number",number2);
						intent1.putExtra("mp50",mp50);
						intent1.putExtra("name",name);
						intent1.putExtra("mp49",mp49);
						intent1.putExtra("counter",""+counter);
						startActivity(intent1);
						finish();

					}
				}			
				catch(Exception e)
				{
					Toast.makeText(ShowTest.this, "asdfasdf", Toast.LENGTH_SHORT).show();
				}



			}});


	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
}
