/*
 * Shows one stored answer image. onCreate reads the launching intent's extras and builds the
 * answer folder from mp_50 under the app's external data directory. If that folder is missing, it
 * shows a toast and closes. Otherwise it starts PrefetchData, whose onPostExecute swaps in the
 * image layout, maps the trailing number of the num extra to a file name in that folder, and
 * decodes that file into the ImageView. Save_Path, Save_Path2, nu4 and mp_50 are static, so every
 * instance shares them.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

public class WebImageView2 extends Activity {
    String name_d, nu, nnu, mp_49;
    Bitmap bit = null;
    int num;
    ImageView image;
    /**
     * Because these are static, a value written by one launch stays readable by later instances
     * and by other classes in the package until it is overwritten.
     */
    static String Save_Path, Save_Path2, nu4, mp_50;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog layout stays on screen until PrefetchData.onPostExecute replaces it with the
        // image layout.
        setContentView(R.layout.dialog);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        nu = extras.getString("num");
        nu4 = extras.getString("num4");
        name_d = extras.getString("name_d");
        mp_49 = extras.getString("mp_49");
        mp_50 = extras.getString("mp_50");


        // Save_Path is assigned only while external storage is mounted; otherwise it keeps
        // whatever it already held, which is null on a first launch.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // With mp_50 = "set3" the path ends in
            // .../Android/data/com.jalsarix.ymyung/set3/answer, and a null mp_50 is concatenated
            // as the text "null".
            Save_Path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung"
                    + File.separator + mp_50 + File.separator + "answer";
        }
        File file = Save_Path == null ? null : new File(Save_Path);
        // Only the folder's existence is checked, not the image file itself; a missing folder ends
        // the activity here, so PrefetchData never starts.
        if (file == null || !file.exists()) {
            Toast.makeText(getBaseContext(),
                    "해설이 없습니다.",
                    Toast.LENGTH_SHORT).show();
            finish();

        } else {
            new PrefetchData().execute();
        }


    }

    /**
     * The task loads nothing itself; it runs an almost empty background step and then does all the
     * visible work in onPostExecute on the UI thread.
     */
    private class PrefetchData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... arg0) {
            // setThreadPolicy applies to the calling thread, which here is the task's worker
            // thread, not the UI thread.
            if (Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The layout switch must come before findViewById, because R.id.image is looked up in
            // the newly set layout.
            setContentView(R.layout.webimageview);
            image = (ImageView) findViewById(R.id.image);

            // Each flag tests one suffix of the num extra, and no two suffixes can both match: for
            // example, "010.jpg" ends in "10.jpg", never in "00.jpg".
            boolean res1 = nu.endsWith("00.jpg");
            boolean res2 = nu.endsWith("01.jpg");
            boolean res3 = nu.endsWith("02.jpg");
            boolean res4 = nu.endsWith("03.jpg");
            boolean res5 = nu.endsWith("04.jpg");
            boolean res6 = nu.endsWith("05.jpg");
            boolean res7 = nu.endsWith("06.jpg");
            boolean res8 = nu.endsWith("07.jpg");
            boolean res9 = nu.endsWith("08.jpg");
            boolean res10 = nu.endsWith("09.jpg");
            boolean res11 = nu.endsWith("010.jpg");
            boolean res12 = nu.endsWith("011.jpg");
            boolean res13 = nu.endsWith("012.jpg");
            boolean res14 = nu.endsWith("013.jpg");
            boolean res15 = nu.endsWith("014.jpg");
            boolean res16 = nu.endsWith("015.jpg");
            boolean res17 = nu.endsWith("016.jpg");
            boolean res18 = nu.endsWith("017.jpg");
            boolean res19 = nu.endsWith("018.jpg");
            boolean res20 = nu.endsWith("019.jpg");
            boolean res21 = nu.endsWith("020.jpg");
            // Worked example: num = "q07.jpg" sets only res8, which gives Save_Path + "/7.jpg";
            // num = "q015.jpg" sets only res16, which gives Save_Path + "/15.jpg". If no flag is
            // set, nnu keeps its earlier value, which is null on first use.
            if (res1 == true)
                nnu = Save_Path + "/" + "0" + ".jpg";

            if (res2 == true)
                nnu = Save_Path + "/" + "1" + ".jpg";
            if (res3 == true)
                nnu = Save_Path + "/" + "2" + ".jpg";
            if (res4 == true)
                nnu = Save_Path + "/" + "3" + ".jpg";
            if (res5 == true)
                nnu = Save_Path + "/" + "4" + ".jpg";
            if (res6 == true)
                nnu = Save_Path + "/" + "5" + ".jpg";
            if (res7 == true)
                nnu = Save_Path + "/" + "6" + ".jpg";
            if (res8 == true)
                nnu = Save_Path + "/" + "7" + ".jpg";
            if (res9 == true)
                nnu = Save_Path + "/" + "8" + ".jpg";
            if (res10 == true)
                nnu = Save_Path + "/" + "9" + ".jpg";
            if (res11 == true)
                nnu = Save_Path + "/" + "10" + ".jpg";
            if (res12 == true)
                nnu = Save_Path + "/" + "11" + ".jpg";
            if (res13 == true)
                nnu = Save_Path + "/" + "12" + ".jpg";
            if (res14 == true)
                nnu = Save_Path + "/" + "13" + ".jpg";
            if (res15 == true)
                nnu = Save_Path + "/" + "14" + ".jpg";
            if (res16 == true)
                nnu = Save_Path + "/" + "15" + ".jpg";
            if (res17 == true)
                nnu = Save_Path + "/" + "16" + ".jpg";
            if (res18 == true)
                nnu = Save_Path + "/" + "17" + ".jpg";
            if (res19 == true)
                nnu = Save_Path + "/" + "18" + ".jpg";
            if (res20 == true)
                nnu = Save_Path + "/" + "19" + ".jpg";
            if (res21 == true)
                nnu = Save_Path + "/" + "20" + ".jpg";
            final String imageUrl = nnu;

            int width = getWindowManager().getDefaultDisplay().getWidth();
            // The int cast truncates, so a display height of 800 gives 1592 and 1280 gives 2547
            // (from 2547.2).
            int height = (int) (getWindowManager().getDefaultDisplay()
					.getHeight() * 1.99);
            // decodeFile is called without options, so the whole file is decoded at full size here
            // on the UI thread.
            Bitmap front = BitmapFactory.decodeFile(imageUrl);
            image.setImageBitmap(front);
        }

    }
}
