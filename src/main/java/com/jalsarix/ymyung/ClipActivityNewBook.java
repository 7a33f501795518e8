/*
 * Copies one numbered item's image, text, mp3 and mp4 files, plus a .nomedia marker, from a
 * per-book folder under the app's external-storage data directory into a "newbook" subfolder. It
 * then renames the numbered files 0 to 30 in that subfolder to zero-prefixed names. All of it runs
 * inside onCreate: it reads the item number and folder name from intent extras into fields, builds
 * both folder paths, copies, renames, shows a toast and finishes. DownloadThread separately
 * streams an HTTP resource into a local file on its own thread.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;

/**
 * Activity with no layout of its own: onCreate does the file work synchronously and then finishes,
 * so the user only sees the toast. The source folder is Save_Path and the destination is
 * Save_Path2, both derived from the "mp_50" extra.
 */
public class ClipActivityNewBook extends Activity {
    /**
     * Runs the whole copy-and-rename sequence on the main thread. The SdCardPath lint suppression
     * covers the hard-coded "Android/data/..." segment joined onto the external storage root. The
     * steps must stay in order (paths, folder creation, copies, then renames) because the renames
     * act on the files the copies have just written.
     */
    @Override
    @SuppressLint("SdCardPath")
    public void onCreate(Bundle savedInstanceState) {
        // Activity requires the super call; without it the framework throws
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);

        // The launching intent must carry extras; Intent.getExtras returns null when there are
        // none, and the getString calls below would then throw.
        Intent intent = getIntent();

        Bundle extras = intent.getExtras();

        // nu is the item's base file name, e.g. "5", which selects 5.jpg, 5.txt, 5.mp3 and 5.mp4
        // in the source folder. If the key is missing, nu is null and string concatenation turns
        // it into "null", so the copies look for "null.jpg" and so on.
        nu = extras.getString("num");

        name_d  = extras.getString("name_d");

        mp_49 = extras.getString("mp_49");

        // mp_50 names the per-book folder under the package's data directory; both Save_Path and
        // Save_Path2 are built from it.
        mp_50 = extras.getString("mp_50");

        String ext = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED, meaning mounted with read-write access, counts; a read-only or
        // absent volume leaves Save_Path null.
        if (ext.equals(Environment.MEDIA_MOUNTED)) {

            // Save_Path ends with a separator, so file names are appended directly. With mp_50 =
            // "abc" it is <external root>/Android/data/com.jalsarix.ymyung/abc/, and for nu = "5"
            // the image source becomes .../abc/5.jpg.
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/com.jalsarix.ymyung"  + File.separator + mp_50 + File.separator;

        }

        // The state is queried a second time, and Save_Path2, the value checked below, depends
        // only on this second reading.
        String ext2 = Environment.getExternalStorageState();

        if (ext2.equals(Environment.MEDIA_MOUNTED)) {

            // Save_Path2 is the same prefix plus "newbook" with no trailing separator. That is why
            // every destination path below inserts "/" before the file name, e.g.
            // .../abc/newbook/5.jpg.
            Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/com.jalsarix.ymyung"  + File.separator + mp_50 + File.separator + "newbook";

        }

        // Save_Path2 is still null when storage was not mounted at the second check. finish() does
        // not leave this method, so the return is what skips the copies, which would otherwise
        // build paths starting with "null".
        if (Save_Path2 == null) {
            finish();
            return;
        }

        File file3 = new File(Save_Path2);

        // mkdir creates only the last path element, so the mp_50 folder must already exist. If it
        // does not, newbook is not made, and every copy below fails with an IOException that its
        // catch absorbs.
        if(!file3.exists()) {

            file3.mkdir();

        }

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);


        // The five copy blocks are independent. A missing source throws FileNotFoundException, an
        // IOException, which is caught so the remaining blocks still run. The input is opened
        // before the output, so a missing source never creates an empty destination file.
        try {
            // The image keeps its name: with nu = "5", .../abc/5.jpg is copied to
            // .../abc/newbook/5.jpg. FileOutputStream creates the destination or truncates an
            // existing one.
            String dir  = Save_Path + nu + ".jpg";
            String dir3  = Save_Path2 + "/" + nu + ".jpg";
            FileInputStream fs = new FileInputStream(dir);
            FileOutputStream fs3 = new FileOutputStream(dir3);
            //읽기 쓰기를 위해 파일을 채널을 얻는다.
            FileChannel fcin = fs.getChannel();
            FileChannel fcout3 = fs3.getChannel();
            // size is the source's byte length at this moment. transferTo is asked to move that
            // many bytes starting at position 0, writing into the output channel at its current
            // position, which is 0 for a freshly truncated stream.
            long size = fcin.size();
            //읽어온 파일 쓰기
            fcin.transferTo(0, size, fcout3);
            fcout3.close();
            fcin.close();
            //스트림을 종료한다.
            fs3.close();
            fs.close();

        } catch(IOException e) {

        }

        try {
            // The text file is renamed on the way: source 5.txt becomes newbook/5.jpg.txt. In the
            // destination, every companion file is named after the image plus its own extension.
            String dir  = Save_Path + nu + ".txt";
            String dir3  = Save_Path2 + "/" + nu + ".jpg.txt";
            FileInputStream fs = new FileInputStream(dir);
            FileOutputStream fs3 = new FileOutputStream(dir3);
            //읽기 쓰기를 위해 파일을 채널을 얻는다.
            FileChannel fcin = fs.getChannel();
            FileChannel fcout3 = fs3.getChannel();
            long size = fcin.size();
            //읽어온 파일 쓰기
            fcin.transferTo(0, size, fcout3);
            fcout3.close();
            fcin.close();
            //스트림을 종료한다.
            fs3.close();
            fs.close();

        } catch(IOException e) {

        }

        try {
            // Same pattern for audio: 5.mp3 is written as newbook/5.jpg.mp3.
            String dir  = Save_Path + nu + ".mp3";
            String dir3  = Save_Path2 + "/" + nu + ".jpg.mp3";
            FileInputStream fs = new FileInputStream(dir);
            FileOutputStream fs3 = new FileOutputStream(dir3);
            //읽기 쓰기를 위해 파일을 채널을 얻는다.
            FileChannel fcin = fs.getChannel();
            FileChannel fcout3 = fs3.getChannel();
            long size = fcin.size();
            //읽어온 파일 쓰기
            fcin.transferTo(0, size, fcout3);
            fcout3.close();
            fcin.close();
            //스트림을 종료한다.
            fs3.close();
            fs.close();

        } catch(IOException e) {

        }

        try {
            // Same pattern for video: 5.mp4 is written as newbook/5.jpg.mp4.
            String dir  = Save_Path + nu + ".mp4";
            String dir3  = Save_Path2 + "/" + nu + ".jpg.mp4";
            FileInputStream fs = new FileInputStream(dir);
            FileOutputStream fs3 = new FileOutputStream(dir3);
            //읽기 쓰기를 위해 파일을 채널을 얻는다.
            FileChannel fcin = fs.getChannel();
            FileChannel fcout3 = fs3.getChannel();
            long size = fcin.size();
            //읽어온 파일 쓰기
            fcin.transferTo(0, size, fcout3);
            fcout3.close();
            fcin.close();
            //스트림을 종료한다.
            fs3.close();
            fs.close();

        } catch(IOException e) {

        }

        try {
            // Copies the folder-level .nomedia file, not a per-item file. On Android its presence
            // tells the media scanner to skip the folder, which keeps the copied images and media
            // out of gallery and music listings. If the source folder has none, nothing is
            // created.
            String dir  = Save_Path + ".nomedia";
            String dir3  = Save_Path2 + "/" + ".nomedia";
            FileInputStream fs = new FileInputStream(dir);
            FileOutputStream fs3 = new FileOutputStream(dir3);
            //읽기 쓰기를 위해 파일을 채널을 얻는다.
            FileChannel fcin = fs.getChannel();
            FileChannel fcout3 = fs3.getChannel();
            long size = fcin.size();
            //읽어온 파일 쓰기
            fcin.transferTo(0, size, fcout3);
            fcout3.close();
            fcin.close();
            //스트림을 종료한다.
            fs3.close();
            fs.close();

        } catch(IOException e) {

        }

        // Builds 124 source/target pairs in four groups of 31, covering the names 0 to 30 with the
        // extensions .jpg, .jpg.txt, .jpg.mp3 and .jpg.mp4. Each target is the source with "0"
        // prefixed, e.g. 7.jpg to 07.jpg and 10.jpg to 010.jpg. Creating a File object touches
        // nothing on disk.
        File filePre0 = new File(Save_Path2+"/","0.jpg");
        File fileNow0 = new File(Save_Path2+"/","00.jpg");
        File filePre1 = new File(Save_Path2+"/","1.jpg");
        File fileNow1 = new File(Save_Path2+"/","01.jpg");
        File filePre2 = new File(Save_Path2+"/","2.jpg");
        File fileNow2 = new File(Save_Path2+"/","02.jpg");
        File filePre3 = new File(Save_Path2+"/","3.jpg");
        File fileNow3 = new File(Save_Path2+"/","03.jpg");
        File filePre4 = new File(Save_Path2+"/","4.jpg");
        File fileNow4 = new File(Save_Path2+"/","04.jpg");
        File filePre5 = new File(Save_Path2+"/","5.jpg");
        File fileNow5 = new File(Save_Path2+"/","05.jpg");
        File filePre6 = new File(Save_Path2+"/","6.jpg");
        File fileNow6 = new File(Save_Path2+"/","06.jpg");
        File filePre7 = new File(Save_Path2+"/","7.jpg");
        File fileNow7 = new File(Save_Path2+"/","07.jpg");
        File filePre8 = new File(Save_Path2+"/","8.jpg");
        File fileNow8 = new File(Save_Path2+"/","08.jpg");
        File filePre9 = new File(Save_Path2+"/","9.jpg");
        File fileNow9 = new File(Save_Path2+"/","09.jpg");
        File filePre10 = new File(Save_Path2+"/","10.jpg");
        File fileNow10 = new File(Save_Path2+"/","010.jpg");
        File filePre11 = new File(Save_Path2+"/","11.jpg");
        File fileNow11 = new File(Save_Path2+"/","011.jpg");
        File filePre12 = new File(Save_Path2+"/","12.jpg");
        File fileNow12 = new File(Save_Path2+"/","012.jpg");
        File filePre13 = new File(Save_Path2+"/","13.jpg");
        File fileNow13 = new File(Save_Path2+"/","013.jpg");
        File filePre14 = new File(Save_Path2+"/","14.jpg");
        File fileNow14 = new File(Save_Path2+"/","014.jpg");
        File filePre15 = new File(Save_Path2+"/","15.jpg");
        File fileNow15 = new File(Save_Path2+"/","015.jpg");
        File filePre16 = new File(Save_Path2+"/","16.jpg");
        File fileNow16 = new File(Save_Path2+"/","016.jpg");
        File filePre17 = new File(Save_Path2+"/","17.jpg");
        File fileNow17 = new File(Save_Path2+"/","017.jpg");
        File filePre18 = new File(Save_Path2+"/","18.jpg");
        File fileNow18 = new File(Save_Path2+"/","018.jpg");
        File filePre19 = new File(Save_Path2+"/","19.jpg");
        File fileNow19 = new File(Save_Path2+"/","019.jpg");
        File filePre20 = new File(Save_Path2+"/","20.jpg");
        File fileNow20 = new File(Save_Path2+"/","020.jpg");
        File filePre21 = new File(Save_Path2+"/","21.jpg");
        File fileNow21 = new File(Save_Path2+"/","021.jpg");
        File filePre22 = new File(Save_Path2+"/","22.jpg");
        File fileNow22 = new File(Save_Path2+"/","022.jpg");
        File filePre23 = new File(Save_Path2+"/","23.jpg");
        File fileNow23 = new File(Save_Path2+"/","023.jpg");
        File filePre24 = new File(Save_Path2+"/","24.jpg");
        File fileNow24 = new File(Save_Path2+"/","024.jpg");
        File filePre25 = new File(Save_Path2+"/","25.jpg");
        File fileNow25 = new File(Save_Path2+"/","025.jpg");
        File filePre26 = new File(Save_Path2+"/","26.jpg");
        File fileNow26 = new File(Save_Path2+"/","026.jpg");
        File filePre27 = new File(Save_Path2+"/","27.jpg");
        File fileNow27 = new File(Save_Path2+"/","027.jpg");
        File filePre28 = new File(Save_Path2+"/","28.jpg");
        File fileNow28 = new File(Save_Path2+"/","028.jpg");
        File filePre29 = new File(Save_Path2+"/","29.jpg");
        File fileNow29 = new File(Save_Path2+"/","029.jpg");
        File filePre30 = new File(Save_Path2+"/","30.jpg");
        File fileNow30 = new File(Save_Path2+"/","030.jpg");
        // Second group, indices 31 to 61: the numbers 0 to 30 with .jpg.txt, matching the names
        // written by the text copy.
        File filePre31 = new File(Save_Path2+"/","0.jpg.txt");
        File fileNow31 = new File(Save_Path2+"/","00.jpg.txt");
        File filePre32 = new File(Save_Path2+"/","1.jpg.txt");
        File fileNow32 = new File(Save_Path2+"/","01.jpg.txt");
        File filePre33 = new File(Save_Path2+"/","2.jpg.txt");
        File fileNow33 = new File(Save_Path2+"/","02.jpg.txt");
        File filePre34 = new File(Save_Path2+"/","3.jpg.txt");
        File fileNow34 = new File(Save_Path2+"/","03.jpg.txt");
        File filePre35 = new File(Save_Path2+"/","4.jpg.txt");
        File fileNow35 = new File(Save_Path2+"/","04.jpg.txt");
        File filePre36 = new File(Save_Path2+"/","5.jpg.txt");
        File fileNow36 = new File(Save_Path2+"/","05.jpg.txt");
        File filePre37 = new File(Save_Path2+"/","6.jpg.txt");
        File fileNow37 = new File(Save_Path2+"/","06.jpg.txt");
        File filePre38 = new File(Save_Path2+"/","7.jpg.txt");
        File fileNow38 = new File(Save_Path2+"/","07.jpg.txt");
        File filePre39 = new File(Save_Path2+"/","8.jpg.txt");
        File fileNow39 = new File(Save_Path2+"/","08.jpg.txt");
        File filePre40 = new File(Save_Path2+"/","9.jpg.txt");
        File fileNow40 = new File(Save_Path2+"/","09.jpg.txt");
        File filePre41 = new File(Save_Path2+"/","10.jpg.txt");
        File fileNow41 = new File(Save_Path2+"/","010.jpg.txt");
        File filePre42 = new File(Save_Path2+"/","11.jpg.txt");
        File fileNow42 = new File(Save_Path2+"/","011.jpg.txt");
        File filePre43 = new File(Save_Path2+"/","12.jpg.txt");
        File fileNow43 = new File(Save_Path2+"/","012.jpg.txt");
        File filePre44 = new File(Save_Path2+"/","13.jpg.txt");
        File fileNow44 = new File(Save_Path2+"/","013.jpg.txt");
        File filePre45 = new File(Save_Path2+"/","14.jpg.txt");
        File fileNow45 = new File(Save_Path2+"/","014.jpg.txt");
        File filePre46 = new File(Save_Path2+"/","15.jpg.txt");
        File fileNow46 = new File(Save_Path2+"/","015.jpg.txt");
        File filePre47 = new File(Save_Path2+"/","16.jpg.txt");
        File fileNow47 = new File(Save_Path2+"/","016.jpg.txt");
        File filePre48 = new File(Save_Path2+"/","17.jpg.txt");
        File fileNow48 = new File(Save_Path2+"/","017.jpg.txt");
        File filePre49 = new File(Save_Path2+"/","18.jpg.txt");
        File fileNow49 = new File(Save_Path2+"/","018.jpg.txt");
        File filePre50 = new File(Save_Path2+"/","19.jpg.txt");
        File fileNow50 = new File(Save_Path2+"/","019.jpg.txt");
        File filePre51 = new File(Save_Path2+"/","20.jpg.txt");
        File fileNow51 = new File(Save_Path2+"/","020.jpg.txt");
        File filePre52 = new File(Save_Path2+"/","21.jpg.txt");
        File fileNow52 = new File(Save_Path2+"/","021.jpg.txt");
        File filePre53 = new File(Save_Path2+"/","22.jpg.txt");
        File fileNow53 = new File(Save_Path2+"/","022.jpg.txt");
        File filePre54 = new File(Save_Path2+"/","23.jpg.txt");
        File fileNow54 = new File(Save_Path2+"/","023.jpg.txt");
        File filePre55 = new File(Save_Path2+"/","24.jpg.txt");
        File fileNow55 = new File(Save_Path2+"/","024.jpg.txt");
        File filePre56 = new File(Save_Path2+"/","25.jpg.txt");
        File fileNow56 = new File(Save_Path2+"/","025.jpg.txt");
        File filePre57 = new File(Save_Path2+"/","26.jpg.txt");
        File fileNow57 = new File(Save_Path2+"/","026.jpg.txt");
        File filePre58 = new File(Save_Path2+"/","27.jpg.txt");
        File fileNow58 = new File(Save_Path2+"/","027.jpg.txt");
        File filePre59 = new File(Save_Path2+"/","28.jpg.txt");
        File fileNow59 = new File(Save_Path2+"/","028.jpg.txt");
        File filePre60 = new File(Save_Path2+"/","29.jpg.txt");
        File fileNow60 = new File(Save_Path2+"/","029.jpg.txt");
        File filePre61 = new File(Save_Path2+"/","30.jpg.txt");
        File fileNow61 = new File(Save_Path2+"/","030.jpg.txt");

        // Third group, indices 62 to 92, for the .jpg.mp3 names written by the audio copy.
        File filePre62 = new File(Save_Path2+"/","0.jpg.mp3");
        File fileNow62 = new File(Save_Path2+"/","00.jpg.mp3");
        File filePre63 = new File(Save_Path2+"/","1.jpg.mp3");
        File fileNow63 = new File(Save_Path2+"/","01.jpg.mp3");
        File filePre64 = new File(Save_Path2+"/","2.jpg.mp3");
        File fileNow64 = new File(Save_Path2+"/","02.jpg.mp3");
        File filePre65 = new File(Save_Path2+"/","3.jpg.mp3");
        File fileNow65 = new File(Save_Path2+"/","03.jpg.mp3");
        File filePre66 = new File(Save_Path2+"/","4.jpg.mp3");
        File fileNow66 = new File(Save_Path2+"/","04.jpg.mp3");
        File filePre67 = new File(Save_Path2+"/","5.jpg.mp3");
        File fileNow67 = new File(Save_Path2+"/","05.jpg.mp3");
        File filePre68 = new File(Save_Path2+"/","6.jpg.mp3");
        File fileNow68 = new File(Save_Path2+"/","06.jpg.mp3");
        File filePre69 = new File(Save_Path2+"/","7.jpg.mp3");
        File fileNow69 = new File(Save_Path2+"/","07.jpg.mp3");
        File filePre70 = new File(Save_Path2+"/","8.jpg.mp3");
        File fileNow70 = new File(Save_Path2+"/","08.jpg.mp3");
        File filePre71 = new File(Save_Path2+"/","9.jpg.mp3");
        File fileNow71 = new File(Save_Path2+"/","09.jpg.mp3");
        File filePre72 = new File(Save_Path2+"/","10.jpg.mp3");
        File fileNow72 = new File(Save_Path2+"/","010.jpg.mp3");
        File filePre73 = new File(Save_Path2+"/","11.jpg.mp3");
        File fileNow73 = new File(Save_Path2+"/","011.jpg.mp3");
        File filePre74 = new File(Save_Path2+"/","12.jpg.mp3");
        File fileNow74 = new File(Save_Path2+"/","012.jpg.mp3");
        File filePre75 = new File(Save_Path2+"/","13.jpg.mp3");
        File fileNow75 = new File(Save_Path2+"/","013.jpg.mp3");
        File filePre76 = new File(Save_Path2+"/","14.jpg.mp3");
        File fileNow76 = new File(Save_Path2+"/","014.jpg.mp3");
        File filePre77 = new File(Save_Path2+"/","15.jpg.mp3");
        File fileNow77 = new File(Save_Path2+"/","015.jpg.mp3");
        File filePre78 = new File(Save_Path2+"/","16.jpg.mp3");
        File fileNow78 = new File(Save_Path2+"/","016.jpg.mp3");
        File filePre79 = new File(Save_Path2+"/","17.jpg.mp3");
        File fileNow79 = new File(Save_Path2+"/","017.jpg.mp3");
        File filePre80 = new File(Save_Path2+"/","18.jpg.mp3");
        File fileNow80 = new File(Save_Path2+"/","018.jpg.mp3");
        File filePre81 = new File(Save_Path2+"/","19.jpg.mp3");
        File fileNow81 = new File(Save_Path2+"/","019.jpg.mp3");
        File filePre82 = new File(Save_Path2+"/","20.jpg.mp3");
        File fileNow82 = new File(Save_Path2+"/","020.jpg.mp3");
        File filePre83 = new File(Save_Path2+"/","21.jpg.mp3");
        File fileNow83 = new File(Save_Path2+"/","021.jpg.mp3");
        File filePre84 = new File(Save_Path2+"/","22.jpg.mp3");
        File fileNow84 = new File(Save_Path2+"/","022.jpg.mp3");
        File filePre85 = new File(Save_Path2+"/","23.jpg.mp3");
        File fileNow85 = new File(Save_Path2+"/","023.jpg.mp3");
        File filePre86 = new File(Save_Path2+"/","24.jpg.mp3");
        File fileNow86 = new File(Save_Path2+"/","024.jpg.mp3");
        File filePre87 = new File(Save_Path2+"/","25.jpg.mp3");
        File fileNow87 = new File(Save_Path2+"/","025.jpg.mp3");
        File filePre88 = new File(Save_Path2+"/","26.jpg.mp3");
        File fileNow88 = new File(Save_Path2+"/","026.jpg.mp3");
        File filePre89 = new File(Save_Path2+"/","27.jpg.mp3");
        File fileNow89 = new File(Save_Path2+"/","027.jpg.mp3");
        File filePre90 = new File(Save_Path2+"/","28.jpg.mp3");
        File fileNow90 = new File(Save_Path2+"/","028.jpg.mp3");
        File filePre91 = new File(Save_Path2+"/","29.jpg.mp3");
        File fileNow91 = new File(Save_Path2+"/","029.jpg.mp3");
        File filePre92 = new File(Save_Path2+"/","30.jpg.mp3");
        File fileNow92 = new File(Save_Path2+"/","030.jpg.mp3");

        // Fourth group, indices 93 to 123, for the .jpg.mp4 names written by the video copy.
        File filePre93 = new File(Save_Path2+"/","0.jpg.mp4");
        File fileNow93 = new File(Save_Path2+"/","00.jpg.mp4");
        File filePre94 = new File(Save_Path2+"/","1.jpg.mp4");
        File fileNow94 = new File(Save_Path2+"/","01.jpg.mp4");
        File filePre95 = new File(Save_Path2+"/","2.jpg.mp4");
        File fileNow95 = new File(Save_Path2+"/","02.jpg.mp4");
        File filePre96 = new File(Save_Path2+"/","3.jpg.mp4");
        File fileNow96 = new File(Save_Path2+"/","03.jpg.mp4");
        File filePre97 = new File(Save_Path2+"/","4.jpg.mp4");
        File fileNow97 = new File(Save_Path2+"/","04.jpg.mp4");
        File filePre98 = new File(Save_Path2+"/","5.jpg.mp4");
        File fileNow98 = new File(Save_Path2+"/","05.jpg.mp4");
        File filePre99 = new File(Save_Path2+"/","6.jpg.mp4");
        File fileNow99 = new File(Save_Path2+"/","06.jpg.mp4");
        File filePre100 = new File(Save_Path2+"/","7.jpg.mp4");
        File fileNow100 = new File(Save_Path2+"/","07.jpg.mp4");
        File filePre101 = new File(Save_Path2+"/","8.jpg.mp4");
        File fileNow101 = new File(Save_Path2+"/","08.jpg.mp4");
        File filePre102 = new File(Save_Path2+"/","9.jpg.mp4");
        File fileNow102 = new File(Save_Path2+"/","09.jpg.mp4");
        File filePre103 = new File(Save_Path2+"/","10.jpg.mp4");
        File fileNow103 = new File(Save_Path2+"/","010.jpg.mp4");
        File filePre104 = new File(Save_Path2+"/","11.jpg.mp4");
        File fileNow104 = new File(Save_Path2+"/","011.jpg.mp4");
        File filePre105 = new File(Save_Path2+"/","12.jpg.mp4");
        File fileNow105 = new File(Save_Path2+"/","012.jpg.mp4");
        File filePre106 = new File(Save_Path2+"/","13.jpg.mp4");
        File fileNow106 = new File(Save_Path2+"/","013.jpg.mp4");
        File filePre107 = new File(Save_Path2+"/","14.jpg.mp4");
        File fileNow107 = new File(Save_Path2+"/","014.jpg.mp4");
        File filePre108 = new File(Save_Path2+"/","15.jpg.mp4");
        File fileNow108 = new File(Save_Path2+"/","015.jpg.mp4");
        File filePre109 = new File(Save_Path2+"/","16.jpg.mp4");
        File fileNow109 = new File(Save_Path2+"/","016.jpg.mp4");
        File filePre110 = new File(Save_Path2+"/","17.jpg.mp4");
        File fileNow110 = new File(Save_Path2+"/","017.jpg.mp4");
        File filePre111 = new File(Save_Path2+"/","18.jpg.mp4");
        File fileNow111 = new File(Save_Path2+"/","018.jpg.mp4");
        File filePre112 = new File(Save_Path2+"/","19.jpg.mp4");
        File fileNow112 = new File(Save_Path2+"/","019.jpg.mp4");
        File filePre113 = new File(Save_Path2+"/","20.jpg.mp4");
        File fileNow113 = new File(Save_Path2+"/","020.jpg.mp4");
        File filePre114 = new File(Save_Path2+"/","21.jpg.mp4");
        File fileNow114 = new File(Save_Path2+"/","021.jpg.mp4");
        File filePre115 = new File(Save_Path2+"/","22.jpg.mp4");
        File fileNow115 = new File(Save_Path2+"/","022.jpg.mp4");
        File filePre116 = new File(Save_Path2+"/","23.jpg.mp4");
        File fileNow116 = new File(Save_Path2+"/","023.jpg.mp4");
        File filePre117 = new File(Save_Path2+"/","24.jpg.mp4");
        File fileNow117 = new File(Save_Path2+"/","024.jpg.mp4");
        File filePre118 = new File(Save_Path2+"/","25.jpg.mp4");
        File fileNow118 = new File(Save_Path2+"/","025.jpg.mp4");
        File filePre119 = new File(Save_Path2+"/","26.jpg.mp4");
        File fileNow119 = new File(Save_Path2+"/","026.jpg.mp4");
        File filePre120 = new File(Save_Path2+"/","27.jpg.mp4");
        File fileNow120 = new File(Save_Path2+"/","027.jpg.mp4");
        File filePre121 = new File(Save_Path2+"/","28.jpg.mp4");
        File fileNow121 = new File(Save_Path2+"/","028.jpg.mp4");
        File filePre122 = new File(Save_Path2+"/","29.jpg.mp4");
        File fileNow122 = new File(Save_Path2+"/","029.jpg.mp4");
        File filePre123 = new File(Save_Path2+"/","30.jpg.mp4");
        File fileNow123 = new File(Save_Path2+"/","030.jpg.mp4");

        // Renames run after all copies so the files just written for nu are included: with nu =
        // "5", the four copies become 05.jpg, 05.jpg.txt, 05.jpg.mp3 and 05.jpg.mp4. No target
        // equals any source, because every target is "0" followed by at least one more digit, so
        // the order of these calls does not matter. renameTo returns false when its source is
        // missing and the result is ignored, so absent numbers are skipped. A number outside 0 to
        // 30, such as "31", keeps its copied name.
        filePre0.renameTo(fileNow0);
        filePre1.renameTo(fileNow1);
        filePre2.renameTo(fileNow2);
        filePre3.renameTo(fileNow3);
        filePre4.renameTo(fileNow4);
        filePre5.renameTo(fileNow5);
        filePre6.renameTo(fileNow6);
        filePre7.renameTo(fileNow7);
        filePre8.renameTo(fileNow8);
        filePre9.renameTo(fileNow9);
        filePre10.renameTo(fileNow10);
        filePre11.renameTo(fileNow11);
        filePre12.renameTo(fileNow12);
        filePre13.renameTo(fileNow13);
        filePre14.renameTo(fileNow14);
        filePre15.renameTo(fileNow15);
        filePre16.renameTo(fileNow16);
        filePre17.renameTo(fileNow17);
        filePre18.renameTo(fileNow18);
        filePre19.renameTo(fileNow19);
        filePre20.renameTo(fileNow20);
        filePre21.renameTo(fileNow21);
        filePre22.renameTo(fileNow22);
        filePre23.renameTo(fileNow23);
        filePre24.renameTo(fileNow24);
        filePre25.renameTo(fileNow25);
        filePre26.renameTo(fileNow26);
        filePre27.renameTo(fileNow27);
        filePre28.renameTo(fileNow28);
        filePre29.renameTo(fileNow29);
        filePre30.renameTo(fileNow30);
        // Text companions: 0.jpg.txt becomes 00.jpg.txt, and so on through 30.jpg.txt to
        // 030.jpg.txt.
        filePre31.renameTo(fileNow31);
        filePre32.renameTo(fileNow32);
        filePre33.renameTo(fileNow33);
        filePre34.renameTo(fileNow34);
        filePre35.renameTo(fileNow35);
        filePre36.renameTo(fileNow36);
        filePre37.renameTo(fileNow37);
        filePre38.renameTo(fileNow38);
        filePre39.renameTo(fileNow39);
        filePre40.renameTo(fileNow40);
        filePre41.renameTo(fileNow41);
        filePre42.renameTo(fileNow42);
        filePre43.renameTo(fileNow43);
        filePre44.renameTo(fileNow44);
        filePre45.renameTo(fileNow45);
        filePre46.renameTo(fileNow46);
        filePre47.renameTo(fileNow47);
        filePre48.renameTo(fileNow48);
        filePre49.renameTo(fileNow49);
        filePre50.renameTo(fileNow50);
        filePre51.renameTo(fileNow51);
        filePre52.renameTo(fileNow52);
        filePre53.renameTo(fileNow53);
        filePre54.renameTo(fileNow54);
        filePre55.renameTo(fileNow55);
        filePre56.renameTo(fileNow56);
        filePre57.renameTo(fileNow57);
        filePre58.renameTo(fileNow58);
        filePre59.renameTo(fileNow59);
        filePre60.renameTo(fileNow60);
        filePre61.renameTo(fileNow61);
        // Audio companions, the same mapping with .jpg.mp3.
        filePre62.renameTo(fileNow62);
        filePre63.renameTo(fileNow63);
        filePre64.renameTo(fileNow64);
        filePre65.renameTo(fileNow65);
        filePre66.renameTo(fileNow66);
        filePre67.renameTo(fileNow67);
        filePre68.renameTo(fileNow68);
        filePre69.renameTo(fileNow69);
        filePre70.renameTo(fileNow70);
        filePre71.renameTo(fileNow71);
        filePre72.renameTo(fileNow72);
        filePre73.renameTo(fileNow73);
        filePre74.renameTo(fileNow74);
        filePre75.renameTo(fileNow75);
        filePre76.renameTo(fileNow76);
        filePre77.renameTo(fileNow77);
        filePre78.renameTo(fileNow78);
        filePre79.renameTo(fileNow79);
        filePre80.renameTo(fileNow80);
        filePre81.renameTo(fileNow81);
        filePre82.renameTo(fileNow82);
        filePre83.renameTo(fileNow83);
        filePre84.renameTo(fileNow84);
        filePre85.renameTo(fileNow85);
        filePre86.renameTo(fileNow86);
        filePre87.renameTo(fileNow87);
        filePre88.renameTo(fileNow88);
        filePre89.renameTo(fileNow89);
        filePre90.renameTo(fileNow90);
        filePre91.renameTo(fileNow91);
        filePre92.renameTo(fileNow92);
        // Video companions, the same mapping with .jpg.mp4.
        filePre93.renameTo(fileNow93);
        filePre94.renameTo(fileNow94);
        filePre95.renameTo(fileNow95);
        filePre96.renameTo(fileNow96);
        filePre97.renameTo(fileNow97);
        filePre98.renameTo(fileNow98);
        filePre99.renameTo(fileNow99);
        filePre100.renameTo(fileNow100);
        filePre101.renameTo(fileNow101);
        filePre102.renameTo(fileNow102);
        filePre103.renameTo(fileNow103);
        filePre104.renameTo(fileNow104);
        filePre105.renameTo(fileNow105);
        filePre106.renameTo(fileNow106);
        filePre107.renameTo(fileNow107);
        filePre108.renameTo(fileNow108);
        filePre109.renameTo(fileNow109);
        filePre110.renameTo(fileNow110);
        filePre110.renameTo(fileNow110);
        filePre111.renameTo(fileNow111);
        filePre112.renameTo(fileNow112);
        filePre113.renameTo(fileNow113);
        filePre114.renameTo(fileNow114);
        filePre115.renameTo(fileNow115);
        filePre116.renameTo(fileNow116);
        filePre117.renameTo(fileNow117);
        filePre118.renameTo(fileNow118);
        filePre119.renameTo(fileNow119);
        filePre120.renameTo(fileNow120);
        filePre121.renameTo(fileNow121);
        filePre122.renameTo(fileNow122);
        filePre123.renameTo(fileNow123);

        // The message reads "Copy to My Book complete!". It appears on every path that gets past
        // the null check; no result from the copies or renames decides whether it is shown.
        Toast.makeText(getApplicationContext(), "마이북으로 복사 완료!",
                Toast.LENGTH_SHORT).show();

        // Finishing right after the work means the activity, which never sets a content view,
        // shows no screen of its own. The toast was built with the application context, so it is
        // not tied to this activity and stays visible after finish.
        ClipActivityNewBook.this.finish();

    }

    String downloadUrl;

    String Save_folder = "/" + this.mp_50;


    /**
     * Filled from the "name_d" extra in onCreate; the copy and rename steps do not read it.
     */
    String name_d;

    /**
     * Item number string from the "num" extra, used as the base file name in every per-item copy.
     */
    String nu;

    static String nu3;

     /**
      * Filled from the "mp_49" extra; the copy paths do not use it.
      */
     String mp_49;

    /**
     * Per-book folder name; it must be set before Save_Path and Save_Path2 are built in onCreate.
     */
    String mp_50;

    /**
     * Source folder, ending with a separator; null when external storage was not mounted.
     */
    String Save_Path;

    /**
     * Destination "newbook" folder without a trailing separator; onCreate's null check on this
     * field is its only guard on storage state.
     */
    String Save_Path2;

    /**
     * Holds a DownloadThread; onCreate does not assign it.
     */
    DownloadThread Down;

    private DownloadManager.Request request;

    private DownloadManager downloadManager;

    private Uri urlToDownload;

    private long latestId = -1;


    /**
     * Thread that downloads ServerUrl into LocalPath. It must be launched with start(), because
     * run() opens a network connection, which Android rejects on the main thread with
     * NetworkOnMainThreadException. The parent directory of LocalPath must already exist for the
     * output file to open. Failures are only logged; the caller gets no result back.
     */
    public class DownloadThread extends Thread {
        String ServerUrl;
        String LocalPath;

        /**
         * Stores both paths as given; nothing is checked until run() uses them.
         */
        DownloadThread(String serverPath, String localPath) {
            ServerUrl = serverPath;
            LocalPath = localPath;
        }

        /**
         * Reads the response body into tmpByte and writes each chunk to the file until the stream
         * ends, then closes both streams and the connection.
         */
        @Override
        public void run() {
            URL imgurl;
            int Read;
            try {
                // A malformed ServerUrl throws MalformedURLException here, before any connection
                // or file is opened.
                imgurl = new URL(ServerUrl);
                HttpURLConnection conn = (HttpURLConnection) imgurl.openConnection();
                // The buffer is sized from the Content-Length reported by the server, or uses a
                // fixed size when none is reported, and each read fills at most that many bytes.
                int len = conn.getContentLength();
                byte[] tmpByte = new byte[len >= 0 ? len : 8192];
                // getInputStream throws an IOException for an HTTP error status such as 404, which
                // the second catch handles.
                InputStream is = conn.getInputStream();
                File file = new File(LocalPath);
                // The output file is opened only after the response stream is obtained, so a
                // failed request leaves any existing file at LocalPath untouched; once opened, the
                // file is created or truncated.
                FileOutputStream fos = new FileOutputStream(file);
                // Example: with a Content-Length of 20000, the buffer holds 20000 bytes and each
                // read returns up to that many until -1 ends the loop. With a Content-Length of 0
                // the buffer is empty, read returns 0 at once, and the loop stops, leaving an
                // empty file.
                for (;;) {
                    Read = is.read(tmpByte);
                    // The <= test ends the loop on -1, end of stream, and also on 0, which only an
                    // empty buffer produces.
                    if (Read <= 0) {
                        break;
                    }
                    fos.write(tmpByte, 0, Read);
                }
                is.close();
                fos.close();
                // Disconnecting after the streams are closed releases the underlying HTTP
                // connection.
                conn.disconnect();
            } catch (MalformedURLException e) {
                // Logged under the tag ERROR1. Only the URL constructor throws this, so no stream
                // or file is open yet at this point.
                Log.e("ERROR1", e.getMessage());
            } catch (IOException e) {
                // Covers connection, HTTP status and file errors. The message is logged under
                // ERROR2, the stack trace is printed, and the thread then ends.
                Log.e("ERROR2", e.getMessage());
                e.printStackTrace();
            }
        }
    }

}
