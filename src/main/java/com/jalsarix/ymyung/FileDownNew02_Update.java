/*
 * Sends the user to one of two download screens depending on whether a per-item folder already
 * exists on external storage. onCreate reads three extras, builds the item folder path from
 * "urlmp50", creates the parent folders one level at a time, then checks the item folder. If the
 * folder is missing it is created and act2 opens FileDownNew0122; if it exists, act1 opens
 * FileDownNew0111_Update. Both routes forward the same three extras unchanged and finish this
 * screen.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

public class FileDownNew02_Update extends Activity {

    /**
     * Set only when external storage is mounted; the item folder name is the "urlmp50" extra
     * appended to the app's data directory.
     */
    String Save_Path;
    String name,mp3_49,mp3_50;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity5555_main);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The three extras are kept in fields so that act1 and act2 can pass them on as they were
        // received.
        name = extras.getString("urlname");
        mp3_49 = extras.getString("urlmp49");
        mp3_50 = extras.getString("urlmp50");


        // 새로 생성될 다운로드 파일 저장되는 경로
        String ext = Environment.getExternalStorageState();
        if (ext.equals(Environment.MEDIA_MOUNTED)) {

            Save_Path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator + "com.jalsarix.ymyung"+File.separator+ mp3_50;

        }


        // 디렉토리가 없다면 만들어 줍니다.
        File dir1 = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + "Android"
                + File.separator
                + "data");

        // mkdir creates a single level, so Android/data has to exist before the app folder, and
        // the app folder before the item folder.
        if (!dir1.exists()) {
            dir1.mkdir();
        }


        // 디렉토리가 없다면 만들어 줍니다.
        File dir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + "Android"
                + File.separator
                + "data"
                + File.separator
                + "com.jalsarix.ymyung");

        if (!dir.exists()) {
            dir.mkdir();
        }


        // 디렉토리가 없다면 만들어 줍니다.
        File file = new File(Save_Path);

        // A missing folder means this item has not been stored before. mkdir is called before act2
        // runs, so the next visit for the same "urlmp50" takes the act1 route.
        if (!file.exists()) { // 원하는 경로에 폴더가 있는지 확인
            file.mkdir(); // 없다면 생성
            act2();
        }
        else {
            act1();
        }

    }

     /**
      * finish() removes this screen from the back stack, so going back from the next screen skips
      * it.
      */
     public void act1(){

         Intent intent2=new Intent(FileDownNew02_Update.this,FileDownNew0111_Update.class);
         intent2.putExtra("urlname",name);
         intent2.putExtra("urlmp49",mp3_49);
         intent2.putExtra("urlmp50",mp3_50);
         startActivity(intent2);
         finish();

    }

    public void act2(){

        Intent intent2=new Intent(FileDownNew02_Update.this,FileDownNew0122.class);
        intent2.putExtra("urlname",name);
        intent2.putExtra("urlmp49",mp3_49);
        intent2.putExtra("urlmp50",mp3_50);
        startActivity(intent2);
        finish();

    }
}
