/*
 * Prepares one book before the reader opens. It clears the four working directories, then extracts
 * the book's archive and folder.zip on a background task. After that it renames extracted files
 * from name lists and starts CurlActivity_Orgbook1. The book code and three other strings arrive
 * as intent extras and are passed on under the same keys. onCreate deletes the old directories
 * before PrefetchData runs, so the rename loops see only files from this extraction. If either
 * extraction throws, onPostExecute finishes without deleting archives, renaming or opening the
 * reader.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;

public class ZipExtract_sub extends Activity {
    String name;String from;
    int bookFileCount;
    int nameFileCount;
    String Save_Path;
    String Save_Path0;
    String Save_Pa;
    String Save_Path2;
    String Save_Path02;
    String bookCode;
    Handler mHandler;
    String nu;
    String nu2;
    String secondaryCode;

    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog);

        // getExtras returns null when the intent carries no extras, so this screen expects name_d,
        // mp_49, mp_50 and from to be set. bookCode names both the archive and the folder it is
        // extracted into.
        Intent intent1 = getIntent();
        Bundle bundle = intent1.getExtras();
        name = bundle.getString("name_d");
        secondaryCode = bundle.getString("mp_49");
        bookCode = bundle.getString("mp_50");
        from = bundle.getString("from");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            this.Save_Pa = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator
                    + "com.jalsarix.ymyung";
        }


        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            this.Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator
                    + "com.jalsarix.ymyung" + File.separator +"name_test";
        }


        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            this.Save_Path0 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator
                    + "com.jalsarix.ymyung" + File.separator +"name_book";
        }


        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            this.Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator
                    + "com.jalsarix.ymyung" + File.separator +"folder_test";
        }

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            this.Save_Path02 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator
                    + "com.jalsarix.ymyung" + File.separator +"folder_book";
        }


        // The four directories are removed here, before extraction, so leftovers from an earlier
        // book cannot be picked up by the index-based renames.
        File file = new File(Save_Path);
        if (file.exists()) {
            DeleteDir(Save_Path);
        }


        File file0 = new File(Save_Path0);
        if (file0.exists()) {
            DeleteDir(Save_Path0);
        }


        File file2 = new File(Save_Path2);
        if (file2.exists()) {
            DeleteDir(Save_Path2);
        }

        File file02 = new File(Save_Path02);
        if (file02.exists()) {
            DeleteDir(Save_Path02);
        }


        new PrefetchData().execute();
    }


    /**
     * Deletes depth-first: each subdirectory is emptied by a recursive call before its own delete,
     * because File.delete does not remove a non-empty directory. For a/b/c.txt it removes c.txt,
     * then b, then a. Delete results are not checked, so a file that cannot be removed leaves its
     * parent directories in place.
     */
    public void DeleteDir(String path) {

        File file = new File(path);
        File[] childFileList = file.listFiles();
        for (File childFile : childFileList) {
            if (childFile.isDirectory()) {
                DeleteDir(childFile.getAbsolutePath());     //하위 디렉토리 루프
            } else {
                childFile.delete();        //하위 파일삭제

            }
        }
        file.delete();    //root 삭제
    }

    /**
     * Returns true only when the target's canonical path starts with the canonical base plus a
     * separator. folder_book/x passes, while folder_book/../x and folder_book itself do not.
     */
    private static boolean isInsideDir(String base, File target) throws IOException {
        String basePath = new File(base).getCanonicalPath();
        return target.getCanonicalPath().startsWith(basePath + File.separator);
    }


    private class PrefetchData extends AsyncTask<Void, Void, Void> {
        /**
         * Set on the worker thread when either unzip throws, and read on the UI thread to stop
         * before any cleanup.
         */
        private boolean unzipFailed;

        /** BackThread 작업전에 Thread 생성전 호출되는 함수. 즉 BackThread 준비작업 **/

        @Override
        protected void onPreExecute()   {
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... arg0) {
            if (Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            try {


                // The book archive goes into a folder named after the book code, and folder.zip
                // goes into the base directory. If the first call throws, the second is skipped
                // and the catch marks the whole task as failed.
                ZipUtils.unzip(Save_Pa + "/" + bookCode + ".zip", Save_Pa+"/"+bookCode,false);
                ZipUtils.unzip(Save_Pa + "/" + "folder.zip", Save_Pa,false);



            } catch (Exception e) {

                unzipFailed = true;
                e.printStackTrace();
            }




            return null;
        }

        @Override
        protected void onPostExecute(Void result){
            super.onPostExecute(result);

            // On failure both archives stay on disk and the reader is not started; finish only
            // closes this screen.
            if (unzipFailed) {
                finish();
                return;
            }

            // Both archives are deleted once extraction has succeeded.
            File file = new File(Save_Pa + "/"+ bookCode + ".zip");
            if(file.exists()) file.delete();

            File file2 = new File(Save_Pa + "/"+ "folder.zip");
            if(file2.exists()) file2.delete();
            File directory = new File(Save_Path);

            // A missing name_test directory leaves nameFileCount at 0, so the loop below tries
            // only 0.txt.
            if(directory.isDirectory()){


// FileFilter : accept 함수 필요
                File[] files = directory.listFiles(new FilenameFilter(){
                    @Override
                    @SuppressLint("DefaultLocale")
                    public boolean accept(File dir, String filename)
                    { Boolean bOK=false; if( filename.toLowerCase().endsWith(".txt")) bOK= true; return bOK; }});


                nameFileCount = Integer.valueOf( String.valueOf(files.length));

            }



            // Indices run from 0 to the count inclusive. With 2 list files it tries 0.txt, 1.txt
            // and 2.txt, and any missing one throws into the empty catch.
            for (int i=0;i< nameFileCount+1; i++) {
                String msgString = "";
                try {
                    FileInputStream fis = new FileInputStream( Save_Path+"/"+  i + ".txt" );
                    // Lines are decoded as EUC-KR and joined without separators, so the joined
                    // text is the whole new file name.
                    BufferedReader bufferReader = new BufferedReader( new InputStreamReader(fis, "EUC-KR"), 8 );
                    String temp = "";
                    while ((temp = bufferReader.readLine()) != null) {
                        msgString += temp;
                    }

                    String renameTarget =  ""+msgString;

                    File filePre = new File( Save_Path2+"/"+  i + ".txt" );
                    File fileNow = new File( Save_Path2+"/" +renameTarget);
                    // Names that resolve outside folder_test are skipped, and the result of
                    // renameTo is ignored.
                    if(filePre.exists() && isInsideDir(Save_Path2, fileNow))
                        filePre.renameTo(fileNow);

                } catch (Exception e) {


                }

            }




            File directory0 = new File(Save_Path0);

            if(directory0.isDirectory()){


// FileFilter : accept 함수 필요
                File[] files0 = directory0.listFiles(new FilenameFilter(){
                    @Override
                    @SuppressLint("DefaultLocale")
                    public boolean accept(File dir, String filename)
                    { Boolean bOK=false; if( filename.toLowerCase().endsWith(".txt")) bOK= true; return bOK; }});

                bookFileCount = Integer.valueOf( String.valueOf(files0.length));

            }

            // Same index pairing, here between name_book and folder_book.
            for (int i=0;i< bookFileCount+1; i++) {
                String msgString = "";
                try {
                    FileInputStream fis = new FileInputStream( Save_Path0+"/"+  i + ".txt" );
                    BufferedReader bufferReader = new BufferedReader( new InputStreamReader(fis, "EUC-KR"), 8 );
                    String temp = "";
                    while ((temp = bufferReader.readLine()) != null) {
                        msgString += temp;
                    }

                    String renameTarget0 =  ""+msgString;

                    File filePre0 = new File( Save_Path02+"/"+  i + ".txt" );
                    File fileNow0 = new File( Save_Path02+"/" +renameTarget0);
                    if(filePre0.exists() && isInsideDir(Save_Path02, fileNow0))
                        filePre0.renameTo(fileNow0);

                } catch (Exception e) {


                }

            }



            // The four incoming extras are forwarded under their original keys, so the reader
            // receives the same book identifiers this screen was given.
            Intent intent1 = new Intent(ZipExtract_sub.this, CurlActivity_Orgbook1.class);
            intent1.putExtra("num", "0"); //0번부터 보여주기
            intent1.putExtra("name_d",name);
            intent1.putExtra("mp_49", secondaryCode);
            intent1.putExtra("mp_50", bookCode);
            intent1.putExtra("from",from);
            startActivity(intent1);

            // finish removes this screen, so pressing Back in the reader does not return to it.
            finish();
        }
    }
}
