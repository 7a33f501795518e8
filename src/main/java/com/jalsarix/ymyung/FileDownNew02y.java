package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

/**
 * Does the same routing as FileDownNew02_Update, for the yehwabook catalogue; the book folders live
 * in the app's data directory, where the reader reads them.
 */
public class FileDownNew02y extends Activity {

    String Save_Path;
    String name;
    String mp3_49;
    String mp3_50;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity5555_main);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        name = extras.getString("urlname");
        mp3_49 = extras.getString("urlmp49");
        mp3_50 = extras.getString("urlmp50");

        // 새로 생성될 다운로드 파일 저장되는 경로
        String ext = Environment.getExternalStorageState();
        // Save_Path is set only when external storage is mounted.
        if (ext.equals(Environment.MEDIA_MOUNTED)) {

            Save_Path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "Android" + File.separator + "data"
                    + File.separator
                    + "com.jalsarix.ymyung"
                    + File.separator + mp3_50;

        }


        // 디렉토리가 없다면 만들어 줍니다.
        File Root = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + "Android" + File.separator + "data");

        // mkdir makes just one level, so Android/data is created before the app's folder, and that
        // before the per-item folder.
        if (!Root.exists()) {
            Root.mkdir();
        }


        // 디렉토리가 없다면 만들어 줍니다.
        File Sub = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + "Android" + File.separator + "data"
                + File.separator
                + "com.jalsarix.ymyung");

        if (!Sub.exists()) {
            Sub.mkdir();
        }


        // 디렉토리가 없다면 만들어 줍니다.
        File file = new File(Save_Path);

        // A missing folder is created and the screen moves to FileDownNew0122y. An existing one
        // moves to FileDownNew0111y.
        if (!file.exists()) { // 원하는 경로에 폴더가 있는지 확인
            file.mkdir(); // 없다면 생성
            act2();
        }
        else {
            act1();
        }

    }

     /**
      * Forwards all three extras and finishes, so going back skips this screen.
      */
     public void act1(){

         Intent intent2=new Intent(this,FileDownNew0111y.class);
         intent2.putExtra("urlname",name);
         intent2.putExtra("urlmp49",mp3_49);
         intent2.putExtra("urlmp50",mp3_50);
         startActivity(intent2);
         finish();

    }

    public void act2(){

        Intent intent2=new Intent(this,FileDownNew0122y.class);
        intent2.putExtra("urlname",name);
        intent2.putExtra("urlmp49",mp3_49);
        intent2.putExtra("urlmp50",mp3_50);
        startActivity(intent2);
        finish();

    }
}
