/*
 * Sends a score message by SMS to one or two stored phone numbers, or opens FileSave when neither
 * number is stored. onCreate reads the message from the "sms_body" extra and each number from its
 * text file in the app's external data folder, then the task's onPostExecute picks the recipients.
 * The number fields are static and so shared by all instances in the process.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class SmsActivity5 extends Activity {
	// SMS 전송
	static String phoneNum;
	/**
	 * Static like phoneNum, so a value read by an earlier instance stays when a later read fails,
	 * because the failing read leaves the field untouched.
	 */
	static String phoneNum1;
	String Phone;
	String Phone1;
	String message;
	String body;
	EditText txtName;
	EditText txtCreatedAt;
	EditText txtDescription;
	String title; 
	String NewphoneNum;
	String Reserve;
	String bodymessage;
	String smsText;
	Button btnSave;
	Context mContext;
	String testfile="";
	
	String Save_Path;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// If storage is not mounted, Save_Path stays null and the load paths start with
			// "null", so both reads below fail inside their try blocks and the numbers stay as
			// they were.
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+ File.separator+"data"+ File.separator+"com.jalsarix.ymyung";
		}
		
					
	 
		Intent i=getIntent();
		bodymessage=i.getStringExtra("sms_body");
		
		
		// Allows all operations on the main thread from API 10 up, so no StrictMode thread policy
		// is enforced for what runs here.
		if (android.os.Build.VERSION.SDK_INT > 9) {
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);
		}
		
		// Started before the files are read, yet onPostExecute runs on the main thread and cannot
		// run until onCreate returns, so it sees the numbers read below.
		new GetProductDetails().execute();
		
		mContext = this;
		
		String loadPath = Save_Path +"/PhoneNum.txt";
		try
	     {
	

	      //읽어들이는 텍스트파일을 붙여넣는다.
	     
	     FileInputStream fis=new FileInputStream(loadPath);
	     
	    	 
	    	     BufferedReader bufferReader=new BufferedReader(new InputStreamReader(fis));
	    	     String temp="" ;
	    	      String buffer="";
	    	     //라인 단위로 읽어들인다.
	    	     while((temp = bufferReader.readLine()) != null)
	    	      {
	    	    	 
	    	        // Lines are joined with no separator, so a file holding "010" and "1234" on
	    	        // two lines gives "0101234".
	    	        buffer += temp;
	    	      }

	     //읽은 내용을 전화번호로 저장한다.
	     phoneNum= ""+buffer;

	     bufferReader.close();
	     }
	        
	      
	   catch(Exception ioe)
	      {
	      } 
		
		String loadPath1 = Save_Path +"/PhoneNum1.txt";
		try
	     {
	

	      //읽어들이는 텍스트파일을 붙여넣는다.
	     
	     FileInputStream fis=new FileInputStream(loadPath1);
	     
	    	 
	    	     BufferedReader bufferReader=new BufferedReader(new InputStreamReader(fis));
	    	     String temp="" ;
	    	      String buffer="";
	    	     //라인 단위로 읽어들인다.
	    	     while((temp = bufferReader.readLine()) != null)
	    	      {
	    	    	 
	    	        buffer += temp;
	    	      }

	     //읽은 내용을 전화번호로 저장한다.
	     phoneNum1= ""+buffer;

	     bufferReader.close();
	     }
	        
	      
	   catch(Exception ioe)
	      {
	      } 
		
	}
	
	/**
	 * Sends smsText to smsNumber with no delivery reports, then shows a toast and closes this
	 * screen.
	 */
	public void sendSMS(
	      
	        String smsNumber, String smsText) {       
	    SmsManager mSmsManager = SmsManager.getDefault();       
	    // smsNumber 에 SMS를 받을 번호 스트링 값. smsText 에 문자내용의 스트링 값을 넣어주면 됩니다.       
	    mSmsManager.sendTextMessage(smsNumber, null, smsText, null, null);        
	Toast.makeText(mContext, "점수를 발송했습니다!!", Toast.LENGTH_SHORT).show();
	finish();
	}
	
	public void sendSMS1(
	      
	        String smsNumber, String smsText) {       
	    SmsManager mSmsManager = SmsManager.getDefault();       
	    // smsNumber 에 SMS를 받을 번호 스트링 값. smsText 에 문자내용의 스트링 값을 넣어주면 됩니다.       
	    mSmsManager.sendTextMessage(smsNumber, null, smsText, null, null);        
	Toast.makeText(mContext, "점수를 발송했습니다!!", Toast.LENGTH_SHORT).show();
	finish();
	}
	
	
	
	class GetProductDetails extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {
			
			runOnUiThread(new Runnable() {
				public void run() {
				}
			});

			return null;
		}

		/**
		 * 저장된 전화번호로 점수를 보내거나, 번호가 없으면 입력 화면으로 이동
		 * **/
		@Override
		protected void onPostExecute(String file_url) {

			// 번호 파일이 없으면 빈 번호로 본다
			Phone=phoneNum==null?"":phoneNum;
			Phone1=phoneNum1==null?"":phoneNum1;
			smsText = bodymessage;
			
			// With no number at all, the user is sent to FileSave; the three tests below all need
			// at least one non-empty number, so none of them also runs.
			if(Phone.equals("")&&Phone1.equals(""))
			{
				
				Toast.makeText(getApplicationContext(),"먼저 점수를 보내드릴 목사님 또는 부목사님의 전화번호를 입력하십시오.",Toast.LENGTH_SHORT).show();
				Intent i=new Intent(getApplicationContext(),FileSave.class);
				startActivity(i);
				finish();
			}
			
			if(Phone.equals("")&&!Phone1.equals(""))
			{
				sendSMS1(Phone1, smsText);
			}
			
			if(Phone1.equals("")&&!Phone.equals(""))
			{
				sendSMS(Phone, smsText);
			}
			
			// finish only marks the activity to close and does not stop this method, so the second
			// send still runs and both toasts show.
			if(!Phone.equals("")&&!Phone1.equals(""))
			{
				sendSMS(Phone, smsText);
				sendSMS1(Phone1, smsText);
			}
			
            } 
	 }
	
	
	
	
	
	
	
	

}
