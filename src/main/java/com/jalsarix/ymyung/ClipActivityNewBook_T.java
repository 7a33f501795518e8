/*
 * Copies one numbered page's image, text, audio and video files, plus a .nomedia marker, from a
 * book folder on external storage into that folder's newbook subfolder. It then zero-pads the
 * names of pages 0 to 30 in newbook and returns to CurlActivity_Menu_T. All of this runs
 * synchronously inside onCreate, which sets no layout: it reads the extras, builds both folder
 * paths from mp_50, copies, renames, toasts, launches and finishes. The static field s holds the
 * page number plus one, which onCreate and act1 pass on as num. DownloadThread separately streams
 * one URL into one local file on its own thread.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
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
     * Has no screen of its own: its only visible effects are the toast and the launch of the next
     * activity, both issued before onCreate returns.
     */
    public class ClipActivityNewBook_T extends Activity{

        /**
         * Page number exactly as received in the num extra; it is pasted into file names unparsed,
         * so "7" selects 7.jpg while "07" would select 07.jpg.
         */
        String nu;
        /**
         * nu4, name_d and mp_49 are only carried through to CurlActivity_Menu_T unchanged; mp_50
         * is carried through too but also names the book folder used in both storage paths.
         */
        String nu4;
        String name_d;
        String mp_49;
        String mp_50;
        static String nu3;
        /**
         * Destination folder, the newbook subfolder, ending in a separator; stays null when
         * external storage is not mounted.
         */
        String Save_Path;
        /**
         * Source folder, the parent of Save_Path, also ending in a separator and also null when
         * storage is not mounted.
         */
        String Save_Path0;
        /**
         * Static, so it is shared by every instance of this activity; each onCreate overwrites it
         * with num plus one, and act1 reads whatever value the latest onCreate left.
         */
        static String s;

        private DownloadManager.Request request;
        private Uri urlToDownload;
        private long latestId = -1;
        private DownloadManager downloadManager;

        String downloadUrl;
        DownloadThread Down;
        @SuppressLint("SdCardPath")
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The launching intent must carry extras; getString yields null for any missing key,
            // and a null num makes the parseInt below throw.
            Intent lastIntent = getIntent();
            Bundle extras = lastIntent.getExtras();
            nu =extras.getString("num");
            nu4 =extras.getString("num4");
            name_d =extras.getString("name_d");
            mp_49 =extras.getString("mp_49");
            mp_50 =extras.getString("mp_50");

            // num must be a decimal integer string, otherwise parseInt throws
            // NumberFormatException and onCreate ends here. Example: num "12" gives num2 13.
            int num2 = Integer.parseInt(nu) + 1;

            // Kept as text because it is sent on as a String extra: "12" becomes "13".
            s = String.valueOf(num2);

            String dirPath3 = "";

            String ex_storage = Environment.getExternalStorageState();
            if(ex_storage.equals(Environment.MEDIA_MOUNTED)) {
                // Resolves to <external storage>/Android/data/com.jalsarix.ymyung/<mp_50>/newbook/.
                // The path ends with a separator, so the copy steps can append "N.jpg" and similar
                // names directly.
                dirPath3 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator  + mp_50 + File.separator + "newbook" + File.separator;
                // Only assigned when external storage is mounted. Otherwise Save_Path stays null,
                // and the folder creation below is skipped.
                Save_Path = dirPath3;
            }
            // Same mounted check as above, now building the parent folder without the trailing
            // newbook segment; the copy steps read from this folder and write into Save_Path.
            String dirPath3_0 = "";
            String ex_storage_0 = Environment.getExternalStorageState();
            if(ex_storage_0.equals(Environment.MEDIA_MOUNTED)) {
                dirPath3_0 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator  + mp_50 + File.separator;
                Save_Path0 = dirPath3_0;
            }

            // Guards only the directory creation; the copy and rename steps below run even when
            // the paths are null.
            if(Save_Path != null) {
                File file2 = new File(Save_Path);
                if(!file2.exists()) {
                    // mkdir creates only the last segment, so newbook is made only if the <mp_50>
                    // folder already exists; its boolean result is not checked, and a failure
                    // shows up later as copies that do not happen.
                    file2.mkdir();
                }
            }

            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);



            // Copy the current page's image, text, audio and video into the "newbook" folder
            try{
                // Source and destination share the same page name, e.g. nu "4" copies
                // <mp_50>/4.jpg to <mp_50>/newbook/4.jpg. When storage is unmounted the null
                // prefixes concatenate as the text "null", giving names like "null4.jpg".
                String savePath0 = Save_Path0+nu+".jpg";
                String savePath1 = Save_Path+nu+".jpg";
                // The input stream is opened first, so a missing source throws
                // FileNotFoundException before the destination is touched, and the empty catch
                // moves on to the next block; an existing destination is truncated and
                // overwritten.
                FileInputStream inStream0 = new FileInputStream(savePath0);                    FileOutputStream newStream0 = new FileOutputStream(savePath1);                        FileChannel inChannel0 = inStream0.getChannel();                            FileChannel outChannel0 = newStream0.getChannel();
                long size0 = inChannel0.size();
                // Copies the whole source in one channel transfer starting at offset 0, using the
                // size read from the source channel just before.
                inChannel0.transferTo(0, size0, outChannel0);
                outChannel0.close();
                inChannel0.close();
                newStream0.close();
                inStream0.close();
            } catch(IOException e) {
            }

            // Each following block repeats the same open, transfer and close steps for one more
            // file, each in its own try, so one missing or failing file does not stop the others.
            try{
                String savePath0 = Save_Path0+nu+".txt";
                // Text, audio and video copies are named after the image file rather than the bare
                // page: nu "4" turns <mp_50>/4.txt into newbook/4.jpg.txt, so each companion's
                // name is the image name plus its own extension.
                String savePath1 = Save_Path+nu+".jpg.txt";
                FileInputStream inStream0 = new FileInputStream(savePath0);                    FileOutputStream newStream0 = new FileOutputStream(savePath1);                        FileChannel inChannel0 = inStream0.getChannel();                            FileChannel outChannel0 = newStream0.getChannel();
                long size0 = inChannel0.size();
                inChannel0.transferTo(0, size0, outChannel0);
                outChannel0.close();
                inChannel0.close();
                newStream0.close();
                inStream0.close();
            } catch(IOException e) {
            }

            try{
                String savePath0 = Save_Path0+nu+".mp3";
                // Same copy for the page's audio: 4.mp3 becomes newbook/4.jpg.mp3; absent audio is
                // passed over by the empty catch.
                String savePath1 = Save_Path+nu+".jpg.mp3";
                FileInputStream inStream0 = new FileInputStream(savePath0);                    FileOutputStream newStream0 = new FileOutputStream(savePath1);                        FileChannel inChannel0 = inStream0.getChannel();                            FileChannel outChannel0 = newStream0.getChannel();
                long size0 = inChannel0.size();
                inChannel0.transferTo(0, size0, outChannel0);
                outChannel0.close();
                inChannel0.close();
                newStream0.close();
                inStream0.close();
            } catch(IOException e) {
            }

            try{
                String savePath0 = Save_Path0+nu+".mp4";
                // Same copy for the page's video: 4.mp4 becomes newbook/4.jpg.mp4.
                String savePath1 = Save_Path+nu+".jpg.mp4";
                FileInputStream inStream0 = new FileInputStream(savePath0);                    FileOutputStream newStream0 = new FileOutputStream(savePath1);                        FileChannel inChannel0 = inStream0.getChannel();                            FileChannel outChannel0 = newStream0.getChannel();
                long size0 = inChannel0.size();
                inChannel0.transferTo(0, size0, outChannel0);
                outChannel0.close();
                inChannel0.close();
                newStream0.close();
                inStream0.close();
            } catch(IOException e) {
            }
            try{
                // .nomedia is the Android marker file that tells the media scanner to skip a
                // folder; it is copied from the parent so newbook gets one too, and this block is
                // skipped silently if the parent has none.
                String savePath0 = Save_Path0+".nomedia";
                String savePath1 = Save_Path+".nomedia";
                FileInputStream inStream0 = new FileInputStream(savePath0);                    FileOutputStream newStream0 = new FileOutputStream(savePath1);                        FileChannel inChannel0 = inStream0.getChannel();                            FileChannel outChannel0 = newStream0.getChannel();
                long size0 = inChannel0.size();
                inChannel0.transferTo(0, size0, outChannel0);
                outChannel0.close();
                inChannel0.close();
                newStream0.close();
                inStream0.close();
            } catch(IOException e) {
            }

            // Pages 0..30 are renamed with a leading "0" (e.g. "5.jpg" -> "05.jpg")
            File filen1 = new File(Save_Path, "0.jpg");
            // Building these File objects touches no disk; each unpadded name is paired with its
            // padded target in the same folder. With a null Save_Path the File(parent, child)
            // constructor treats the child as a relative path.
            File filen1m = new File(Save_Path, "00.jpg");
            File filen2 = new File(Save_Path, "1.jpg");
            File filen2m = new File(Save_Path, "01.jpg");
            File filen3 = new File(Save_Path, "2.jpg");
            File filen3m = new File(Save_Path, "02.jpg");
            File filen4 = new File(Save_Path, "3.jpg");
            File filen4m = new File(Save_Path, "03.jpg");
            File filen5 = new File(Save_Path, "4.jpg");
            File filen5m = new File(Save_Path, "04.jpg");
            File filen6 = new File(Save_Path, "5.jpg");
            File filen6m = new File(Save_Path, "05.jpg");
            File filen7 = new File(Save_Path, "6.jpg");
            File filen7m = new File(Save_Path, "06.jpg");
            File filen8 = new File(Save_Path, "7.jpg");
            File filen8m = new File(Save_Path, "07.jpg");
            File filen9 = new File(Save_Path, "8.jpg");
            File filen9m = new File(Save_Path, "08.jpg");
            File filen10 = new File(Save_Path, "9.jpg");
            File filen10m = new File(Save_Path, "09.jpg");
            File filen11 = new File(Save_Path, "10.jpg");
            File filen11m = new File(Save_Path, "010.jpg");
            File filen12 = new File(Save_Path, "11.jpg");
            File filen12m = new File(Save_Path, "011.jpg");
            File filen13 = new File(Save_Path, "12.jpg");
            File filen13m = new File(Save_Path, "012.jpg");
            File filen14 = new File(Save_Path, "13.jpg");
            File filen14m = new File(Save_Path, "013.jpg");
            File filen15 = new File(Save_Path, "14.jpg");
            File filen15m = new File(Save_Path, "014.jpg");
            File filen16 = new File(Save_Path, "15.jpg");
            File filen16m = new File(Save_Path, "015.jpg");
            File filen17 = new File(Save_Path, "16.jpg");
            File filen17m = new File(Save_Path, "016.jpg");
            File filen18 = new File(Save_Path, "17.jpg");
            File filen18m = new File(Save_Path, "017.jpg");
            File filen19 = new File(Save_Path, "18.jpg");
            File filen19m = new File(Save_Path, "018.jpg");
            File filen20 = new File(Save_Path, "19.jpg");
            File filen20m = new File(Save_Path, "019.jpg");
            File filen21 = new File(Save_Path, "20.jpg");
            File filen21m = new File(Save_Path, "020.jpg");
            File filen22 = new File(Save_Path, "21.jpg");
            File filen22m = new File(Save_Path, "021.jpg");
            File filen23 = new File(Save_Path, "22.jpg");
            File filen23m = new File(Save_Path, "022.jpg");
            File filen24 = new File(Save_Path, "23.jpg");
            File filen24m = new File(Save_Path, "023.jpg");
            File filen25 = new File(Save_Path, "24.jpg");
            File filen25m = new File(Save_Path, "024.jpg");
            File filen26 = new File(Save_Path, "25.jpg");
            File filen26m = new File(Save_Path, "025.jpg");
            File filen27 = new File(Save_Path, "26.jpg");
            File filen27m = new File(Save_Path, "026.jpg");
            File filen28 = new File(Save_Path, "27.jpg");
            File filen28m = new File(Save_Path, "027.jpg");
            File filen29 = new File(Save_Path, "28.jpg");
            File filen29m = new File(Save_Path, "028.jpg");
            File filen30 = new File(Save_Path, "29.jpg");
            File filen30m = new File(Save_Path, "029.jpg");
            File filen31 = new File(Save_Path, "30.jpg");
            File filen31m = new File(Save_Path, "030.jpg");


            // Text companions use the same numbering as the images, so "5.jpg.txt" pairs with
            // "05.jpg.txt" and still matches its image after both are renamed.
            File filen1t = new File(Save_Path, "0.jpg.txt");
            File filen1mt = new File(Save_Path, "00.jpg.txt");
            File filen2t = new File(Save_Path, "1.jpg.txt");
            File filen2mt = new File(Save_Path, "01.jpg.txt");
            File filen3t = new File(Save_Path, "2.jpg.txt");
            File filen3mt = new File(Save_Path, "02.jpg.txt");
            File filen4t = new File(Save_Path, "3.jpg.txt");
            File filen4mt = new File(Save_Path, "03.jpg.txt");
            File filen5t = new File(Save_Path, "4.jpg.txt");
            File filen5mt = new File(Save_Path, "04.jpg.txt");
            File filen6t = new File(Save_Path, "5.jpg.txt");
            File filen6mt = new File(Save_Path, "05.jpg.txt");
            File filen7t = new File(Save_Path, "6.jpg.txt");
            File filen7mt = new File(Save_Path, "06.jpg.txt");
            File filen8t = new File(Save_Path, "7.jpg.txt");
            File filen8mt = new File(Save_Path, "07.jpg.txt");
            File filen9t = new File(Save_Path, "8.jpg.txt");
            File filen9mt = new File(Save_Path, "08.jpg.txt");
            File filen10t = new File(Save_Path, "9.jpg.txt");
            File filen10mt = new File(Save_Path, "09.jpg.txt");
            File filen11t = new File(Save_Path, "10.jpg.txt");
            File filen11mt = new File(Save_Path, "010.jpg.txt");
            File filen12t = new File(Save_Path, "11.jpg.txt");
            File filen12mt = new File(Save_Path, "011.jpg.txt");
            File filen13t = new File(Save_Path, "12.jpg.txt");
            File filen13mt = new File(Save_Path, "012.jpg.txt");
            File filen14t = new File(Save_Path, "13.jpg.txt");
            File filen14mt = new File(Save_Path, "013.jpg.txt");
            File filen15t = new File(Save_Path, "14.jpg.txt");
            File filen15mt = new File(Save_Path, "014.jpg.txt");
            File filen16t = new File(Save_Path, "15.jpg.txt");
            File filen16mt = new File(Save_Path, "015.jpg.txt");
            File filen17t = new File(Save_Path, "16.jpg.txt");
            File filen17mt = new File(Save_Path, "016.jpg.txt");
            File filen18t = new File(Save_Path, "17.jpg.txt");
            File filen18mt = new File(Save_Path, "017.jpg.txt");
            File filen19t = new File(Save_Path, "18.jpg.txt");
            File filen19mt = new File(Save_Path, "018.jpg.txt");
            File filen20t = new File(Save_Path, "19.jpg.txt");
            File filen20mt = new File(Save_Path, "019.jpg.txt");
            File filen21t = new File(Save_Path, "20.jpg.txt");
            File filen21mt = new File(Save_Path, "020.jpg.txt");
            File filen22t = new File(Save_Path, "21.jpg.txt");
            File filen22mt = new File(Save_Path, "021.jpg.txt");
            File filen23t = new File(Save_Path, "22.jpg.txt");
            File filen23mt = new File(Save_Path, "022.jpg.txt");
            File filen24t = new File(Save_Path, "23.jpg.txt");
            File filen24mt = new File(Save_Path, "023.jpg.txt");
            File filen25t = new File(Save_Path, "24.jpg.txt");
            File filen25mt = new File(Save_Path, "024.jpg.txt");
            File filen26t = new File(Save_Path, "25.jpg.txt");
            File filen26mt = new File(Save_Path, "025.jpg.txt");
            File filen27t = new File(Save_Path, "26.jpg.txt");
            File filen27mt = new File(Save_Path, "026.jpg.txt");
            File filen28t = new File(Save_Path, "27.jpg.txt");
            File filen28mt = new File(Save_Path, "027.jpg.txt");
            File filen29t = new File(Save_Path, "28.jpg.txt");
            File filen29mt = new File(Save_Path, "028.jpg.txt");
            File filen30t = new File(Save_Path, "29.jpg.txt");
            File filen30mt = new File(Save_Path, "029.jpg.txt");
            File filen31t = new File(Save_Path, "30.jpg.txt");
            File filen31mt = new File(Save_Path, "030.jpg.txt");

            // Audio companions, paired the same way: "5.jpg.mp3" becomes "05.jpg.mp3".
            File filen1m1 = new File(Save_Path, "0.jpg.mp3");
            File filen1m1m = new File(Save_Path, "00.jpg.mp3");
            File filen2m1 = new File(Save_Path, "1.jpg.mp3");
            File filen2m1m = new File(Save_Path, "01.jpg.mp3");
            File filen3m1 = new File(Save_Path, "2.jpg.mp3");
            File filen3m1m = new File(Save_Path, "02.jpg.mp3");
            File filen4m1 = new File(Save_Path, "3.jpg.mp3");
            File filen4m1m = new File(Save_Path, "03.jpg.mp3");
            File filen5m1 = new File(Save_Path, "4.jpg.mp3");
            File filen5m1m = new File(Save_Path, "04.jpg.mp3");
            File filen6m1 = new File(Save_Path, "5.jpg.mp3");
            File filen6m1m = new File(Save_Path, "05.jpg.mp3");
            File filen7m1 = new File(Save_Path, "6.jpg.mp3");
            File filen7m1m = new File(Save_Path, "06.jpg.mp3");
            File filen8m1 = new File(Save_Path, "7.jpg.mp3");
            File filen8m1m = new File(Save_Path, "07.jpg.mp3");
            File filen9m1 = new File(Save_Path, "8.jpg.mp3");
            File filen9m1m = new File(Save_Path, "08.jpg.mp3");
            File filen10m1 = new File(Save_Path, "9.jpg.mp3");
            File filen10m1m = new File(Save_Path, "09.jpg.mp3");
            File filen11m1 = new File(Save_Path, "10.jpg.mp3");
            File filen11m1m = new File(Save_Path, "010.jpg.mp3");
            File filen12m1 = new File(Save_Path, "11.jpg.mp3");
            File filen12m1m = new File(Save_Path, "011.jpg.mp3");
            File filen13m1 = new File(Save_Path, "12.jpg.mp3");
            File filen13m1m = new File(Save_Path, "012.jpg.mp3");
            File filen14m1 = new File(Save_Path, "13.jpg.mp3");
            File filen14m1m = new File(Save_Path, "013.jpg.mp3");
            File filen15m1 = new File(Save_Path, "14.jpg.mp3");
            File filen15m1m = new File(Save_Path, "014.jpg.mp3");
            File filen16m1 = new File(Save_Path, "15.jpg.mp3");
            File filen16m1m = new File(Save_Path, "015.jpg.mp3");
            File filen17m1 = new File(Save_Path, "16.jpg.mp3");
            File filen17m1m = new File(Save_Path, "016.jpg.mp3");
            File filen18m1 = new File(Save_Path, "17.jpg.mp3");
            File filen18m1m = new File(Save_Path, "017.jpg.mp3");
            File filen19m1 = new File(Save_Path, "18.jpg.mp3");
            File filen19m1m = new File(Save_Path, "018.jpg.mp3");
            File filen20m1 = new File(Save_Path, "19.jpg.mp3");
            File filen20m1m = new File(Save_Path, "019.jpg.mp3");
            File filen21m1 = new File(Save_Path, "20.jpg.mp3");
            File filen21m1m = new File(Save_Path, "020.jpg.mp3");
            File filen22m1 = new File(Save_Path, "21.jpg.mp3");
            File filen22m1m = new File(Save_Path, "021.jpg.mp3");
            File filen23m1 = new File(Save_Path, "22.jpg.mp3");
            File filen23m1m = new File(Save_Path, "022.jpg.mp3");
            File filen24m1 = new File(Save_Path, "23.jpg.mp3");
            File filen24m1m = new File(Save_Path, "023.jpg.mp3");
            File filen25m1 = new File(Save_Path, "24.jpg.mp3");
            File filen25m1m = new File(Save_Path, "024.jpg.mp3");
            File filen26m1 = new File(Save_Path, "25.jpg.mp3");
            File filen26m1m = new File(Save_Path, "025.jpg.mp3");
            File filen27m1 = new File(Save_Path, "26.jpg.mp3");
            File filen27m1m = new File(Save_Path, "026.jpg.mp3");
            File filen28m1 = new File(Save_Path, "27.jpg.mp3");
            File filen28m1m = new File(Save_Path, "027.jpg.mp3");
            File filen29m1 = new File(Save_Path, "28.jpg.mp3");
            File filen29m1m = new File(Save_Path, "028.jpg.mp3");
            File filen30m1 = new File(Save_Path, "29.jpg.mp3");
            File filen30m1m = new File(Save_Path, "029.jpg.mp3");
            File filen31m1 = new File(Save_Path, "30.jpg.mp3");
            File filen31m1m = new File(Save_Path, "030.jpg.mp3");


            // Video companions, paired the same way: "5.jpg.mp4" becomes "05.jpg.mp4".
            File filen1m2 = new File(Save_Path, "0.jpg.mp4");
            File filen1m2m = new File(Save_Path, "00.jpg.mp4");
            File filen2m2 = new File(Save_Path, "1.jpg.mp4");
            File filen2m2m = new File(Save_Path, "01.jpg.mp4");
            File filen3m2 = new File(Save_Path, "2.jpg.mp4");
            File filen3m2m = new File(Save_Path, "02.jpg.mp4");
            File filen4m2 = new File(Save_Path, "3.jpg.mp4");
            File filen4m2m = new File(Save_Path, "03.jpg.mp4");
            File filen5m2 = new File(Save_Path, "4.jpg.mp4");
            File filen5m2m = new File(Save_Path, "04.jpg.mp4");
            File filen6m2 = new File(Save_Path, "5.jpg.mp4");
            File filen6m2m = new File(Save_Path, "05.jpg.mp4");
            File filen7m2 = new File(Save_Path, "6.jpg.mp4");
            File filen7m2m = new File(Save_Path, "06.jpg.mp4");
            File filen8m2 = new File(Save_Path, "7.jpg.mp4");
            File filen8m2m = new File(Save_Path, "07.jpg.mp4");
            File filen9m2 = new File(Save_Path, "8.jpg.mp4");
            File filen9m2m = new File(Save_Path, "08.jpg.mp4");
            File filen10m2 = new File(Save_Path, "9.jpg.mp4");
            File filen10m2m = new File(Save_Path, "09.jpg.mp4");
            File filen11m2 = new File(Save_Path, "10.jpg.mp4");
            File filen11m2m = new File(Save_Path, "010.jpg.mp4");
            File filen12m2 = new File(Save_Path, "11.jpg.mp4");
            File filen12m2m = new File(Save_Path, "011.jpg.mp4");
            File filen13m2 = new File(Save_Path, "12.jpg.mp4");
            File filen13m2m = new File(Save_Path, "012.jpg.mp4");
            File filen14m2 = new File(Save_Path, "13.jpg.mp4");
            File filen14m2m = new File(Save_Path, "013.jpg.mp4");
            File filen15m2 = new File(Save_Path, "14.jpg.mp4");
            File filen15m2m = new File(Save_Path, "014.jpg.mp4");
            File filen16m2 = new File(Save_Path, "15.jpg.mp4");
            File filen16m2m = new File(Save_Path, "015.jpg.mp4");
            File filen17m2 = new File(Save_Path, "16.jpg.mp4");
            File filen17m2m = new File(Save_Path, "016.jpg.mp4");
            File filen18m2 = new File(Save_Path, "17.jpg.mp4");
            File filen18m2m = new File(Save_Path, "017.jpg.mp4");
            File filen19m2 = new File(Save_Path, "18.jpg.mp4");
            File filen19m2m = new File(Save_Path, "018.jpg.mp4");
            File filen20m2 = new File(Save_Path, "19.jpg.mp4");
            File filen20m2m = new File(Save_Path, "019.jpg.mp4");
            File filen21m2 = new File(Save_Path, "20.jpg.mp4");
            File filen21m2m = new File(Save_Path, "020.jpg.mp4");
            File filen22m2 = new File(Save_Path, "21.jpg.mp4");
            File filen22m2m = new File(Save_Path, "021.jpg.mp4");
            File filen23m2 = new File(Save_Path, "22.jpg.mp4");
            File filen23m2m = new File(Save_Path, "022.jpg.mp4");
            File filen24m2 = new File(Save_Path, "23.jpg.mp4");
            File filen24m2m = new File(Save_Path, "023.jpg.mp4");
            File filen25m2 = new File(Save_Path, "24.jpg.mp4");
            File filen25m2m = new File(Save_Path, "024.jpg.mp4");
            File filen26m2 = new File(Save_Path, "25.jpg.mp4");
            File filen26m2m = new File(Save_Path, "025.jpg.mp4");
            File filen27m2 = new File(Save_Path, "26.jpg.mp4");
            File filen27m2m = new File(Save_Path, "026.jpg.mp4");
            File filen28m2 = new File(Save_Path, "27.jpg.mp4");
            File filen28m2m = new File(Save_Path, "027.jpg.mp4");
            File filen29m2 = new File(Save_Path, "28.jpg.mp4");
            File filen29m2m = new File(Save_Path, "028.jpg.mp4");
            File filen30m2 = new File(Save_Path, "29.jpg.mp4");
            File filen30m2m = new File(Save_Path, "029.jpg.mp4");
            File filen31m2 = new File(Save_Path, "30.jpg.mp4");
            File filen31m2m = new File(Save_Path, "030.jpg.mp4");


            // Runs after the copies, so a page in 0..30 copied just now is padded at once: nu "7"
            // leaves newbook/7.jpg, which this step turns into 07.jpg. The renameTo results are
            // ignored, so a name with no file is simply passed over. Only the exact unpadded names
            // are listed, so already padded files such as 07.jpg are not matched on later runs,
            // and pages 31 and above keep their plain names.
            filen1.renameTo(filen1m);
            filen2.renameTo(filen2m);
            filen3.renameTo(filen3m);
            filen4.renameTo(filen4m);
            filen5.renameTo(filen5m);
            filen6.renameTo(filen6m);
            filen7.renameTo(filen7m);
            filen8.renameTo(filen8m);
            filen9.renameTo(filen9m);
            filen10.renameTo(filen10m);
            filen11.renameTo(filen11m);
            filen12.renameTo(filen12m);
            filen13.renameTo(filen13m);
            filen14.renameTo(filen14m);
            filen15.renameTo(filen15m);
            filen16.renameTo(filen16m);
            filen17.renameTo(filen17m);
            filen18.renameTo(filen18m);
            filen19.renameTo(filen19m);
            filen20.renameTo(filen20m);
            filen21.renameTo(filen21m);
            filen22.renameTo(filen22m);
            filen23.renameTo(filen23m);
            filen24.renameTo(filen24m);
            filen25.renameTo(filen25m);
            filen26.renameTo(filen26m);
            filen27.renameTo(filen27m);
            filen28.renameTo(filen28m);
            filen29.renameTo(filen29m);
            filen30.renameTo(filen30m);
            filen31.renameTo(filen31m);

            // Text files are renamed in a separate pass with the same page mapping, so each text
            // name stays equal to its image name plus .txt.
            filen1t.renameTo(filen1mt);
            filen2t.renameTo(filen2mt);
            filen3t.renameTo(filen3mt);
            filen4t.renameTo(filen4mt);
            filen5t.renameTo(filen5mt);
            filen6t.renameTo(filen6mt);
            filen7t.renameTo(filen7mt);
            filen8t.renameTo(filen8mt);
            filen9t.renameTo(filen9mt);
            filen10t.renameTo(filen10mt);
            filen11t.renameTo(filen11mt);
            filen12t.renameTo(filen12mt);
            filen13t.renameTo(filen13mt);
            filen14t.renameTo(filen14mt);
            filen15t.renameTo(filen15mt);
            filen16t.renameTo(filen16mt);
            filen17t.renameTo(filen17mt);
            filen18t.renameTo(filen18mt);
            filen19t.renameTo(filen19mt);
            filen20t.renameTo(filen20mt);
            filen21t.renameTo(filen21mt);
            filen22t.renameTo(filen22mt);
            filen23t.renameTo(filen23mt);
            filen24t.renameTo(filen24mt);
            filen25t.renameTo(filen25mt);
            filen26t.renameTo(filen26mt);
            filen27t.renameTo(filen27mt);
            filen28t.renameTo(filen28mt);
            filen29t.renameTo(filen29mt);
            filen30t.renameTo(filen30mt);
            filen31t.renameTo(filen31mt);

            // Audio pass with the same page mapping, keeping each audio name equal to its image
            // name plus .mp3.
            filen1m1.renameTo(filen1m1m);
            filen2m1.renameTo(filen2m1m);
            filen3m1.renameTo(filen3m1m);
            filen4m1.renameTo(filen4m1m);
            filen5m1.renameTo(filen5m1m);
            filen6m1.renameTo(filen6m1m);
            filen7m1.renameTo(filen7m1m);
            filen8m1.renameTo(filen8m1m);
            filen9m1.renameTo(filen9m1m);
            filen10m1.renameTo(filen10m1m);
            filen11m1.renameTo(filen11m1m);
            filen12m1.renameTo(filen12m1m);
            filen13m1.renameTo(filen13m1m);
            filen14m1.renameTo(filen14m1m);
            filen15m1.renameTo(filen15m1m);
            filen16m1.renameTo(filen16m1m);
            filen17m1.renameTo(filen17m1m);
            filen18m1.renameTo(filen18m1m);
            filen19m1.renameTo(filen19m1m);
            filen20m1.renameTo(filen20m1m);
            filen21m1.renameTo(filen21m1m);
            filen22m1.renameTo(filen22m1m);
            filen23m1.renameTo(filen23m1m);
            filen24m1.renameTo(filen24m1m);
            filen25m1.renameTo(filen25m1m);
            filen26m1.renameTo(filen26m1m);
            filen27m1.renameTo(filen27m1m);
            filen28m1.renameTo(filen28m1m);
            filen29m1.renameTo(filen29m1m);
            filen30m1.renameTo(filen30m1m);
            filen31m1.renameTo(filen31m1m);

            // Video pass with the same mapping; after it, the companions found for pages 0..30
            // have been renamed to the padded image name.
            filen1m2.renameTo(filen1m2m);
            filen2m2.renameTo(filen2m2m);
            filen3m2.renameTo(filen3m2m);
            filen4m2.renameTo(filen4m2m);
            filen5m2.renameTo(filen5m2m);
            filen6m2.renameTo(filen6m2m);
            filen7m2.renameTo(filen7m2m);
            filen8m2.renameTo(filen8m2m);
            filen9m2.renameTo(filen9m2m);
            filen10m2.renameTo(filen10m2m);
            filen11m2.renameTo(filen11m2m);
            filen12m2.renameTo(filen12m2m);
            filen13m2.renameTo(filen13m2m);
            filen14m2.renameTo(filen14m2m);
            filen15m2.renameTo(filen15m2m);
            filen16m2.renameTo(filen16m2m);
            filen17m2.renameTo(filen17m2m);
            filen18m2.renameTo(filen18m2m);
            filen19m2.renameTo(filen19m2m);
            filen20m2.renameTo(filen20m2m);
            filen21m2.renameTo(filen21m2m);
            filen22m2.renameTo(filen22m2m);
            filen23m2.renameTo(filen23m2m);
            filen24m2.renameTo(filen24m2m);
            filen25m2.renameTo(filen25m2m);
            filen26m2.renameTo(filen26m2m);
            filen27m2.renameTo(filen27m2m);
            filen28m2.renameTo(filen28m2m);
            filen29m2.renameTo(filen29m2m);
            filen30m2.renameTo(filen30m2m);
            filen31m2.renameTo(filen31m2m);


            // Shown with the application context, so the toast is not tied to this activity, which
            // finishes a few lines later.
            Toast.makeText(getApplicationContext(), "오답노트로 복사 완료!",Toast.LENGTH_SHORT).show();


            // Hands off to CurlActivity_Menu_T with num replaced by the incremented page held in
            // s, and the other four extras forwarded as received.
            Intent intent0 = new Intent(this, CurlActivity_Menu_T.class);
            intent0.putExtra("num", s);
            intent0.putExtra("num4", nu4);
            intent0.putExtra("name_d", name_d);
            intent0.putExtra("mp_49", mp_49);
            intent0.putExtra("mp_50", mp_50);
            startActivity(intent0);
            // Finishing right after the launch keeps this screenless activity off the back stack,
            // so Back from the menu does not come back to it.
            finish();
        }

        /**
         * Repeats the hand-off that ends onCreate. It reads the static s, so it needs some
         * onCreate to have set it first, and it sends whatever value the latest one stored.
         */
        public void act1() {
            Intent intent0 = new Intent(this, CurlActivity_Menu_T.class);
            intent0.putExtra("num", s);
            intent0.putExtra("num4", nu4);
            intent0.putExtra("name_d", name_d);
            intent0.putExtra("mp_49", mp_49);
            intent0.putExtra("mp_50", mp_50);
            startActivity(intent0);
            finish();
        }


        /**
         * Inner Thread subclass that downloads one URL into one local file when start() is called;
         * it returns no result and reports failures only to the log. Being non-static, it keeps a
         * reference to the enclosing activity.
         */
        public class DownloadThread extends Thread{
            String ServerUrl;
            String LocalPath;

            /**
             * Stores the URL text and destination path as given; neither is checked until run()
             * executes.
             */
            DownloadThread(String serverPath, String localPath){
                ServerUrl = serverPath;
                LocalPath = localPath;
            }

            /**
             * Runs on the new thread, so the network and file I/O stay off the caller's thread.
             * Steps: connect, size a buffer from the reported length, copy the stream into the
             * file, then close everything.
             */
            @Override
            public void run() {
                URL imgurl;
                int Read;
                try {
                    imgurl = new URL(ServerUrl);
                    // openConnection does not contact the server yet; the request is sent when
                    // getContentLength below first needs the response headers.
                    HttpURLConnection conn = (HttpURLConnection) imgurl.openConnection();
                    int len = conn.getContentLength();
                    // The buffer is sized to the Content-Length header, and each read fills at
                    // most that many bytes: with a length of 50000 the loop may still take several
                    // reads if the network delivers smaller chunks.
                    byte[] tmpByte = new byte[len];

                    InputStream is = conn.getInputStream();
                    File file = new File(LocalPath);
                    // Creates the file at LocalPath, or truncates an existing one; its parent
                    // folder must already exist.
                    FileOutputStream fos = new FileOutputStream(file);
                    for (;;) {
                        Read = is.read(tmpByte);
                        // read returns -1 at the end of the stream; the check also stops the loop
                        // on a return of 0.
                        if (Read <= 0) {
                            break;
                        }
                        fos.write(tmpByte, 0, Read);
                    }

                    // Reached only when the whole copy succeeded; the exception paths go straight
                    // to the log calls.
                    is.close();
                    fos.close();
                    conn.disconnect();

                } catch (MalformedURLException e) {
                    // MalformedURLException extends IOException, so it must be caught first; the
                    // tags ERROR1 and ERROR2 then tell a bad URL apart from a network or file
                    // failure.
                    Log.e("ERROR1", e.getMessage());                        } catch (IOException e) {
                    Log.e("ERROR2", e.getMessage());                        e.printStackTrace();
                }
            }
        }
    }
