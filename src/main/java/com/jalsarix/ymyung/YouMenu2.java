/*
 * Shows an introduction screen whose heading is built from a string resource, makes sure the app's
 * data folders exist, and wires three buttons that all open WebView08 plus an admin button. While
 * the screen is created, it reads the device's line number into NewphoneNum if phone permission is
 * already granted. A later admin click parses that value and opens Admin only for a fixed set of
 * integer values.
 */
package com.jalsarix.ymyung;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class YouMenu2 extends Activity  {
	
	Button admin;
	
	
	private View panel;
	String Save_folder="/sermon_down";
	String Save_Path;
	String Save_Path1;
	String Save_Path2;
	
	
	TextView name;
	
	String NewphoneNum;
	int ii;
	
	 @Override
	     public void onCreate(Bundle savedInstanceState)
	     {
	         super.onCreate(savedInstanceState);
	        setContentView(R.layout.church3);
	        
	        name = (TextView)findViewById(R.id.textView5);
	        name.setText(getApplicationContext().getResources().getString(R.string.pastor_name)+" 담임 새빛교회 소개");
	        
	         if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
		            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator+"com.jalsarix.ymyung";
		            
				}
	         if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
		            Save_Path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator+"com.jalsarix.ymyung"+ File.separator + "save1";

				}  
	         
	         if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
							 Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator+"com.jalsarix.ymyung"+ File.separator + "save1"+ File.separator +"folder_book";
		            
				}
	         
	       // Only Save_Path is tested here. The other two paths are assigned under the same
	       // mounted check just above.
	       if (Save_Path != null) {
	       File file = new File(Save_Path);
		   if (!file.exists())
		   {	
		    file.mkdirs();
		   }
		   
		   File file1 = new File(Save_Path1);
		   if (!file1.exists())
		   {	
		    file1.mkdirs();
		   }
		   
		   File file2 = new File(Save_Path2);
		   if (!file2.exists())
		   {	
		    file2.mkdirs();
		   }
		   }
		   
	    	
        Button btn_1 = (Button)findViewById(R.id.btn1); // 버튼 생성
        Button btn_2 = (Button)findViewById(R.id.btn2);
        Button btn_3 = (Button)findViewById(R.id.btn3);
        admin = (Button)findViewById(R.id.admin);
        
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		// Manifest.xml에 <uses-permission
		// android:name="android.permission.READ_PHONE_STATE" /> 추가 해 줄 것
		if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED)
			||ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

		String phoneNum = telManager.getLine1Number();
		
			if (phoneNum == null) {
				 NewphoneNum = "전화번호가 없습니다.";
				
			} else {
				
				// Every "+82" is replaced with "0", so "+82123" becomes "0123". A null number
				// becomes placeholder text instead, which cannot parse as an integer.
				NewphoneNum = phoneNum.replace("+82", "0");
				
			}	
		} else {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_PHONE_STATE }, 0);
		}
			
			btn_1.setOnClickListener(new Button.OnClickListener(){ 
	        	public void onClick(View view)
	        	{
	        			Intent i = new Intent(getApplicationContext(), WebView08.class);
	    			 	startActivity(i);
	        	
	        	}
	                }); 
	 
	        btn_2.setOnClickListener(new Button.OnClickListener(){ 
	        	public void onClick(View view)
	        	{
	        		Intent i = new Intent(getApplicationContext(), WebView08.class);
	     		 	startActivity(i);
	        	
	        	}
	                }); 
	        
	        btn_3.setOnClickListener(new Button.OnClickListener(){ 
	        	public void onClick(View view)
	        	{
	        			Intent i = new Intent(getApplicationContext(), WebView08.class);
	      		 	
	      		 	startActivity(i);
	        	
	        	}
	                }); 
	        
	        admin.setOnClickListener(new Button.OnClickListener()
			{
				public void onClick(View view)
				{
					
					// 번호가 숫자가 아니면 관리자가 아닌 것으로 처리
					try {
						// Integer.valueOf drops leading zeros, so "0123" gives 123. Null, the
						// placeholder text, any non-digit character, or a value above 2147483647
						// throws NumberFormatException and yields 0.
						ii = Integer.valueOf(NewphoneNum);
					} catch (NumberFormatException e) {
						ii = 0;
					}
					
					// Only these three exact int values open Admin. Every other result, including
					// 0, shows the toast instead.
					if(ii == 1024852406 ||ii == 1076742406 ||ii == 1099472406 )
					{
					Intent i = new Intent(getApplicationContext(), Admin.class);
		      		 	
		      		 	startActivity(i);
					}
					else
					{
						Toast.makeText(YouMenu2.this,  "관리자만 사용하실 수 있습니다. 관리자는 푸쉬알림 등을 보낼 수 있습니다.", Toast.LENGTH_SHORT).show();
					}

				}
			});
	        
	    }

		  @Override
		  public void onBackPressed() {
		   // Back closes this screen directly and skips confirmExit.
		   finish();
		  }
		  
		  public void confirmExit() {
				
			  // Only the positive button finishes. The negative button has no listener and just
			  // dismisses the dialog.
			  new AlertDialog.Builder(this)
				.setTitle("")
				.setMessage("종료하시겠습니까?")
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{
						
						finish();

					}
				})
				.setNegativeButton("아니오", null)
				.show();
				}



		
}
