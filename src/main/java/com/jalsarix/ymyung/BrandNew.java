package com.jalsarix.ymyung;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

/**
 * Splash screen that holds the user here until every permission in PERMISSIONS is granted, then
 * opens Amenu.
 */
public class BrandNew extends Activity {
	/** Called when the activity is first created. */

	private BroadcastReceiver mRegistrationBroadcastReceiver;

	/**
	 * check, askPermission and checkWhich all iterate this list, so adding an entry makes it
	 * required for entry.
	 */
	String[] PERMISSIONS = {
	        Manifest.permission.READ_PHONE_STATE,
	        Manifest.permission.WRITE_EXTERNAL_STORAGE,
	        Manifest.permission.READ_EXTERNAL_STORAGE,
	        Manifest.permission.CALL_PHONE,
	};
	/**
	 * The first request uses code 2 whatever the number of permissions; the handler below then
	 * reads only two results from it.
	 */
	int PERMISSION_ALL = 2;
	int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		if(check()) {
			Intent intent2 = new Intent(BrandNew.this, Amenu.class);
			startActivity(intent2);
			finish();
		}else {
			askPermission();
		}

		// Runs even after finish() above, so Amenu can be started twice when permissions are
		// already granted and the "event" extra is "True".
		if (getIntent().getExtras() != null) {
			
					
			for (String key : getIntent().getExtras().keySet()) {
				String value = getIntent().getExtras().getString(key);
								
				// getString returns null for a missing or non-string value; key is tested first so
				// a null value on another key is never dereferenced.
				if (key.equals("event") && value.equals("True")) {
					
					Intent i = new Intent(BrandNew.this, Amenu.class);
					i.putExtra("value", value);
					startActivity(i);
					finish();
				} 			
			}
		}     
		
		subscribeToPushService();
	}
	/**
	 * Subscribing to global topic
	 * */
	private void subscribeToPushService() {
	            	FirebaseMessaging.getInstance().subscribeToTopic("ymyung");

	}
	/**
	 * Returns true only when all listed permissions are granted; stops at the first missing one.
	 */
	public boolean check() {
		boolean result = false;
		for (String permission : PERMISSIONS) {
		    if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
		       return result;
		    }
		}
		result = true;
		return result;
	}
	public void askPermission() {
		for (String permission : PERMISSIONS) {
		    if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
		        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
		        break;
		    }
		}
	}
	/**
	 * Requests only the still-missing permissions, using their count as the request code, which is
	 * how the 1, 2, 3 and 4 cases below are selected.
	 */
	public void checkWhich() {
		ArrayList<String> arrayPermission =  new ArrayList<String>();
		
		for (String permission : PERMISSIONS) {
		    if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
		    	
		    	arrayPermission.add(permission);
		    }
		}
		
		String[] array = arrayPermission.toArray(new String[0]);
		int len = arrayPermission.size();
		// the number of denied permissions doubles as the request code
		ActivityCompat.requestPermissions(this, array, len);
	}

	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		
		// When no rationale would be shown for either checked permission, the user is sent toward
		// system settings; otherwise they are asked again.
		if(checkChecked()) {
			switch (requestCode) {
			
			    // Each case checks exactly as many results as its request code, matching the count
			    // set in checkWhich.
			    case 1: {
			        // If request is cancelled, the result arrays are empty.
			        if (grantResults.length > 0
			            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			        			        	
			        		Intent intent2 = new Intent(BrandNew.this, Amenu.class);
			        		startActivity(intent2);			        	
			        		finish();			        	
			        	
			        
			        } else {
			            // permission denied, point the user to the settings
			        	single2();
			        	
			        }												
			        return;
			    }
			    case 2: {
			        // If request is cancelled, the result arrays are empty.
			        if (grantResults.length > 0
			            && grantResults[0] == PackageManager.PERMISSION_GRANTED
			            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {			        			    			         
			            	Intent intent2 = new Intent(BrandNew.this, Amenu.class);
			        		startActivity(intent2);
			        		finish();			        			    	
			        
			        } else {
			            // permission denied, point the user to the settings
			        	single2();
			        }												
			        return;
			    }
			    case 3: {
			               
			        if (grantResults.length > 0
			            && grantResults[0] == PackageManager.PERMISSION_GRANTED
			            && grantResults[1] == PackageManager.PERMISSION_GRANTED
			            && grantResults[2] == PackageManager.PERMISSION_GRANTED) {			     			        			        			
					
					Intent intent2 = new Intent(BrandNew.this, Amenu.class);
					startActivity(intent2);
					finish();
					overridePendingTransition(0, 0);			       			        						        
			        } else {
			            // permission denied, point the user to the settings
			        	single2();
			        	
			        }										
			        return;
			    }

			    case 4: {
			        if (grantResults.length > 3
			            && grantResults[0] == PackageManager.PERMISSION_GRANTED
			            && grantResults[1] == PackageManager.PERMISSION_GRANTED
			            && grantResults[2] == PackageManager.PERMISSION_GRANTED
			            && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
			        	Intent intent2 = new Intent(BrandNew.this, Amenu.class);
			        	startActivity(intent2);
			        	finish();
			        } else {
			            // permission denied, point the user to the settings
			        	single2();
			        }
			        return;
			    }
			}
		}else {
			switch (requestCode) {
		    case 4: {
		        if (grantResults.length > 3
		            && grantResults[0] == PackageManager.PERMISSION_GRANTED
		            && grantResults[1] == PackageManager.PERMISSION_GRANTED
		            && grantResults[2] == PackageManager.PERMISSION_GRANTED
		            && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
		        	Intent intent2 = new Intent(BrandNew.this, Amenu.class);
		        	startActivity(intent2);
		        	finish();
		        } else {
		            // permission denied, ask again
		        	single();
		        }
		        return;
		    }
			
		    case 1: {
		        // If request is cancelled, the result arrays are empty.
		        if (grantResults.length > 0
		            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		        			        	
		        		Intent intent2 = new Intent(BrandNew.this, Amenu.class);
		        		startActivity(intent2);			        	
		        		finish();			        	
		        	
		        
		        } else {
		            // permission denied, ask again
		        	single();			        			        		
		        }												
		        return;
		    }
		    case 2: {
		        // If request is cancelled, the result arrays are empty.
		        if (grantResults.length > 0
		            && grantResults[0] == PackageManager.PERMISSION_GRANTED
		            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {			        			    			         
		            	Intent intent2 = new Intent(BrandNew.this, Amenu.class);
		        		startActivity(intent2);
		        		finish();			        			    	
		        
		        } else {
		            // permission denied, ask again
		        	single();
		        }												
		        return;
		    }
		    case 3: {
		               
		        if (grantResults.length > 0
		            && grantResults[0] == PackageManager.PERMISSION_GRANTED
		            && grantResults[1] == PackageManager.PERMISSION_GRANTED
		            && grantResults[2] == PackageManager.PERMISSION_GRANTED) {			     			        			        			
				
				Intent intent2 = new Intent(BrandNew.this, Amenu.class);
				startActivity(intent2);
				finish();
				overridePendingTransition(0, 0);			       			        						        
		        } else {
		            // permission denied, ask again
		        	single();		        	
		        }										
		        return;
		    }

			}
		}
		
	}
	
	/**
	 * True when rationale is off for both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE, which also
	 * holds before any request has been made.
	 */
	public boolean checkChecked() {
		if (!ActivityCompat.shouldShowRequestPermissionRationale(BrandNew.this,
	            	Manifest.permission.READ_PHONE_STATE) && !ActivityCompat.shouldShowRequestPermissionRationale(BrandNew.this,
		            	Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			return true;
		}else {
			return false;
		}
	}
	/**
	 * Explains that all permissions are needed, then re-requests the missing ones on OK.
	 */
	private void single() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(BrandNew.this,
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder1.setTitle(getApplicationContext().getResources().getString(
				R.string.app_name));
		builder1.setMessage("모든 권한사용에 동의하셔야 이용 가능합니다.");
		builder1.setCancelable(true);
		builder1.setNeutralButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {						
						checkWhich();
					}
				});
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}
	/**
	 * Same flow as single but with a message pointing the user to app settings.
	 */
	private void single2() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(BrandNew.this,
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder1.setTitle(getApplicationContext().getResources().getString(
				R.string.app_name));
		builder1.setMessage("앱을 이용하시려면 환경설정에 들어가셔서 권한을 허용해주세요.");
		builder1.setCancelable(true);
		builder1.setNeutralButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {						
						checkWhich();
					}
				});
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both filters share one receiver, so the single unregister in onPause removes both
		// registrations.
		LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
	            new IntentFilter("registrationComplete"));

		// register new push message receiver
		// by doing this, the activity will be notified each time a new message arrives
		LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
		        new IntentFilter("pushNotification"));

		// clear the notification area when the app is opened
		NotificationUtils.clearNotifications(getApplicationContext());
	}
	@Override
	protected void onPause() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
		super.onPause();
	}
}
