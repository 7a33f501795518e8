/*
 * Texts a "passed the quiz" message with the score as a percentage to one or two phone numbers.
 * onCreate reads the test name, score and question count from the launching intent. It prefills
 * the recipient and name fields from the "PREF" preferences and computes the percentage once. The
 * send button's listener saves the current field values back to those preferences, so the next
 * visit starts prefilled. It then sends the message to the main number and, when one is entered,
 * to the extra number.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class AskToSend extends Activity {

	EditText phoneNum, extraPhoneNum, name1;
	Button send;
	TextView text5;
	String folder,score,counter,testName,category;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asktosend);
		
		Intent i = getIntent();
		counter = i.getStringExtra("counter"); 
		category = i.getStringExtra("mp49");
		folder = i.getStringExtra("mp50");
		score = i.getStringExtra("ss46"); 
		testName = i.getStringExtra("name");
		// Restore the phone numbers and name saved the last time a score was sent
		SharedPreferences sharedPref = getSharedPreferences("PREF",0);	
		// "nil" is only the default for a key that was never written, so it means no saved value
		// and the matching field is left blank; after a send the fields are saved as they stand,
		// empty strings included.
		final String toPhone = sharedPref.getString("toPhone","nil");
		final String extraPhone = sharedPref.getString("extraPhone","nil");	
		final String name = sharedPref.getString("name","nil");
		
		send     = (Button)   findViewById(R.id.send);
		phoneNum = (EditText) findViewById(R.id.phoneNum);
		extraPhoneNum = (EditText) findViewById(R.id.extraPhoneNum);
		name1 = (EditText) findViewById(R.id.name);
		phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneNum.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		extraPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
		extraPhoneNum.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		name1.setInputType(InputType.TYPE_CLASS_TEXT);
		name1.setImeOptions(EditorInfo.IME_ACTION_DONE);

		name1 = (EditText) findViewById(R.id.name);
	// Fill in the saved values, if any
		if (!toPhone.equals("nil"))
			phoneNum.setText(toPhone);		
		
		if (!extraPhone.equals("nil"))
			extraPhoneNum.setText(extraPhone);
		
		if (!name.equals("nil"))
			name1.setText(name);

	// Set up listener for send button
		
		final int Score = Integer.parseInt(score);
		final int Counter = Integer.parseInt(counter);
		// Integer division truncates: score "7" of counter "10" gives 700/10 = 70, and "2" of "3"
		// gives 200/3 = 66. Both extras must be integer strings and counter must be non-zero, or
		// onCreate throws before the button gets its listener.
		final int percent = Score*100/Counter;
		
		
		send.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				SharedPreferences sharedPref = getSharedPreferences("PREF",0);
				SharedPreferences.Editor editor;
				editor = sharedPref.edit();
				editor.putString("toPhone",phoneNum.getText().toString());
				editor.putString("extraPhone",extraPhoneNum.getText().toString());
				editor.putString("name",name1.getText().toString());
				// commit() writes synchronously, so the numbers and name are stored before any
				// message is sent.
				editor.commit();
				
				String nameCheck = name1.getText().toString();
				// A blank name is replaced by a fixed placeholder name so the message still reads
				// as a sentence.
				if (nameCheck.equals(""))
					nameCheck = "아무개";
				
				sendSMS(phoneNum.getText().toString(),"설교퀴즈문제 '"+testName+"' 에서 "+nameCheck+"님이 "+percent+"점으로 통과했습니다.");
				// The extra number is optional; an empty field skips the second message.
				if (!extraPhoneNum.getText().toString().equals(""))
					sendSMS(extraPhoneNum.getText().toString(),"설교퀴즈문제 '"+testName+"' 에서 "+nameCheck+"님이 "+percent+"점으로 통과했습니다.");
				
			} 
		}); 
  		
	}
	/**
	 * Passes null sent and delivery intents, so the toast confirms only the hand-off to
	 * SmsManager, not delivery; finish() then closes this screen.
	 */
	public void sendSMS(String smsNumber, String smsText) {
        
		SmsManager mSmsManager = SmsManager.getDefault();
        mSmsManager.sendTextMessage(smsNumber, null, smsText, null, null);
		Toast.makeText(getBaseContext(), "점수를 발송했습니다!!", 
		Toast.LENGTH_SHORT).show();
		finish();
	        
	}
	/**
	 * Same body as sendSMS.
	 */
	public void sendSMS1(String smsNumber, String smsText) {
        
		SmsManager mSmsManager = SmsManager.getDefault();
        mSmsManager.sendTextMessage(smsNumber, null, smsText, null, null);
		Toast.makeText(getBaseContext(), "점수를 발송했습니다!!", 
		Toast.LENGTH_SHORT).show();
		finish();
	        
	}
	
}
