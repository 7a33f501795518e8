/*
 * Shows one book's page images from a folder on external storage in a page-curl view, and plays
 * the current page's MP3 when the screen opens. When that audio completes, the activity relaunches
 * itself on the next page if that page's MP3 exists, or returns to CurlActivity_MenuBook2 once the
 * last page is reached. Position and book identity pass from screen to screen in the intent extras
 * "num", "num4", "num5", "name_d", "mp_49" and "mp_50". Most state is static, so the static
 * helpers pagenum and txtAct can read the curl view, the sorted image list and Save_Path. onCreate
 * must assign these before the delayed runnable in txtAct reads them. PageProvider rebuilds the
 * image list each time a page is drawn.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class CurlActivity_MenuBook2_Music6 extends Activity
implements CustomMenu.OnMenuItemSelectedListener {

    /**
     * Ids 1 to 12 equal the ids that loadMenuItems gives the menu entries, but the switch in
     * MenuItemSelectedEvent matches literal numbers rather than these constants.
     */
    public static final int MENU_ITEM_1 = 1;
    public static final int MENU_ITEM_10 = 10;
    public static final int MENU_ITEM_11 = 11;
    public static final int MENU_ITEM_12 = 12;
    public static final int MENU_ITEM_2 = 2;
    public static final int MENU_ITEM_3 = 3;
    public static final int MENU_ITEM_4 = 4;
    public static final int MENU_ITEM_5 = 5;
    public static final int MENU_ITEM_6 = 6;
    public static final int MENU_ITEM_7 = 7;
    public static final int MENU_ITEM_8 = 8;
    public static final int MENU_ITEM_9 = 9;

    /**
     * Static so that the static pagenum and txtAct can read the current page; onCreate must assign
     * it before either of them runs.
     */
    private static CurlView mCurlView;
    private CustomMenu mMenu;
    Bitmap bitmap;
    /**
     * Static so that the runnable posted by txtAct can update the page label after onCreate has
     * bound it.
     */
    static TextView textview;
    /**
     * Static for the same reason as textview; txtAct shows it only when the current page has an
     * .mp4 file.
     */
    static Button button10;
    static Button button11;
    /**
     * Holds the single MediaPlayer for page audio. It is static so that loadAudio, PlayPauseAudio2
     * and musicAct can reach it. onCreate, PlayPauseAudio3 and loadAudio each replace it with a
     * new instance.
     */
    private static MediaPlayer player = null;
    private static MediaPlayer secondPlayer;
    /**
     * Absolute path of the book's image folder. onCreate assigns it only when external storage
     * reports MEDIA_MOUNTED. All file scans, audio lookups and lastpage.txt reads and writes go
     * through it.
     */
    static String Save_Path;
    /**
     * Screen brightness as a percent. setBrightness clamps it to 10..100, and showPanel copies it
     * into the seek bar, so the bar starts at 50.
     */
    private int brightness = 50;
    private View panel;
    private View panel2;
    private TextView text01;
    private SeekBar seekbar;
    String displayName;
   /**
    * Text of the "num4" extra, the last page index. It is the denominator in the page label, the
    * bound for continuous playback, and it is forwarded unchanged to every screen this one starts.
    */
   static String totalPagesText;
    /**
     * Holds the page index most recently read from pagenum by a handler; it is overwritten on
     * every action.
     */
    static int pageIndex;
    int num;
    String pageNumberText;
    String selectedNumber;
    String selectedImagePath;
    /**
     * Static scratch value shared by txtAct and the handlers. It usually holds the sorted image
     * path of a page, but menu item 7 stores a page number in it instead.
     */
    static String nextImagePath;
    int fileCount;
    int lastFileIndex;
    String lastFileIndexText;
    /**
     * Each directory scan overwrites this with the total number of entries in Save_Path, counting
     * unsupported files too.
     */
    static int fileNum;
    String name_d;
    String bookKey;
    /**
     * Folder name from the "mp_50" extra. It becomes part of Save_Path, of the fixed path in
     * toastAct and of the error messages.
     */
    static String bookFolder;
    String Save_folder =  "/" + bookFolder + "/newbook";
    File[] listFiles;
    String pageText;
    URL url;
    int index;
    int tempCount;
    static int counter;
    // Last page index plus one, from the "num4" extra
    int pageCount;
    static String currentPageText;
    /**
     * Page image paths built by getFilePaths. Every reader sorts the list with
     * AppConstant.PAGE_ORDER before indexing it, so position i is the image of page i.
     */
    private static ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * The "num5" extra: a page image path whose ".mp3" sibling onCreate plays, e.g.
     * ".../newbook/03.jpg" plays ".../newbook/03.jpg.mp3".
     */
    static String audioBasePath;

    /**
     * Builds the screen, reads the extras, starts the page audio and wires the buttons. The
     * completion listener registered here is what drives continuous playback from page to page.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		final Window win = getWindow();

		// main_curl7 becomes the content view and test2 is layered over it with addContentView.
		// findViewById then finds ids from both layouts, such as the panels and buttons used
		// below.
		win.setContentView(R.layout.main_curl7);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout linear = (RelativeLayout) layoutInflater.inflate(
				R.layout.test2, null);
		RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		win.addContentView(linear, paramlinear);

		panel = findViewById(R.id.panel01);
		panel2 = findViewById(R.id.panel02);
		text01 = (TextView) findViewById(R.id.text01);
		seekbar = (SeekBar) findViewById(R.id.seekbar01);

		Button showBtn = (Button) findViewById(R.id.showBtn);

		Button showBtn2 = (Button) findViewById(R.id.showBtn2);
		showBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showPanel();

			}
		});

        showBtn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPanel2();

            }
        });


		// Dragging the seek bar changes the window brightness, and releasing it hides the panel;
		// see MyOnSeekBarChangeListener.
		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());

		// The custom menu hides itself once an entry is picked and lays out 4 entries per row in
		// portrait and 8 in landscape. It opens from the menu key through onKeyDown.
		mMenu = new CustomMenu(this, this, getLayoutInflater());

		mMenu.setHideOnSelect(true);

		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);

		// The menu items must be loaded before the menu key can open the menu.
		loadMenuItems();

        // The extras bundle must be present. "num4" must be decimal text, or Integer.valueOf
        // throws NumberFormatException; e.g. "12" gives pageCount 13, so pages 0..12.
        Bundle extras = getIntent().getExtras();
        pageNumberText = extras.getString("num");
        totalPagesText = extras.getString("num4");
        audioBasePath = extras.getString("num5");
        name_d = extras.getString("name_d");
        bookKey = extras.getString("mp_49");
        bookFolder = extras.getString("mp_50");


        pageCount = Integer.valueOf(extras.getString("num4")) +1;


        // A missing "num" opens the book at index 0; "7" opens it at index 7.
        if (pageNumberText==null) {
            num = 0;
        } else {
            num = Integer.parseInt(pageNumberText);
        }


        // Example result: <external
        // storage>/Android/data/com.jalsarix.ymyung/<bookFolder>/newbook. When storage is not
        // mounted, Save_Path is not reassigned here.
        String ext = Environment.getExternalStorageState();
        if (ext.equals(Environment.MEDIA_MOUNTED))
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "Android" + File.separator+ "data"+ File.separator+ "com.jalsarix.ymyung" + File.separator + bookFolder + File.separator+ "newbook";

		// After a configuration change, the index returned by onRetainNonConfigurationInstance
		// takes precedence over the "num" extra.
		int index = num;
		if (getLastNonConfigurationInstance() != null) {
			index = (Integer) getLastNonConfigurationInstance();
		}
		mCurlView = (CurlView) findViewById(R.id.curl);
		// The provider and the size observer are attached before setCurrentIndex so that the view
		// can draw the chosen page.
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFC0C0C0);

        // txtAct only posts a runnable that runs 1000 ms later. textview and button10, which are
        // bound just below, are therefore assigned before it uses them.
        txtAct();


        textview = (TextView)findViewById(R.id.txt1);
        button10 = (Button)findViewById(R.id.txt2);
        // Hidden until txtAct finds an .mp4 beside the current page image.
        button10.setVisibility(View.INVISIBLE);
        Button button11 = (Button)findViewById(R.id.btn11);

        Button button14 =(Button)findViewById(R.id.btn14);
        Button button15 =(Button)findViewById(R.id.btn15);
        Button button16 =(Button)findViewById(R.id.btn16);
        Button button5 =(Button)findViewById(R.id.btn05);
        Button button2 =(Button)findViewById(R.id.btn02);
        Button button3 =(Button)findViewById(R.id.btn03);
        Button button4 =(Button)findViewById(R.id.btn04);
        Button b3 =(Button)findViewById(R.id.b03);
        Button b4 =(Button)findViewById(R.id.b04);


        // Every onCreate assigns a fresh player to the static field before the page audio is
        // loaded.
        player = new MediaPlayer();

        // The audio file is the "num5" path plus ".mp3". If it is missing, a toast appears and the
        // player stays idle with no data source. Exceptions from setDataSource and prepare are
        // printed, and start() is still reached.
        File oggFile = new File(audioBasePath + ".mp3");
        if (!oggFile.exists()) {
            Toast.makeText(getBaseContext(), "오디오 화일이 없습니다.", Toast.LENGTH_LONG).show();
        }else{
            try {
                player.setDataSource(audioBasePath + ".mp3");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                player.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.start();

        }



        // When the page audio ends, continue with the next page's audio if it exists
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops and releases the player only if isPlaying() reports true; otherwise the
                // call leaves it untouched.
                PlayPauseAudio4();

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                // totalPagesText is the last page index. With "10" and a current page of 4, 10 >
                // 4, so playback continues with page 5. At page 10 the test fails and the else
                // branch returns to the plain book view.
                int audioPageNum = Integer.valueOf(totalPagesText);

                if (audioPageNum > pageIndex) {
                    // Sorted with the same comparator as updatePage, so index kiui + 1 is the
                    // image shown as the following page. The list must hold an entry at that
                    // index.
                    Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                    int kiui = Integer.valueOf(currentPageText) + 1;
                    nextImagePath = imagePaths.get(kiui);
                    String nextNumber = String.valueOf(kiui);


                    ArrayList<String> result = new ArrayList<String>();

                    // Collects into result the files whose extension IsSupportedFile accepts, and
                    // records the directory's entry count in fileNum. The same scan is repeated in
                    // several handlers below.
                    File dir = new File(Save_Path);
                    if (dir.isDirectory())
                    {
                        File[] listFiles = dir.listFiles();

                        if (listFiles.length > 0)
                        {
                            for (int i = 0; i < listFiles.length; i++)
                            {
                                String filePath = listFiles[i].getAbsolutePath();

                                if (IsSupportedFile(filePath))
                                {
                                    result.add(filePath);
                                }
                                fileNum = listFiles.length;

                            }
                        }
                        else
                        {
                        }
                    }
                    else
                    {
                    }




                    // Relaunches this activity for the next page. "num" is the next index and
                    // "num5" is its image path, whose ".mp3" the new instance plays on open.
                    Intent i = new Intent(CurlActivity_MenuBook2_Music6.this, CurlActivity_MenuBook2_Music6.class);
                    i.putExtra("num", nextNumber);
                    i.putExtra("num4", totalPagesText);
                    i.putExtra("num5", nextImagePath);
                    i.putExtra("name_d", name_d);
                    i.putExtra("mp_49", bookKey);
                    i.putExtra("mp_50", bookFolder);


                    String filename33 = nextImagePath+".mp3";
                    File oggFile = new File(filename33);
                    // The relaunch happens only when the next page's MP3 exists. Otherwise the
                    // activity stays on the current page with no audio playing.
                    if (oggFile.exists()){



                        startActivity(i);
                        finish();

                    }else{
                    }

                }else{

                    // The last page index has been reached, so continuous playback ends here.
                    Toast.makeText(getBaseContext(), "연속오디오가 완료되었습니다.", Toast.LENGTH_LONG).show();


                    // Returns to the plain book view at the current page. "num5" is not sent
                    // because that screen plays no audio.
                    Intent i2 = new Intent(CurlActivity_MenuBook2_Music6.this, CurlActivity_MenuBook2.class);
                    i2.putExtra("num", currentPageText);
                    i2.putExtra("num4", totalPagesText);
                    i2.putExtra("name_d", name_d);
                    i2.putExtra("mp_49", bookKey);
                    i2.putExtra("mp_50", bookFolder);

                    startActivity(i2);
                    finish();

                }

            }
        });




        // Stops the audio and returns to CurlActivity_MenuBook2 at the current page, as menu item
        // 4 does.
        button11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                PlayPauseAudio4();

                pageIndex = pagenum();
                String one = String.valueOf(pageIndex);

                Intent i = new Intent(CurlActivity_MenuBook2_Music6.this, CurlActivity_MenuBook2.class);
                i.putExtra("num", one);
                i.putExtra("num4", totalPagesText);
                i.putExtra("name_d", name_d);
                i.putExtra("mp_49", bookKey);
                i.putExtra("mp_50", bookFolder);
                startActivity(i);

                finish();

            }
        });

        // Passes the current page and its sorted image path to CurlActivity_MenuBook2_Music5, the
        // same intent as menu item 1.
        button14.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                PlayPauseAudio4();

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui = Integer.valueOf(currentPageText);
                // The index must be below imagePaths.size(), which holds while the curl view's
                // page count does not exceed the number of page images.
                selectedImagePath = imagePaths.get(kiui);



                ArrayList<String> result = new ArrayList<String>();

                File dir = new File(Save_Path);
                if (dir.isDirectory())
                {
                    File[] listFiles = dir.listFiles();

                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                    }
                }
                else
                {
                }





                Intent i = new Intent(CurlActivity_MenuBook2_Music6.this, CurlActivity_MenuBook2_Music5.class);
                i.putExtra("num", currentPageText);
                i.putExtra("num4", totalPagesText);
                i.putExtra("num5", selectedImagePath);
                i.putExtra("name_d", name_d);
                i.putExtra("mp_49", bookKey);
                i.putExtra("mp_50", bookFolder);
                startActivity(i);

                finish();

            }
        });

        // Same steps as button14, but the target is CurlActivity_MenuBook2_Music55, as in menu
        // item 2.
        button15.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                PlayPauseAudio4();

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui = Integer.valueOf(currentPageText);
                selectedImagePath = imagePaths.get(kiui);



                ArrayList<String> result = new ArrayList<String>();

                File dir = new File(Save_Path);
                if (dir.isDirectory())
                {
                    File[] listFiles = dir.listFiles();

                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                    }
                }
                else
                {
                }



                Intent i = new Intent(CurlActivity_MenuBook2_Music6.this, CurlActivity_MenuBook2_Music55.class);
                i.putExtra("num", currentPageText);
                i.putExtra("num4", totalPagesText);
                i.putExtra("num5", selectedImagePath);
                i.putExtra("name_d", name_d);
                i.putExtra("mp_49", bookKey);
                i.putExtra("mp_50", bookFolder);
                startActivity(i);

                finish();

            }
        });

        // Restarts this activity on the current page, so that page's MP3 plays from the beginning;
        // the same intent as menu item 3.
        button16.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                PlayPauseAudio4();

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui = Integer.valueOf(currentPageText);
                selectedImagePath = imagePaths.get(kiui);



                ArrayList<String> result = new ArrayList<String>();

                File dir = new File(Save_Path);
                if (dir.isDirectory())
                {
                    File[] listFiles = dir.listFiles();

                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                    }
                }
                else
                {
                }


                Intent i = new Intent(CurlActivity_MenuBook2_Music6.this, CurlActivity_MenuBook2_Music6.class);
                i.putExtra("num", currentPageText);
                i.putExtra("num4", totalPagesText);
                i.putExtra("num5", selectedImagePath);
                i.putExtra("name_d", name_d);
                i.putExtra("mp_49", bookKey);
                i.putExtra("mp_50", bookFolder);
                startActivity(i);


                finish();


            }
        });





        // Visible only when the page has an .mp4 beside its image. It replaces the player through
        // PlayPauseAudio3 before opening CurlActivity_MenuBook2_Video2_Music6.
        button10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // PlayPauseAudio3 stops any audio still playing, then replaces the player.
                PlayPauseAudio3();

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui = Integer.valueOf(currentPageText);
                selectedImagePath = imagePaths.get(kiui);



                ArrayList<String> result = new ArrayList<String>();

                File dir = new File(Save_Path);
                if (dir.isDirectory())
                {
                    File[] listFiles = dir.listFiles();

                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                    }
                }
                else
                {
                }


                Intent i = new Intent(CurlActivity_MenuBook2_Music6.this, CurlActivity_MenuBook2_Video2_Music6.class);
                i.putExtra("num", currentPageText);
                i.putExtra("num4", totalPagesText);
                i.putExtra("num5", selectedImagePath);
                i.putExtra("name_d", name_d);
                i.putExtra("mp_49", bookKey);
                i.putExtra("mp_50", bookFolder);

                startActivity(i);


                finish();


            }
        });




        // Neither stops the audio nor finishes. It opens DialogSubNewBook over this screen with
        // the page index and its image path, as menu item 6 does.
        button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {



                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui = Integer.valueOf(currentPageText);
                nextImagePath = imagePaths.get(kiui);



                ArrayList<String> result = new ArrayList<String>();

                File dir = new File(Save_Path);
                if (dir.isDirectory())
                {
                    File[] listFiles = dir.listFiles();

                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                        // The toast or the alert appears when the folder is empty or missing, but
                        // the dialog activity below is started in either case.
                        Toast.makeText(getBaseContext(), bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
                    }
                }
                else
                {

									// Built on the activity, so the dialog has a window token.
									AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music6.this);
									alert.setTitle("Error!");
									alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
									alert.setPositiveButton("OK", null);
									alert.show();

                }



                Intent i = new Intent(CurlActivity_MenuBook2_Music6.this, DialogSubNewBook.class);
                i.putExtra("num", currentPageText);
                i.putExtra("num2", nextImagePath);
                i.putExtra("name_d", name_d);
                i.putExtra("mp_49", bookKey);
                i.putExtra("mp_50", bookFolder);

                startActivity(i);

            }
        });



        // Opens ClipActivitySearchNewBook with the current page and the page total; the same
        // intent as menu item 10.
        button3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayPauseAudio4();


                pageIndex = pagenum();
                String one = String.valueOf(pageIndex);







                Intent intent13 = new Intent(CurlActivity_MenuBook2_Music6.this, ClipActivitySearchNewBook.class);

                intent13.putExtra("num", one);
                intent13.putExtra("num4", totalPagesText);
                intent13.putExtra("name_d", name_d);
                intent13.putExtra("mp_49", bookKey);
                intent13.putExtra("mp_50", bookFolder);
                startActivity(intent13);
                finish();

            }
        });

        // Saves the current page to lastpage.txt and then opens CurlActivity_Orgbook at that page
        // without "num4", as menu item 9 does.
        button4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                PlayPauseAudio4();


                pageIndex = pagenum();
                String one = String.valueOf(pageIndex);


                // The file holds only the decimal page index with no newline, e.g. "7". Menu item
                // 7 reads it back. An IOException while writing is ignored, and navigation still
                // happens.
                String NEW_FILENAME = "lastpage.txt";
                File savefile = null;
                try {

                    savefile = new File(Save_Path + "/" + NEW_FILENAME);
                    FileOutputStream fos = new FileOutputStream(savefile);
                    fos.write(one.getBytes());
                    fos.close();
                } catch (IOException e) {
                }



                Intent i = new Intent(CurlActivity_MenuBook2_Music6.this, CurlActivity_Orgbook.class);
                i.putExtra("num", one);

                i.putExtra("name_d", name_d);
                i.putExtra("mp_49", bookKey);
                i.putExtra("mp_50", bookFolder);


                startActivity(i);

                finish();
            }
        });



        // Opens ClipActivityNewBookDelete. Here "num" carries the sorted image path and "txt"
        // carries the page index, unlike the other intents. Menu item 11 sends the same extras.
        button5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                PlayPauseAudio4();

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui = Integer.valueOf(currentPageText);
                nextImagePath = imagePaths.get(kiui);



                ArrayList<String> result = new ArrayList<String>();

                File dir = new File(Save_Path);
                if (dir.isDirectory())
                {
                    File[] listFiles = dir.listFiles();

                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                        Toast.makeText(getBaseContext(), bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
                    }
                }
                else
                {

									AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music6.this);
									alert.setTitle("Error!");
									alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
									alert.setPositiveButton("OK", null);
									alert.show();

                }



                Intent i = new Intent(CurlActivity_MenuBook2_Music6.this, ClipActivityNewBookDelete.class);

                i.putExtra("num", nextImagePath);
                i.putExtra("txt", currentPageText);

                i.putExtra("name_d", name_d);
                i.putExtra("mp_49", bookKey);
                i.putExtra("mp_50", bookFolder);


                startActivity(i);

                finish();

            }
        });

        // Opens the full-screen view with only "num", "num4" and "mp_50". Menu item 12 also sends
        // "name_d" and "mp_49".
        b3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                PlayPauseAudio4();
                pageIndex = pagenum();
                String one = String.valueOf(pageIndex);
                currentPageText = one;




                Intent i = new Intent(CurlActivity_MenuBook2_Music6.this, CurlActivity_MenuBook2_Full.class);
                i.putExtra("num", one);
                i.putExtra("num4", totalPagesText);


                i.putExtra("mp_50", bookFolder);



                startActivity(i);
                finish();


            }
        });

        // Hides the second panel; showBtn2 is the button that shows it.
        b4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                hidePanel2();
            }
        });



	}



    /**
     * The menu key toggles the custom menu and reports the event as handled. Every other key goes
     * to the default handling, so the back key reaches onBackPressed.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}


	/**
	 * Builds the twelve menu entries with ids 1..12, matching the cases in MenuItemSelectedEvent.
	 * They are installed only while the menu is hidden, and an exception from setMenuItems is
	 * shown in an alert instead of being thrown.
	 */
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		CustomMenuItem cmi;

		cmi = new CustomMenuItem();
		cmi.setCaption("일회듣기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi.setId(1);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("반복듣기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi.setId(2);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("연속듣기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi.setId(3);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("오디오끄기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_set_as);
		cmi.setId(4);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("현재페이지번호");
		cmi.setImageResourceId(android.R.drawable.ic_menu_mylocation);
		cmi.setId(5);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("메모보기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_edit);
		cmi.setId(6);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("이어읽기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_recent_history);
		cmi.setId(7);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("현재화일명");
		cmi.setImageResourceId(android.R.drawable.ic_menu_search);
		cmi.setId(8);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("원본북가기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_view);
		cmi.setId(9);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("페이지바로가기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_directions);
		cmi.setId(10);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("마이북삭제");
		cmi.setImageResourceId(android.R.drawable.ic_menu_delete);
		cmi.setId(11);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("전체화면으로");
		cmi.setImageResourceId(android.R.drawable.ic_menu_info_details);
		cmi.setId(12);
		menuItems.add(cmi);




		if (!mMenu.isShowing()) {
			try {
				mMenu.setMenuItems(menuItems);
			} catch (Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);

				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());

				alert.show();
			}
		}
	}

	/**
	 * Toggles the menu. When it opens, it is anchored on the curl view.
	 */
	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.curl));
		}
	}

	/**
	 * Runs the action of the chosen menu entry by id. Cases 1–4 and 7, 9–12 stop the audio and
	 * finish this screen. Cases 5, 6 and 8 open a dialog activity on top of it and leave the audio
	 * playing.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		switch (selection.getId()) {
            case 1:

                PlayPauseAudio4();

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui = Integer.valueOf(currentPageText);
                selectedImagePath = imagePaths.get(kiui);


                ArrayList<String> result = new ArrayList<String>();

                File dir = new File(Save_Path);
                if (dir.isDirectory())
                {
                    File[] listFiles = dir.listFiles();

                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                    }
                }
                else
                {
                }




                // Same destination and extras as button14.
                Intent intent = new Intent(this, CurlActivity_MenuBook2_Music5.class);
                intent.putExtra("num", currentPageText);
                intent.putExtra("num4", totalPagesText);
                intent.putExtra("num5", selectedImagePath);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookKey);
                intent.putExtra("mp_50", bookFolder);
                startActivity(intent);

                finish();


                break;
            case 2:

                PlayPauseAudio4();

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui2 = Integer.valueOf(currentPageText);
                selectedImagePath = imagePaths.get(kiui2);


                ArrayList<String> result2 = new ArrayList<String>();

                File dir2 = new File(Save_Path);
                if (dir2.isDirectory())
                {
                    File[] listFiles = dir2.listFiles();

                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result2.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                    }
                }
                else
                {
                }




                // Same destination and extras as button15.
                Intent intent2 = new Intent(this, CurlActivity_MenuBook2_Music55.class);
                intent2.putExtra("num", currentPageText);
                intent2.putExtra("num4", totalPagesText);
                intent2.putExtra("num5", selectedImagePath);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookKey);
                intent2.putExtra("mp_50", bookFolder);
                startActivity(intent2);

                finish();


                break;
            case 3:

                PlayPauseAudio4();

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui3 = Integer.valueOf(currentPageText);
                selectedImagePath = imagePaths.get(kiui3);


                ArrayList<String> result3 = new ArrayList<String>();

                File dir3 = new File(Save_Path);
                if (dir3.isDirectory())
                {
                    File[] listFiles = dir3.listFiles();

                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result3.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                    }
                }
                else
                {
                }




                // Same relaunch as button16, restarting the current page's audio.
                Intent intent3 = new Intent(this, CurlActivity_MenuBook2_Music6.class);
                intent3.putExtra("num", currentPageText);
                intent3.putExtra("num4", totalPagesText);
                intent3.putExtra("num5", selectedImagePath);
                intent3.putExtra("name_d", name_d);
                intent3.putExtra("mp_49", bookKey);
                intent3.putExtra("mp_50", bookFolder);
                startActivity(intent3);

                finish();


                break;
            case 4:

                PlayPauseAudio4();


                pageIndex = pagenum();
                String one = String.valueOf(pageIndex);






                // Same as button11: audio off, back to the plain book view.
                Intent intent4 = new Intent(CurlActivity_MenuBook2_Music6.this, CurlActivity_MenuBook2.class);
                intent4.putExtra("num", one);
                intent4.putExtra("num4", totalPagesText);
                intent4.putExtra("name_d", name_d);
                intent4.putExtra("mp_49", bookKey);
                intent4.putExtra("mp_50", bookFolder);

                startActivity(intent4);


                finish();



                break;
            case 5:





                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui4 = Integer.valueOf(currentPageText);
                nextImagePath = imagePaths.get(kiui4);



                ArrayList<String> result4 = new ArrayList<String>();

                File dir4 = new File(Save_Path);
                if (dir4.isDirectory())
                {
                    // Only names ending in ".jpg", in any letter case, are listed here, so the
                    // count below counts page images and ignores the sibling audio and text files.
                    File[] listFiles = dir4.listFiles(new FilenameFilter() {
                        @SuppressLint("DefaultLocale")
                        @Override
                        public boolean accept(File dir, String filename)
                        {
                            Boolean bOK = false;

                            if(filename.toLowerCase().endsWith(".jpg")){
                                bOK = true;
                            }

                            return bOK;
                        }
                    });

                    // selectedImagePath briefly holds the count as text before it is parsed. For
                    // example, 20 images give lastFileIndex 19 and lastFileIndexText "19", which
                    // is sent as "num4".
                    selectedImagePath =  String.valueOf(listFiles.length);
                    fileCount = Integer.valueOf(selectedImagePath);
                    lastFileIndex = fileCount-1;
                    lastFileIndexText = String.valueOf(lastFileIndex);


                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result4.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                        Toast.makeText(getBaseContext(), bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
                    }
                }
                else
                {

                    AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music6.this);
                    alert.setTitle("Error!");
                    alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
                    alert.setPositiveButton("OK", null);
                    alert.show();

                }



                // Opens DialogFile over this screen with the page index, its image path and the
                // last image index. Audio keeps playing.
                Intent intent32 = new Intent(this, DialogFile.class);
                intent32.putExtra("num", currentPageText);
                intent32.putExtra("num2", nextImagePath);
                intent32.putExtra("num4", lastFileIndexText);

                startActivity(intent32);




                break;
            case 6:



                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui5 = Integer.valueOf(currentPageText);
                nextImagePath = imagePaths.get(kiui5);



                ArrayList<String> result5 = new ArrayList<String>();

                File dir5 = new File(Save_Path);
                if (dir5.isDirectory())
                {
                    File[] listFiles = dir5.listFiles();



                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result5.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                        Toast.makeText(getBaseContext(), bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
                    }
                }
                else
                {

                    AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music6.this);
                    alert.setTitle("Error!");
                    alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
                    alert.setPositiveButton("OK", null);
                    alert.show();

                }


                // Same dialog and extras as button2.
                Intent intent323 = new Intent(this, DialogSubNewBook.class);
                intent323.putExtra("num", currentPageText);
                intent323.putExtra("num2", nextImagePath);
                intent323.putExtra("name_d", name_d);
                intent323.putExtra("mp_49", bookKey);
                intent323.putExtra("mp_50", bookFolder);

                startActivity(intent323);



                break;
            case 7:
                PlayPauseAudio4();

                // Reads lastpage.txt and joins its lines. One saved line such as "7" yields "7",
                // which becomes the "num" page for the plain book view.
                String s=Save_Path + "/lastpage.txt";
                try {
                    FileInputStream fis = new FileInputStream (s);
                    BufferedReader bufferReader = new BufferedReader (new InputStreamReader(fis));
                    String temp = "";
                    String num = "";
                    while((temp = bufferReader.readLine()) != null)
                        num += temp;
                    Log.v(null, ""+num);
                    // If reading fails, the catch below uses the current page index instead.
                    nextImagePath= ""+num;
                }
                catch (Exception e) {
                    nextImagePath = String.valueOf(pagenum());
                }

                // The toast shows the restored page over the total, e.g. with "7" and "12" the
                // page part reads 7/12.
                Toast t = Toast.makeText(getApplicationContext(),
                        "마이북 "+nextImagePath+"/"+totalPagesText + " P",
                        Toast.LENGTH_SHORT);

                t.setGravity(Gravity.BOTTOM, 0, 0);
                t.show();


                Intent intent323e = new Intent(this, CurlActivity_MenuBook2.class);
                intent323e.putExtra("num", nextImagePath);
                intent323e.putExtra("num4", totalPagesText);
                intent323e.putExtra("name_d", name_d);
                intent323e.putExtra("mp_49", bookKey);
                intent323e.putExtra("mp_50", bookFolder);
                startActivity(intent323e);

                finish();


                break;

            case 8:

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui6 = Integer.valueOf(currentPageText);
                // Uses the image path rather than the index, so DialogFile_Dir receives the same
                // three extras as DialogFile in case 5.
                nextImagePath = imagePaths.get(kiui6);



                ArrayList<String> result6 = new ArrayList<String>();

                File dir6 = new File(Save_Path);
                if (dir6.isDirectory())
                {
                    File[] listFiles = dir6.listFiles(new FilenameFilter() {
                        @SuppressLint("DefaultLocale")
                        @Override
                        public boolean accept(File dir, String filename)
                        {
                            Boolean bOK = false;

                            if(filename.toLowerCase().endsWith(".jpg")){
                                bOK = true;
                            }

                            return bOK;
                        }
                    });

                    selectedImagePath =  String.valueOf(listFiles.length);
                    fileCount = Integer.valueOf(selectedImagePath);
                    lastFileIndex = fileCount-1;
                    lastFileIndexText = String.valueOf(lastFileIndex);


                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result6.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                        Toast.makeText(getBaseContext(), bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
                    }
                }
                else
                {

                    AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music6.this);
                    alert.setTitle("Error!");
                    alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
                    alert.setPositiveButton("OK", null);
                    alert.show();

                }



                // Opens DialogFile_Dir over this screen without stopping audio or finishing.
                Intent intent324 = new Intent(this, DialogFile_Dir.class);
                intent324.putExtra("num", currentPageText);
                intent324.putExtra("num2", nextImagePath);
                intent324.putExtra("num4", lastFileIndexText);

                startActivity(intent324);




                break;
            case 9:
                PlayPauseAudio4();

                pageIndex = pagenum();
                String one2 = String.valueOf(pageIndex);


                // Same save as button4: the current index goes to lastpage.txt before
                // CurlActivity_Orgbook opens.
                String NEW_FILENAME = "lastpage.txt";
                File savefile = null;
                try {

                    savefile = new File(Save_Path + "/" + NEW_FILENAME);
                    FileOutputStream fos = new FileOutputStream(savefile);
                    fos.write(one2.getBytes());
                    fos.close();
                } catch (IOException e) {
                }



                Intent i2 = new Intent(CurlActivity_MenuBook2_Music6.this, CurlActivity_Orgbook.class);
                i2.putExtra("num", one2);

                i2.putExtra("name_d", name_d);
                i2.putExtra("mp_49", bookKey);
                i2.putExtra("mp_50", bookFolder);


                startActivity(i2);

                finish();


                break;
            case 10:
            PlayPauseAudio4();
            pageIndex = pagenum();
            String one3 = String.valueOf(pageIndex);


            // Same as button3.
            Intent i3 = new Intent(CurlActivity_MenuBook2_Music6.this, ClipActivitySearchNewBook.class);
            i3.putExtra("num", one3);
            i3.putExtra("num4", totalPagesText);


            i3.putExtra("name_d", name_d);
            i3.putExtra("mp_49", bookKey);
            i3.putExtra("mp_50", bookFolder);


            startActivity(i3);

            finish();
            break;

            case 11:

                PlayPauseAudio4();

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);
                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui7 = Integer.valueOf(currentPageText);
                nextImagePath = imagePaths.get(kiui7);

                ArrayList<String> result7 = new ArrayList<String>();
                File dir7 = new File(Save_Path);
                if (dir7.isDirectory())
                {
                    File[] listFiles = dir7.listFiles();
                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();
                            if (IsSupportedFile(filePath))
                            {
                                result7.add(filePath);
                            }
                            fileNum = listFiles.length;
                        }
                    }
                    else
                    {
                        Toast.makeText(getBaseContext(), bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
									AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music6.this);
									alert.setTitle("Error!");
									alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
									alert.setPositiveButton("OK", null);
									alert.show();
                }
                // Same extras as button5, with "num" carrying the path and "txt" carrying the page
                // index.
                Intent intent7 = new Intent(this, ClipActivityNewBookDelete.class);
                intent7.putExtra("num", nextImagePath);
                intent7.putExtra("txt", currentPageText);
                intent7.putExtra("name_d", name_d);
                intent7.putExtra("mp_49", bookKey);
                intent7.putExtra("mp_50", bookFolder);

                startActivity(intent7);
                finish();
                break;
            case 12:
                PlayPauseAudio4();
                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);
                // Unlike b3, this intent also forwards "name_d" and "mp_49".
                Intent intent8 = new Intent(this, CurlActivity_MenuBook2_Full.class);
                intent8.putExtra("num", currentPageText);
                intent8.putExtra("num4", totalPagesText);
                intent8.putExtra("name_d", name_d);
                intent8.putExtra("mp_49", bookKey);
                intent8.putExtra("mp_50", bookFolder);
                startActivity(intent8);
                finish();
            break;
		}
	}

    /**
     * Returns the current index so that the next onCreate after a configuration change reopens the
     * same page.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        return mCurlView.getCurrentIndex();
    }

    /**
     * Passes the activity's pause on to the curl view.
     */
    @Override
    public void onPause() {
        super.onPause();
        mCurlView.onPause();
    }

    /**
     * Passes the activity's resume on to the curl view.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCurlView.onResume();
    }



    /**
     * Returns the curl view's current page index, counting from 0. The static view must already be
     * set by onCreate.
     */
    public static int pagenum(){
        int CurrentIndex = mCurlView.getCurrentIndex();

        return CurrentIndex;

    }

    /**
     * Starts the current player if it is idle, or stops and resets it if it is playing. It then
     * builds a new player on url and prepares it synchronously. PlayPauseAudio2 starts that new
     * player, because it is not yet playing. Any exception during setup returns false; success
     * returns true.
     */
    private static boolean loadAudio(String url) {

        if (!player.isPlaying()) {
            player.start();
        } else {
            player.stop();
            player.reset();
        }

        try {
            player = new MediaPlayer();
            player.setDataSource(url);
            player.prepare();
            PlayPauseAudio2();
            return true;
        } catch (Exception e) {
            return false;
        }
    }



    /**
     * Toggles the player. When the player is not playing, it starts it and returns 0. When it is
     * playing, it stops, resets and releases it and returns 1. After a release the field still
     * refers to that released instance, so a new player must be assigned before any further use.
     */
    private static int PlayPauseAudio2(){

        int enlapsedSec = 0;

        if (!player.isPlaying()) {
            player.start();
        } else {
            player.stop();
            player.reset();
            player.release();
            enlapsedSec = 1;
        }

        return enlapsedSec;
    }

    /**
     * Stops and releases the current player while it is playing, then a new, unprepared player
     * replaces the field.
     */
    private void PlayPauseAudio3(){

        if (player.isPlaying()) {
            player.stop();
            player.reset();
            player.release();
        }

        player = new MediaPlayer();
    }

    /**
     * Stops, resets and releases the player only while it is playing, and does not replace it.
     * Handlers call it just before leaving for another screen, where this instance is not used
     * again.
     */
    private void PlayPauseAudio4(){

        if (player.isPlaying()) {
            player.stop();
            player.reset();
            player.release();
        }
    }


    /**
     * Posts on a new Handler, which needs the calling thread to have a Looper. After 1100 ms it
     * calls loadAudio on the file named 0.mp3 in the fixed newbook path built from bookFolder.
     */
    public static void toastAct(){
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable(){
            @Override
            public void run(){
                String one = String.valueOf(pagenum());





                loadAudio("file://mnt/sdcard/Android/data/com.jalsarix.ymyung/"+bookFolder+"/newbook/"+0+".mp3");


            }
        },1100);
    }

    /**
     * Stops and resets the current player, then schedules toastAct to load and start the fixed
     * audio file 1100 ms later.
     */
    public static void musicAct(){

        player.stop();
        player.reset();


        toastAct();





    }


    // Shows the page label and video button depending on which .txt/.page/.mp4 files exist for the current page
    public static void txtAct(){


        // The delay puts the label update after onCreate has bound textview and button10, which
        // happens after the call to txtAct.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable(){
            @Override
            public void run(){

                pageIndex = pagenum();
                currentPageText = String.valueOf(pageIndex);

                // Sorted the same way as updatePage before indexing, so the path matches the page
                // on screen. The index must exist in imagePaths.
                Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
                int kiui = Integer.valueOf(currentPageText);
                nextImagePath = imagePaths.get(kiui);



                ArrayList<String> result = new ArrayList<String>();

                File dir = new File(Save_Path);
                if (dir.isDirectory())
                {
                    File[] listFiles = dir.listFiles();

                    if (listFiles.length > 0)
                    {
                        for (int i = 0; i < listFiles.length; i++)
                        {
                            String filePath = listFiles[i].getAbsolutePath();

                            if (IsSupportedFile(filePath))
                            {
                                result.add(filePath);
                            }
                            fileNum = listFiles.length;

                        }
                    }
                    else
                    {
                    }
                }
                else
                {
                }

                // The three sibling files are the image path plus ".txt", ".page" and ".mp4". A
                // ".page" file adds "C" to the label, a ".txt" file adds "M", and both give "CM".
                // An ".mp4" file shows the video button.
                String CurrentFilename = nextImagePath+".txt";
                File oggFile = new File(CurrentFilename);
                String CurrentFilename2 = nextImagePath+".page";
                File oggFile2 = new File(CurrentFilename2);
                String CurrentFilename3 = nextImagePath+".mp4";
                File oggFile3 = new File(CurrentFilename3);

                // Example: page 3 of "12" with .txt and .mp4 files but no .page file reaches the
                // third branch. That branch shows "M 3/12" in blue and makes button10 visible.
                if (oggFile.exists() && oggFile2.exists() && oggFile3.exists()){
                    textview.setText("CM " + currentPageText +"/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.VISIBLE);
                }else if (oggFile.exists() && oggFile2.exists() && !oggFile3.exists()) {
                    textview.setText("CM " + currentPageText +"/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.INVISIBLE);
                }else if (oggFile.exists() && !oggFile2.exists() && oggFile3.exists()) {
                    textview.setText("M " + currentPageText +"/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.VISIBLE);
                }else if (oggFile.exists() && !oggFile2.exists() && !oggFile3.exists()) {
                    textview.setText("M " + currentPageText +"/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.INVISIBLE);
                }else if (!oggFile.exists() && oggFile2.exists() && oggFile3.exists()) {
                    textview.setText("C " + currentPageText +"/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.VISIBLE);
                }else if (!oggFile.exists() && oggFile2.exists() && !oggFile3.exists()) {
                    textview.setText("C " + currentPageText +"/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.INVISIBLE);
                }else if (!oggFile.exists() && !oggFile2.exists() && oggFile3.exists()) {
                    textview.setText(currentPageText +"/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.VISIBLE);
                }else if (!oggFile.exists() && !oggFile2.exists() && !oggFile3.exists()) {
                    textview.setText(currentPageText +"/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(View.INVISIBLE);
                }else{
                    textview.setText(currentPageText +"/" + totalPagesText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLACK);
                    button10.setVisibility(View.INVISIBLE);
                }

                mHandler.removeMessages(0);

            }
        },1000);





    }




    /**
     * Returns the paths in Save_Path whose names end in ".jpg" and whose extension also passes
     * IsSupportedFile; both tests must hold. The list is unsorted, so callers sort it. When the
     * folder is empty or missing, it shows a toast or an alert and returns an empty list.
     */
    public ArrayList<String> getFilePaths()
    {
        ArrayList<String> result = new ArrayList<String>();

        File directory = new File(Save_Path);

        if (directory.isDirectory())
        {
            File[] listFiles = directory.listFiles(new FilenameFilter() {
                @SuppressLint("DefaultLocale")
                @Override
                public boolean accept(File dir, String filename)
                {
                    Boolean bOK = false;

                    // The name is lower-cased with the default locale, so "P01.JPG" is accepted as
                    // well as "p01.jpg".
                    if(filename.toLowerCase().endsWith(".jpg")){
                        bOK = true;
                    }

                    return bOK;
                }
            });

            if (listFiles.length > 0)
            {
                for (int i = 0; i < listFiles.length; i++)
                {
                    String filePath = listFiles[i].getAbsolutePath();

                    if (IsSupportedFile(filePath))
                    {
                        result.add(filePath);
                    }
                    fileNum = listFiles.length;

                }
            }
            else
            {
                Toast.makeText(getBaseContext(), bookFolder + " is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music6.this);
            alert.setTitle("Error!");
            alert.setMessage(bookFolder +"/newbook" + "directory path is not valid! Please set the image directory name AppConstant.java class");
            alert.setPositiveButton("OK", null);
            alert.show();


        }

        return result;
    }


    /**
     * Takes the text after the last dot, lower-cased, and checks it against AppConstant.FILE_EXTN;
     * e.g. "/x/03.JPG" gives "jpg". A path with no dot gives lastIndexOf -1, so the whole path is
     * checked.
     */
    private static boolean IsSupportedFile(String filePath)
    {
        String ext = filePath.substring((filePath.lastIndexOf(".") + 1), filePath.length());

        if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
            return true;
        else
            return false;
    }


    /**
     * Supplies the curl view with pages. The count is pageCount, from "num4" + 1. Each draw
     * rebuilds and sorts imagePaths, then decodes the image at the page's index, so the folder
     * must hold at least pageCount page images.
     */
    private class PageProvider implements CurlView.PageProvider {



		@Override
		public int getPageCount() {

            return pageCount;
		}

		@SuppressLint("SdCardPath")
        @Override
		public void updatePage(CurlPage page, int width, int height, int index) {


            // Rebuilt on every page draw, so images added to or removed from the folder show up on
            // the next draw. Handlers also read this shared list.
            imagePaths = getFilePaths();
            // The sort follows the page numbers in the file names, so "02.jpg" comes before
            // "010.jpg".
            Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
            // Indices 0 to 40 take the image at that position in the sorted list. Any higher index
            // falls to the default, which does the same.
            switch (index) {
                case 0:
                    // Decodes the full-size file each time; the same image fills both sides of the
                    // page.
                    Bitmap front = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front, CurlPage.SIDE_BOTH);



                    // argb(127, 255, 255, 255) is 0x7FFFFFFF, a white at about half opacity,
                    // applied only to the back side.
                    int color = Color.argb(127, 255, 255, 255);
                    page.setColor(color, CurlPage.SIDE_BACK);
                    break;
                case 1:
                    Bitmap front2 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front2, CurlPage.SIDE_BOTH);

                    int color2 = Color.argb(127, 255, 255, 255);
                    page.setColor(color2, CurlPage.SIDE_BACK);
                    break;
                case 2:
                    Bitmap front3 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front3, CurlPage.SIDE_BOTH);

                    int color3 = Color.argb(127, 255, 255, 255);
                    page.setColor(color3, CurlPage.SIDE_BACK);
                    break;
                case 3:
                    Bitmap front4 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front4, CurlPage.SIDE_BOTH);

                    int color4 = Color.argb(127, 255, 255, 255);
                    page.setColor(color4, CurlPage.SIDE_BACK);
                    break;
                case 4:
                    Bitmap front5 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front5, CurlPage.SIDE_BOTH);

                    int color5 = Color.argb(127, 255, 255, 255);
                    page.setColor(color5, CurlPage.SIDE_BACK);
                    break;
                case 5:
                    Bitmap front6 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front6, CurlPage.SIDE_BOTH);

                    int color6 = Color.argb(127, 255, 255, 255);
                    page.setColor(color6, CurlPage.SIDE_BACK);
                    break;
                case 6:
                    Bitmap front7 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front7, CurlPage.SIDE_BOTH);

                    int color7 = Color.argb(127, 255, 255, 255);
                    page.setColor(color7, CurlPage.SIDE_BACK);
                    break;
                case 7:
                    Bitmap front8 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front8, CurlPage.SIDE_BOTH);

                    int color8 = Color.argb(127, 255, 255, 255);
                    page.setColor(color8, CurlPage.SIDE_BACK);
                    break;
                case 8:
                    Bitmap front9 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front9, CurlPage.SIDE_BOTH);

                    int color9 = Color.argb(127, 255, 255, 255);
                    page.setColor(color9, CurlPage.SIDE_BACK);
                    break;
                case 9:
                    Bitmap front10 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front10, CurlPage.SIDE_BOTH);

                    int color10 = Color.argb(127, 255, 255, 255);
                    page.setColor(color10, CurlPage.SIDE_BACK);
                    break;
                case 10:
                    Bitmap front11 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front11, CurlPage.SIDE_BOTH);

                    int color11 = Color.argb(127, 255, 255, 255);
                    page.setColor(color11, CurlPage.SIDE_BACK);
                    break;
                case 11:
                    Bitmap front12 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front12, CurlPage.SIDE_BOTH);

                    int color12 = Color.argb(127, 255, 255, 255);
                    page.setColor(color12, CurlPage.SIDE_BACK);
                    break;
                case 12:
                    Bitmap front13 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front13, CurlPage.SIDE_BOTH);

                    int color13 = Color.argb(127, 255, 255, 255);
                    page.setColor(color13, CurlPage.SIDE_BACK);
                    break;
                case 13:
                    Bitmap front14 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front14, CurlPage.SIDE_BOTH);

                    int color14 = Color.argb(127, 255, 255, 255);
                    page.setColor(color14, CurlPage.SIDE_BACK);
                    break;
                case 14:
                    Bitmap front15 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front15, CurlPage.SIDE_BOTH);

                    int color15 = Color.argb(127, 255, 255, 255);
                    page.setColor(color15, CurlPage.SIDE_BACK);
                    break;
                case 15:
                    Bitmap front16 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front16, CurlPage.SIDE_BOTH);

                    int color16 = Color.argb(127, 255, 255, 255);
                    page.setColor(color16, CurlPage.SIDE_BACK);
                    break;
                case 16:
                    Bitmap front17 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front17, CurlPage.SIDE_BOTH);

                    int color17 = Color.argb(127, 255, 255, 255);
                    page.setColor(color17, CurlPage.SIDE_BACK);
                    break;
                case 17:
                    Bitmap front18 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front18, CurlPage.SIDE_BOTH);

                    int color18 = Color.argb(127, 255, 255, 255);
                    page.setColor(color18, CurlPage.SIDE_BACK);
                    break;
                case 18:
                    Bitmap front19 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front19, CurlPage.SIDE_BOTH);

                    int color19 = Color.argb(127, 255, 255, 255);
                    page.setColor(color19, CurlPage.SIDE_BACK);
                    break;
                case 19:
                    Bitmap front20 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front20, CurlPage.SIDE_BOTH);

                    int color20 = Color.argb(127, 255, 255, 255);
                    page.setColor(color20, CurlPage.SIDE_BACK);
                    break;
                case 20:
                    Bitmap front21 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front21, CurlPage.SIDE_BOTH);

                    int color21 = Color.argb(127, 255, 255, 255);
                    page.setColor(color21, CurlPage.SIDE_BACK);
                    break;
                case 21:
                    Bitmap front22 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front22, CurlPage.SIDE_BOTH);

                    int color22 = Color.argb(127, 255, 255, 255);
                    page.setColor(color22, CurlPage.SIDE_BACK);
                    break;
                case 22:
                    Bitmap front23 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front23, CurlPage.SIDE_BOTH);

                    int color23 = Color.argb(127, 255, 255, 255);
                    page.setColor(color23, CurlPage.SIDE_BACK);
                    break;
                case 23:
                    Bitmap front24 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front24, CurlPage.SIDE_BOTH);

                    int color24 = Color.argb(127, 255, 255, 255);
                    page.setColor(color24, CurlPage.SIDE_BACK);
                    break;
                case 24:
                    Bitmap front25 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front25, CurlPage.SIDE_BOTH);

                    int color25 = Color.argb(127, 255, 255, 255);
                    page.setColor(color25, CurlPage.SIDE_BACK);
                    break;
                case 25:
                    Bitmap front26 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front26, CurlPage.SIDE_BOTH);

                    int color26 = Color.argb(127, 255, 255, 255);
                    page.setColor(color26, CurlPage.SIDE_BACK);
                    break;
                case 26:
                    Bitmap front27 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front27, CurlPage.SIDE_BOTH);

                    int color27 = Color.argb(127, 255, 255, 255);
                    page.setColor(color27, CurlPage.SIDE_BACK);
                    break;
                case 27:
                    Bitmap front28 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front28, CurlPage.SIDE_BOTH);

                    int color28 = Color.argb(127, 255, 255, 255);
                    page.setColor(color28, CurlPage.SIDE_BACK);
                    break;
                case 28:
                    Bitmap front29 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front29, CurlPage.SIDE_BOTH);

                    int color29 = Color.argb(127, 255, 255, 255);
                    page.setColor(color29, CurlPage.SIDE_BACK);
                    break;
                case 29:
                    Bitmap front30 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front30, CurlPage.SIDE_BOTH);

                    int color30 = Color.argb(127, 255, 255, 255);
                    page.setColor(color30, CurlPage.SIDE_BACK);
                    break;
                case 30:
                    Bitmap front31 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front31, CurlPage.SIDE_BOTH);

                    int color31 = Color.argb(127, 255, 255, 255);
                    page.setColor(color31, CurlPage.SIDE_BACK);
                    break;
                case 31:
                    Bitmap front32 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front32, CurlPage.SIDE_BOTH);

                    int color32 = Color.argb(127, 255, 255, 255);
                    page.setColor(color32, CurlPage.SIDE_BACK);
                    break;
                case 32:
                    Bitmap front33 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front33, CurlPage.SIDE_BOTH);

                    int color33 = Color.argb(127, 255, 255, 255);
                    page.setColor(color33, CurlPage.SIDE_BACK);
                    break;
                case 33:
                    Bitmap front34 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front34, CurlPage.SIDE_BOTH);

                    int color34 = Color.argb(127, 255, 255, 255);
                    page.setColor(color34, CurlPage.SIDE_BACK);
                    break;
                case 34:
                    Bitmap front35 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front35, CurlPage.SIDE_BOTH);

                    int color35 = Color.argb(127, 255, 255, 255);
                    page.setColor(color35, CurlPage.SIDE_BACK);
                    break;
                case 35:
                    Bitmap front36 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front36, CurlPage.SIDE_BOTH);

                    int color36 = Color.argb(127, 255, 255, 255);
                    page.setColor(color36, CurlPage.SIDE_BACK);
                    break;
                case 36:
                    Bitmap front37 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front37, CurlPage.SIDE_BOTH);

                    int color37 = Color.argb(127, 255, 255, 255);
                    page.setColor(color37, CurlPage.SIDE_BACK);
                    break;
                case 37:
                    Bitmap front38 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front38, CurlPage.SIDE_BOTH);

                    int color38 = Color.argb(127, 255, 255, 255);
                    page.setColor(color38, CurlPage.SIDE_BACK);
                    break;
                case 38:
                    Bitmap front39 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front39, CurlPage.SIDE_BOTH);

                    int color39 = Color.argb(127, 255, 255, 255);
                    page.setColor(color39, CurlPage.SIDE_BACK);
                    break;
                case 39:
                    Bitmap front40 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front40, CurlPage.SIDE_BOTH);

                    int color40 = Color.argb(127, 255, 255, 255);
                    page.setColor(color40, CurlPage.SIDE_BACK);
                    break;
                case 40:
                    Bitmap front41 = BitmapFactory.decodeFile((imagePaths.get(index).toString()));
                    page.setBitmap(front41, CurlPage.SIDE_BOTH);

                    int color41 = Color.argb(127, 255, 255, 255);
                    page.setColor(color41, CurlPage.SIDE_BACK);
                    break;

                // Reached for page indices above 40, which take their image the same way.
                default:

                    // Decodes by the same index rule as cases 0–40, so every index uses its
                    // position in the sorted list.
                    Bitmap front_d = BitmapFactory.decodeFile((imagePaths.get(index).toString()));

                    page.setBitmap(front_d, CurlPage.SIDE_BOTH);
                    int color_d = Color.argb(127, 255, 255, 255);
                    page.setColor(color_d, CurlPage.SIDE_BACK);
                    break;
            }
        }
    }

	/**
	 * Picks the curl view's layout from the new size. Wider than tall uses view mode 2; taller or
	 * square uses mode 1. Both use zero margins.
	 */
	private class SizeChangedObserver implements
			CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			if (w > h) {
				mCurlView.setViewMode(2);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			} else {
				mCurlView.setViewMode(1);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);

			}
		}
	}

	/**
	 * Copies the stored brightness into the seek bar before sliding the panel in, so the bar
	 * matches the current level when it appears.
	 */
	private void showPanel() {
		Animation slide = null;

		slide = AnimationUtils.loadAnimation(this, R.anim.translate_left);

		seekbar.setProgress(brightness);
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(slide);
	}

    /**
     * Slides in the second panel. It has no seek bar to update; b4 hides it.
     */
    private void showPanel2() {
        Animation slide = null;

        slide = AnimationUtils.loadAnimation(this, R.anim.translate_left2);

        panel2.setVisibility(View.VISIBLE);
        panel2.startAnimation(slide);
    }

	/**
	 * Clamps to 10..100 and stores the value. The window's screenBrightness then gets value/100,
	 * e.g. 5 becomes 10 and then 0.1, and 73 becomes 0.73. It affects only this window's
	 * attributes.
	 */
	private void setBrightness(int brightness) {

		if (brightness < 10) {
			brightness = 10;
		} else if (brightness > 100) {
			brightness = 100;
		}

		this.brightness = brightness;

		WindowManager.LayoutParams layoutParams = this.getWindow()
				.getAttributes();
		layoutParams.screenBrightness = brightness / (float) 100;

		this.getWindow().setAttributes(layoutParams);
	}

	/**
	 * Starts the slide-out animation, then sets the panel to GONE in the same call.
	 */
	private void hidePanel() {
		Animation slide = AnimationUtils.loadAnimation(this,
				R.anim.translate_right);

		panel.startAnimation(slide);
		panel.setVisibility(View.GONE);
	}

    private void hidePanel2() {
        Animation slide = AnimationUtils.loadAnimation(this,
                R.anim.translate_right2);

        panel2.startAnimation(slide);
        panel2.setVisibility(View.GONE);
    }


    /**
     * The back key opens the exit confirmation instead of closing the screen right away.
     */
    @Override
    public void onBackPressed() {

        confirmExit();

    }

    /**
     * The message shows the page index read when the dialog opens. "Yes" stops the audio, reads
     * the page again, writes it to lastpage.txt (ignoring IOException) and finishes. "No" only
     * dismisses the dialog.
     */
    public void confirmExit() {

        pageIndex = pagenum();
        String one = String.valueOf(pageIndex);

        new AlertDialog.Builder(this)
                .setTitle(name_d)
                .setMessage("닫으시겠습니까? (나중에 마이북 " + one + " P에서 이어읽기하실 수 있습니다.)")
                .setPositiveButton("예", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        PlayPauseAudio4();

                        pageIndex = pagenum();
                        String one = String.valueOf(pageIndex);

                        String NEW_FILENAME = "lastpage.txt";
                        File savefile = null;
                        try {
                            savefile = new File(Save_Path + "/" + NEW_FILENAME);
                            FileOutputStream fos = new FileOutputStream(savefile);
                            fos.write(one.getBytes());
                            fos.close();
                        } catch (IOException e) {
                        }

                        CurlActivity_MenuBook2_Music6.this.finish();
                    }
                })
                .setNegativeButton("아니오", null)
                .show();

    }


	/**
	 * Applies brightness live while the bar moves and prints the level in text01. Lifting the
	 * finger hides the brightness panel.
	 */
	class MyOnSeekBarChangeListener implements OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			setBrightness(progress);
			text01.setText("밝기 수준 : " + progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

			hidePanel();
		}
	}

}
