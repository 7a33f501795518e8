/*
 * Edits and saves answer file 14.txt in the save1/test/<mp50> folder under the app's external data
 * directory. onCreate builds that path, loads any saved text into the editor, and the button
 * overwrites the file with the editor text. On success it shows a toast and closes; on failure it
 * shows a toast and stays open.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Write14 extends Activity {
    EditText edit1;
    Button btnWrite;
    String Save_Path1, mp50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write1);
        Intent int_index2 = getIntent();    //    데이터    수신

        mp50 = int_index2.getStringExtra("mp50");


        // If storage is not mounted, Save_Path1 keeps its null default, so both file streams below
        // throw into their catch blocks.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // For mp50 = "a1" this ends in .../save1/test/a1/14.txt; the folder has to exist
            // already, since nothing here creates it.
            Save_Path1 = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung"
                    + File.separator + "save1" + File.separator + "test" + File.separator + mp50 + File.separator + "14.txt";
        }
        edit1 = (EditText) findViewById(R.id.text1);
        btnWrite = (Button) findViewById(R.id.btn1);
        // Read problems, such as no saved file yet, are swallowed, and the editor keeps its layout
        // text.
        try {
            FileInputStream fis = new FileInputStream(Save_Path1);
            // The buffer is sized by available() and filled by one read; the default charset
            // decodes the bytes and also encodes them again on save.
            byte[] data = new byte[fis.available()];
            fis.read(data);
            String str = new String(data);
            edit1.setText(str);
            fis.close();
        } catch (Exception e) {
        }
        btnWrite.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The toast appears only after the write succeeds; on failure the editor stays open.
                try {
                    // Opening without append truncates the file, so the editor text becomes its
                    // entire content.
                    FileOutputStream fos = new FileOutputStream(Save_Path1);
                    String str = edit1.getText().toString();
                    fos.write(str.getBytes());
                    fos.close();
                    Toast.makeText(getBaseContext(),
                            "14번 문제 수정 저장했습니다!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(),
                            "14번 문제 저장에 실패했습니다!", Toast.LENGTH_SHORT).show();
                    // This return stops a failed save from reaching the finish() call after the
                    // catch block.
                    return;
                }
                // This is reached only when the try block completed, that is, after a full write
                // and close.
                finish();
            }
        });

    }

}
