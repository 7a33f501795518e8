/*
 * Acts as a loading screen that extracts root.zip in the app's external data directory on a
 * background task. Back on the UI thread it renames extracted files from name lists, deletes the
 * archive and hands off to Splash. onCreate fills the path fields only when external storage is
 * mounted, and PrefetchData reads them on both threads. The renames pair two directories by index:
 * name_test/i.txt holds the new name for folder_test/i.txt, and name_book/i.txt does the same for
 * folder_book/i.txt. Renaming runs only after doInBackground returns, so it sees the freshly
 * extracted files.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;

public class ZipExtract extends Activity {
    String Save_Path;
    String Save_Path0;
    String Save_Pa;

    int bookFileCount;
    int nameFileCount;
    String Save_Path2;
    String Save_Path02;
    String renameTarget;
    String renameTarget0;
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog);

        // Each path stays null when storage is not mounted. onPostExecute checks Save_Path and
        // Save_Path0 for that case.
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



        new PrefetchData().execute();
    }

    /**
     * Returns true only when the target's canonical path lies strictly below base. With base d,
     * d/x.txt passes, while d/../x.txt resolves outside d and fails. d itself also fails, because
     * a separator is appended before the prefix test. getCanonicalPath can throw IOException,
     * which the rename loops catch.
     */
    private static boolean isInsideDir(String base, File target) throws IOException {
        String basePath = new File(base).getCanonicalPath();
        return target.getCanonicalPath().startsWith(basePath + File.separator);
    }



    private class PrefetchData extends AsyncTask<Void, Void, Void> {

        /**
         * Set on the worker thread when extraction throws, and read on the UI thread to decide
         * whether root.zip is deleted.
         */
        boolean unzipFailed;

        /** BackThread 작업전에 Thread 생성전 호출되는 함수. 즉 BackThread 준비작업 **/

        @Override
        protected void onPreExecute()   {
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... arg0) {
            // Relaxes StrictMode only for the worker thread running this task, and only on API
            // levels above 9.
            if (Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }



            try {


                // Any failure, including a missing root.zip, is logged and recorded; the rename
                // steps still run against whatever is already on disk.
                ZipUtils.unzip(Save_Pa + "/" + "root.zip", Save_Pa,false);




            } catch (Exception e) {

                unzipFailed = true;
                e.printStackTrace();
            }




            return null;
        }

        @Override
        protected void onPostExecute(Void result){
            super.onPostExecute(result);


            // If external storage was not mounted, the paths are null and Splash opens directly.
            if (Save_Path == null || Save_Path0 == null) {
                startActivity(new Intent(ZipExtract.this, Splash.class));
                finish();
                return;
            }
            File directory = new File(Save_Path);

            // If the directory is missing, nameFileCount keeps its default of 0 and the loop below
            // still tries index 0 once.
            if(directory.isDirectory()){


// FileFilter : accept 함수 필요
                File[] files = directory.listFiles(new FilenameFilter(){
                    @Override
                    @SuppressLint("DefaultLocale")
                    public boolean accept(File dir, String filename)
                    { Boolean bOK=false; if( filename.toLowerCase().endsWith(".txt")) bOK= true; return bOK; }});

                // Counts only names ending in .txt, compared case-insensitively.
                nameFileCount = Integer.valueOf( String.valueOf(files.length));

            }



            // Tries indices 0 through the count inclusive, so with 3 list files it opens 0.txt to
            // 3.txt. An index with no file throws FileNotFoundException, the empty catch skips it,
            // and the loop continues.
            for (int i=0;i< nameFileCount+1; i++) {
                String msgString = "";
                try {
                    FileInputStream fis = new FileInputStream( Save_Path+"/"+  i + ".txt" );
                    // Each list file is decoded as EUC-KR and its lines are joined with no
                    // separator, so a file with lines ab and cd gives the name abcd.
                    BufferedReader bufferReader = new BufferedReader( new InputStreamReader(fis, "EUC-KR"), 8 );
                    String temp = "";
                    while ((temp = bufferReader.readLine()) != null) {
                        msgString += temp;
                    }

                    String renameTarget =  ""+msgString;

                    File filePre = new File( Save_Path2+"/"+  i + ".txt" );
                    File fileNow = new File( Save_Path2+"/" +renameTarget);
                    // The rename happens only when the source exists and the new name resolves
                    // inside folder_test. A false result from renameTo is ignored.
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

                // Same .txt count, taken for name_book.
                bookFileCount = Integer.valueOf( String.valueOf(files0.length));

            }

            // Same index pairing as above, here between name_book and folder_book.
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




            // root.zip is kept when extraction failed, so a later run can extract it again.
            File file = new File(Save_Pa + "/"+ "root.zip");
            if(file.exists() && !unzipFailed) file.delete();

            // Splash is opened whether or not extraction or any rename succeeded, and finish
            // removes this screen from the back stack.
            Intent intent1 = new Intent(ZipExtract.this, Splash.class);
            startActivity(intent1);

            finish();
        }
    }
}
