package com.jalsarix.ymyung;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Lets the user set this window's brightness from a seek bar and writes the same level to the
 * system setting, on its 0-255 scale.
 */
public class BrightActivity extends Activity {
	SeekBar seekbar;
	TextView status;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bright);
    seekbar = (SeekBar) findViewById(R.id.seekbar);
    status = (TextView) findViewById(R.id.status);
    seekbar.setOnSeekBarChangeListener(
            new SeekBar.OnSeekBarChangeListener() {

                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Clamped to 10 so the screen can never be dimmed to black from this control.
                    if (progress<10){
                    	progress = 10;
                    	// Setting progress fires this listener again with 10, which passes the
                    	// check and stops the recursion.
                    	seekbar.setProgress(progress);
                    }
                    status.setText("밝기 수준 : " + progress);

                    WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
                    // Assign brightness value in range [0.0f, 1.0f]
                    layoutpars.screenBrightness = progress/100f;
                    // Makes that the Screen will not turned off at regular intervals
                    layoutpars.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    // Apply the attribute changes to the current window
                    getWindow().setAttributes(layoutpars);
                    // Store the screen brightness value
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress * 255 / 100);
                }
            }
    );
  }


@Override
public boolean onCreateOptionsMenu(Menu menu) {
  // Inflate the menu; this adds items to the action bar if it is present.
  getMenuInflater().inflate(R.menu.main, menu);
  return true;
}
  /**
   * Same behaviour as the inline listener in onCreate; the shown code never attaches this class.
   */
  class SeekBar_Listener implements SeekBar.OnSeekBarChangeListener {

      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      public void onStopTrackingTouch(SeekBar seekBar) {

      }

      public void onProgressChanged(SeekBar seekBar, int progress, boolean user) {
          if (progress<10){
          	progress = 10;
          	seekbar.setProgress(progress);
          }
          status.setText("밝기 수준 : " + progress);

          WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
          // Assign brightness value in range [0.0f, 1.0f]
          layoutpars.screenBrightness = progress/100f;
          // Makes that the Screen will not turned off at regular intervals
          layoutpars.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
          // Apply the attribute changes to the current window
          getWindow().setAttributes(layoutpars);
          // Store the screen brightness value
          Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress * 255 / 100);
      }
  }

}
