/*
 * Shows the details of one video passed in the launching intent and runs one action per button
 * once that button's slide-down animation ends. onCreate fills the text views, slides the panel
 * in, and gives each of the four buttons its own animation object with this activity as listener.
 * onAnimationEnd tells the buttons apart by which animation finished. The first button writes a
 * read marker and opens the video on YouTube, the fourth starts NewYou_Shin2 with the same extras,
 * and the other two do nothing.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NextMenu extends Activity implements Animation.AnimationListener {
	String sub, title, address, tel, test1, test2;
	    /**
	     * Static, so the video id read at startup is shared by all instances and is what both
	     * button actions use.
	     */
	    static String sTel;
		String Save_Path1;
	 	Animation animSideDown1, animSideDown2, animSideDown3, animSideDown4;
	 	private View panel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setContentView(R.layout.nextmenu);
		// get the intent
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		sub = intent.getStringExtra("sub");
		address = intent.getStringExtra("address");
		// The video id arrives under the videofilename key but is forwarded under the sTel key by
		// the fourth button.
		sTel = intent.getStringExtra("videofilename");
		test1= intent.getStringExtra("test1");
		test2= intent.getStringExtra("test2");

		TextView txtAddress = (TextView) findViewById(R.id.address);
		TextView txtTitle = (TextView) findViewById(R.id.title);
		TextView txtSub = (TextView) findViewById(R.id.sub);
		TextView txtTel = (TextView) findViewById(R.id.tel);
		
		txtAddress.setText(address); // address
		txtTitle.setText(title); // title
		txtSub.setText(sub);// bsrc
		txtTel.setText(tel); // tel


		
		panel = findViewById(R.id.panel01);
		Button btn_1 = (Button) findViewById(R.id.btn1);
		Button btn_2 = (Button) findViewById(R.id.btn2);
		Button btn_3 = (Button) findViewById(R.id.btn3);
		Button btn_4 = (Button) findViewById(R.id.btn4);
		
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_left22 );
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(anim);
        
        
        // Four separate instances are needed because onAnimationEnd finds the tapped button by
        // comparing the finished animation by reference; with one shared object every tap would
        // land in the first branch.
        animSideDown1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
        animSideDown2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
        animSideDown3 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
        animSideDown4 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
        animSideDown1.setAnimationListener(this);
        animSideDown2.setAnimationListener(this);
        animSideDown3.setAnimationListener(this);
        animSideDown4.setAnimationListener(this);

        // Save_Path1 stays null when storage is not mounted, and the first button's handler then
        // skips writing the read marker.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
        Save_Path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + "save1";
        }
		
		btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					// The click only starts the animation; the real action waits for
					// onAnimationEnd.
					btn_1.startAnimation(animSideDown1); 
					
			}
		});
		
		btn_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btn_2.startAnimation(animSideDown2); 
			}
		});
		
		btn_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btn_3.startAnimation(animSideDown3); 
			}
		});
		
		btn_4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btn_4.startAnimation(animSideDown4);
			}
		});

	}

    
    private void showPanel() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_left2 );
        
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(anim);
    }
    
    private void hidePanel2() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
        panel.startAnimation(anim);
        // Visibility goes to gone right after the slide-out animation starts.
        panel.setVisibility(View.GONE);
    }
    
    
    
    /**
     * Posts finish to run one second later on the main thread.
     */
    public void finishact2() {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() { 
            	finish();
            }
        },1000);
    }


	
    @Override
    public void onBackPressed() {
                    	finish();
        }
    
    
    public void onAnimationEnd(Animation animation) {
        if (animation == animSideDown1) {
            // /////////////////////////////폴더-파일 지정해서 생성..///////////////
            if (Save_Path1 != null) {
            File forfile = new File(Save_Path1);

            if(!forfile.exists()){
                 forfile.mkdirs(); // 폴더 생성
             }
            
            // E.g. sTel abc123 gives save1/abc123read.txt holding the text abc123; the id is not
            // checked for slashes before this.
            File savefile0 = new File(forfile + "/" + sTel + "read.txt");
            FileOutputStream fos0 = null;
            try {
				// A name that resolves outside save1 is skipped silently, and write errors are
				// swallowed too.
				if (isInside(forfile, savefile0)) {
					fos0 = new FileOutputStream(savefile0);
					fos0.write(sTel.getBytes());
		            fos0.close();
				}
			} catch (IOException e) {
			}
            }
			// The video id becomes the v parameter of a YouTube watch link. It is opened even when
			// the marker was not written, and the system picks the app that handles it.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v="+sTel));
			startActivity(i);
			
        } else if (animation == animSideDown2) {

        } else if (animation == animSideDown3) {

        } else if (animation == animSideDown4) {
    		// These keys match what NewYou_Shin2 reads, so the video id becomes its body and is
    		// saved as the bookmark text.
    		Intent timestamp = new Intent(getApplicationContext(), NewYou_Shin2.class);
    		timestamp.putExtra("title", title);
    		timestamp.putExtra("sub", sub);
    		timestamp.putExtra("address", address);
    		timestamp.putExtra("sTel", sTel);
    		timestamp.putExtra("test1", test1);
    		timestamp.putExtra("test2", test2);
    		startActivity(timestamp);

        	
        }
    }
    /**
     * Same canonical-path prefix check as in NewYou_Shin2; the appended separator keeps siblings
     * of save1 and save1 itself out.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    public void onAnimationRepeat(Animation animation) {}
	
	public void onAnimationStart(Animation animation) {
	}
	
}
