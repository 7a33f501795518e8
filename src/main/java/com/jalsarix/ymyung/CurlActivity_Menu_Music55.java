/*
 * Shows a book as page-curl images read from a per-book folder on external storage and plays each
 * page's mp3 on a loop while it is open. onCreate reads the intent extras (start page, page count
 * text, title, two folder ids), builds Save_Path, wires the CurlView to PageProvider and
 * SizeChangedObserver, and schedules txtAct, which labels the page after a delay and starts its
 * audio through loadAudio. Nearly every button and menu item stops the audio with PlayPauseAudio3,
 * reads the current index with pagenum, and starts a sibling screen with the same extras, usually
 * finishing this one. The view, player, handler and paths are static so the static helpers can
 * reach them, and each new instance overwrites them. lastpage.txt in the book folder holds the
 * page used by the resume actions.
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
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * A reader screen that loops page audio. It handles the custom menu itself through
 * MenuItemSelectedEvent and the hardware menu key.
 */
public class CurlActivity_Menu_Music55 extends Activity implements
        CustomMenu.OnMenuItemSelectedListener {
    /**
     * Ids 1 to 12 are given to the menu items in loadMenuItems and matched in
     * MenuItemSelectedEvent. Each must stay unique, or the switch sends two items to the same
     * case.
     */
    public static final int MENU_ITEM_1 = 1;

    public static final int MENU_ITEM_2 = 2;

    public static final int MENU_ITEM_3 = 3;

    public static final int MENU_ITEM_4 = 4;

    public static final int MENU_ITEM_5 = 5;

    public static final int MENU_ITEM_6 = 6;

    public static final int MENU_ITEM_7 = 7;

    public static final int MENU_ITEM_8 = 8;

    public static final int MENU_ITEM_9 = 9;

    public static final int MENU_ITEM_10 = 10;

    public static final int MENU_ITEM_11 = 11;

    public static final int MENU_ITEM_12 = 12;

    /**
     * Built in onCreate before loadMenuItems fills it. doMenu shows it over the curl view and
     * hides it again.
     */
    private CustomMenu mMenu;

    /**
     * Field initializers run when the instance is constructed, before onCreate assigns bookFolder.
     * So this uses the static value left by an earlier instance, or the text "null" when there is
     * none.
     */
    String Save_folder = "/" + bookFolder;

    Button btn;

    /**
     * Set to startPage in onCreate and handed to the CurlView as its first index.
     */
    int index = 0;

    Bitmap bitmap;

    private SeekBar seekbar;

    private View panel;

    private View panel2;

    private TextView text01;

    private ArrayList<String> imagePaths = new ArrayList<String>();

    /**
     * Last brightness applied, from 10 to 100. showPanel puts it back on the seek bar, so the bar
     * opens where the user left it.
     */
    private int brightness = 50;

    /**
     * Static so the delayed runnable in txtAct can write the page label without an instance. Each
     * onCreate rebinds it to the new layout.
     */
    static TextView textview;

    /**
     * The button that opens the video screen. txtAct shows it only when the page has a .mp4 file.
     */
    static Button button10;

    /**
     * Static so pagenum and the static audio helpers can read the current index. The most recently
     * created instance owns it.
     */
    private static CurlView mCurlView;

    /**
     * Shared player for the page audio. loadAudio swaps in a fresh instance for each track, and
     * PlayPauseAudio3 releases it without replacing it, so code that stays on screen afterwards
     * must assign a new one, as the bt1 handler does.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Created lazily on the first txtAct or toastAct call, on the main thread. It holds the
     * delayed audio starts that PlayPauseAudio3 cancels.
     */
    private static Handler mHandler;

    /**
     * Zero-based page index read from the CurlView just before each navigation. Its text form is
     * passed as the "num" extra.
     */
    static int currentPage;

    static int intt;

    String numText;

    /**
     * The "num4" extra exactly as received. It is forwarded unchanged and shown after the slash in
     * the page label, while pageCount adds one to it.
     */
    static String pageCountText;

    /**
     * Number of pages PageProvider reports, one more than "num4". For example, "30" gives 31
     * pages, indices 0 to 30.
     */
    int pageCount;

    int fileNumber;

    File[] listFiles;

    URL url;

    /**
     * Index the book opens at: "num" parsed as an int, or 0 when that extra is absent.
     */
    int startPage;

    String spareText;

    String selectnum;

    int spareInt44, spareInt45;

    String spareText46;

    /**
     * Title text passed between screens. confirmExit uses it as the dialog title.
     */
    String name_d;

    /**
     * Book folder on external storage, for example ".../Android/data/com.jalsarix.ymyung/b1" for
     * folder "b1". It holds the page jpgs, the .txt, .page and .mp4 markers, .nomedia and
     * lastpage.txt.
     */
    static String Save_Path;

    /**
     * Text read from lastpage.txt by the resume actions. It stays at its previous value, null at
     * first, when the read fails.
     */
    String savedPageText;

    /**
     * Field form of the page text. The bare name inside MenuItemSelectedEvent refers to a local
     * instead, except where it is written as this.pageText.
     */
    String pageText;

    String spareText4;

    int spareInt5;

    /**
     * The "mp_49" extra, only forwarded to the next screen.
     */
    String bookFolderId;

    /**
     * The "mp_50" extra, the folder name under the app data directory. It forms Save_Path and the
     * mp3 path in the audio helpers.
     */
    static String bookFolder;

    /**
     * Order matters here: both layouts must be attached before the views are looked up. The extras
     * must be read before Save_Path and the CurlView are set up, and txtAct is only scheduled, so
     * it runs after the media player below exists.
     */
    @SuppressLint("CutPasteId")
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final Window win = getWindow();

        // The base layout holds the curl view and the page controls. The inflated overlay is then
        // added on top with wrap-content size.
        win.setContentView(R.layout.main_curl8);

        final LayoutInflater Inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final RelativeLayout linear = (RelativeLayout) Inflater.inflate(
                R.layout.test5, null);

        final RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        win.addContentView(linear, paramlinear);

        // These lookups run after both layouts are attached to the window, so ids from either
        // layout resolve.
        panel = findViewById(R.id.panel01);

        panel2 = findViewById(R.id.panel02);

        text01 = (TextView) findViewById(R.id.text01);

        seekbar = (SeekBar) findViewById(R.id.seekbar01);

        final Button showBtn = (Button) findViewById(R.id.showBtn);

        final Button showBtn2 = (Button) findViewById(R.id.showBtn2);

        showBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showPanel();
            }
        });

        showBtn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showPanel2();
            }
        });

        // Moving the bar changes window brightness at once, and releasing it hides the panel.
        seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());

        // Four items per row in portrait and eight in landscape. Selecting an item hides the menu.
        mMenu = new CustomMenu(this, this, getLayoutInflater());

        mMenu.setHideOnSelect(true);

        mMenu.setItemsPerLineInPortraitOrientation(4);

        mMenu.setItemsPerLineInLandscapeOrientation(8);

        // Must run after mMenu exists, because it fills that menu.
        loadMenuItems();

        // getExtras must return a bundle, and "num4" must be decimal digits, or Integer.valueOf
        // throws and the screen fails to open.
        Bundle extras = getIntent().getExtras();

        numText = extras.getString("num");

        pageCountText = extras.getString("num4");

        name_d = extras.getString("name_d");

        bookFolderId = extras.getString("mp_49");

        bookFolder = extras.getString("mp_50");

        pageCount = Integer.valueOf(extras.getString("num4")) + 1;

        // "num" is absent when a resume read of lastpage.txt failed and passed null, so the book
        // opens at page 0. Text that is not a number makes parseInt throw.
        if (numText == null) {

            startPage = 0;

        } else {

            startPage = Integer.parseInt(numText);

        }

        // Save_Path is only rebuilt when storage is mounted. Otherwise it keeps the static value
        // from an earlier instance, null if none set it.
        String ext = Environment.getExternalStorageState();

        if (ext.equals(Environment.MEDIA_MOUNTED))

        {

            Save_Path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.ymyung"
                    + File.separator
                    + bookFolder;

        }

        index = startPage;

        mCurlView = (CurlView) findViewById(R.id.curl);

        // The provider and size observer are attached before the index is set, so the view can ask
        // for page bitmaps and the page count when it moves to the start page.
        mCurlView.setPageProvider(new PageProvider()); // CurlView's 페이지 취급 메서드

        mCurlView.setSizeChangedObserver(new SizeChangedObserver());

        mCurlView.setCurrentIndex(index); // CurlView의 페이지 표시 지표

        mCurlView.setBackgroundColor(0xFFC0C0C0); // CurlView의 배경색

        textview = (TextView) findViewById(R.id.txt1);

        button10 = (Button) findViewById(R.id.txt2);

        // Hidden until txtAct finds a .mp4 for the page.
        button10.setVisibility(Button.INVISIBLE);

        Button button11 = (Button) findViewById(R.id.btn11);

        Button button14 = (Button) findViewById(R.id.btn14);

        Button button15 = (Button) findViewById(R.id.btn15);

        Button button16 = (Button) findViewById(R.id.btn16);

        Button bt1 = (Button) findViewById(R.id.bt01);

        Button bt2 = (Button) findViewById(R.id.bt02);

        Button bt3 = (Button) findViewById(R.id.bt03);

        Button btn2 = (Button) findViewById(R.id.btn02);

        Button btn3 = (Button) findViewById(R.id.btn03);

        Button btn4 = (Button) findViewById(R.id.btn04);

        Button btn5 = (Button) findViewById(R.id.btn05);

        Button b1 = (Button) findViewById(R.id.b01);

        Button b3 = (Button) findViewById(R.id.b03);

        Button b4 = (Button) findViewById(R.id.b04);

        // Runs 900 ms later. It reads the CurlView index, labels the page and starts the page's
        // mp3 on the player created below.
        txtAct();

        /**
         * 오디오 사용을 위한 구문
         */
        mediaPlayer = new MediaPlayer(); // 오디오 플레이어 사용을 위한 new

        // Only this first player carries the listener. loadAudio replaces it with new players that
        // have none, and those loop, so a completion toast would not normally follow them.
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() { // 오디오 종료시

                    public void onCompletion(MediaPlayer player) { // 알림창

                        Toast.makeText(getBaseContext(), "오디오 종료됨",
                                Toast.LENGTH_LONG).show();

                    }

                });

        // Each navigation handler stops the audio first, because the player is static and would
        // keep playing behind the next screen. It then passes the current index as "num" with the
        // other extras and finishes this screen.
        button11.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                PlayPauseAudio3();
                currentPage = pagenum();
                String pageText = String.valueOf(currentPage);

                Intent intent2 = new Intent(CurlActivity_Menu_Music55.this,
                        CurlActivity_Menu.class);
                intent2.putExtra("num", pageText);
                intent2.putExtra("num4", pageCountText);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookFolderId);
                intent2.putExtra("mp_50", bookFolder);

                startActivity(intent2);
                finish();

            }
        });

        // Goes to CurlActivity_Menu_Music5 at the same page.
        button14.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                PlayPauseAudio3();
                currentPage = pagenum();
                String pageText = String.valueOf(currentPage);
                Intent intent2 = new Intent(CurlActivity_Menu_Music55.this,
                        CurlActivity_Menu_Music5.class);
                intent2.putExtra("num", pageText);
                intent2.putExtra("num4", pageCountText);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookFolderId);
                intent2.putExtra("mp_50", bookFolder);

                startActivity(intent2);
                finish();
            }
        });

        // Starts a new copy of this screen at the current page, which reloads the page and
        // restarts its audio from the beginning.
        button15.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                PlayPauseAudio3();
                currentPage = pagenum();
                String pageText = String.valueOf(currentPage);
                Intent intent2 = new Intent(CurlActivity_Menu_Music55.this,
                        CurlActivity_Menu_Music55.class);
                intent2.putExtra("num", pageText);
                intent2.putExtra("num4", pageCountText);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookFolderId);
                intent2.putExtra("mp_50", bookFolder);

                startActivity(intent2);
                finish();
            }
        });

        // Goes to CurlActivity_Menu_Music6 at the same page.
        button16.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                PlayPauseAudio3();
                currentPage = pagenum();
                String pageText = String.valueOf(currentPage);
                Intent intent2 = new Intent(CurlActivity_Menu_Music55.this,
                        CurlActivity_Menu_Music6.class);

                intent2.putExtra("num", pageText);
                intent2.putExtra("num4", pageCountText);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookFolderId);
                intent2.putExtra("mp_50", bookFolder);

                startActivity(intent2);
                finish();

            }
        });

        // This is the video button, made visible by txtAct only when a .mp4 exists for the page.
        button10.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                PlayPauseAudio3();
                currentPage = pagenum();
                String pageText = String.valueOf(currentPage);
                Intent intent2 = new Intent(CurlActivity_Menu_Music55.this,
                        CurlActivity_Menu_Video2_Music55.class);
                intent2.putExtra("num", pageText);
                intent2.putExtra("num4", pageCountText);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookFolderId);
                intent2.putExtra("mp_50", bookFolder);

                startActivity(intent2);
                finish();

            }
        });

        // Marks the current page by writing "<index>.page" in Save_Path with the content of
        // .nomedia. This screen stays open, so audio is stopped but the screen does not finish.
        bt1.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                // A 1 means the player was just released. It is replaced so later isPlaying calls
                // here act on a live object. The new one has no data source, so nothing plays
                // until the audio is loaded again.
                if (PlayPauseAudio3() == 1) {
                    mediaPlayer = new MediaPlayer();
                }
                currentPage = pagenum();
                String pageText = String.valueOf(currentPage);

                try {

                    // The marker's content comes from .nomedia. If either file cannot be opened,
                    // the trace is printed and no marker is written. The channels and streams are
                    // closed only when every step succeeds.
                    FileInputStream inputStream = new FileInputStream(
                            Save_Path + "/.nomedia");

                    FileOutputStream outputStream = new FileOutputStream(
                            Save_Path + "/" + pageText + ".page");

                    FileChannel fcin = inputStream.getChannel();

                    FileChannel fcout = outputStream.getChannel();

                    long size = fcin.size();

                    fcin.transferTo(0, size, fcout);

                    fcout.close();

                    fcin.close();

                    outputStream.close();

                    inputStream.close();

                } catch (FileNotFoundException e) {

                    e.printStackTrace();

                } catch (IOException e) {

                    e.printStackTrace();

                }

                // Shown whether or not the copy succeeded. txtAct only reads the marker when the
                // screen is next created.
                Toast.makeText(getBaseContext(), pageText + " 페이지가 책갈피로 등록되었습니다.",
                        Toast.LENGTH_SHORT).show();

                hidePanel2();

            }

        });

        // Opens CurlActivity_Chak3_Music with the usual extras, then hides the panel and finishes.
        bt2.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                PlayPauseAudio3();
                currentPage = pagenum();
                String pageText = String.valueOf(currentPage);

                Intent intent2 = new Intent(CurlActivity_Menu_Music55.this,
                        CurlActivity_Chak3_Music.class);
                intent2.putExtra("num", pageText);
                intent2.putExtra("num4", pageCountText);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookFolderId);
                intent2.putExtra("mp_50", bookFolder);

                startActivity(intent2);

                hidePanel2();

                finish();

            }

        });

        // Opens CurlActivity_Chak_Delete over this screen without stopping the audio or finishing,
        // so playback continues underneath.
        bt3.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {

                currentPage = pagenum();
                String pageText = String.valueOf(currentPage);

                Intent intent2 = new Intent(CurlActivity_Menu_Music55.this,
                        CurlActivity_Chak_Delete.class);
                intent2.putExtra("num", pageText);
                intent2.putExtra("num4", pageCountText);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookFolderId);
                intent2.putExtra("mp_50", bookFolder);

                startActivity(intent2);

                hidePanel2();

            }

        });

        // Opens DialogSub for the current page without "num4". Audio keeps playing and this screen
        // stays.
        btn2.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {

                currentPage = pagenum();
                String pageText = String.valueOf(currentPage);

                Intent intent = new Intent(CurlActivity_Menu_Music55.this,
                        DialogSub.class);

                intent.putExtra("num", pageText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookFolderId);
                intent.putExtra("mp_50", bookFolder);

                startActivity(intent);

            }
        });

        // Opens ClipActivitySearchMusic with the usual extras and finishes.
        btn3.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                PlayPauseAudio3();
                currentPage = pagenum();
                String pageText = String.valueOf(currentPage);

                Intent intent2 = new Intent(CurlActivity_Menu_Music55.this,
                        ClipActivitySearchMusic.class);
                intent2.putExtra("num", pageText);
                intent2.putExtra("num4", pageCountText);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookFolderId);
                intent2.putExtra("mp_50", bookFolder);

                startActivity(intent2);
                finish();

            }
        });

        // Saves the current index to lastpage.txt, then opens CurlActivity_Mybook only when
        // newbook/.nomedia exists under Save_Path.
        btn4.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                PlayPauseAudio3();
                currentPage = pagenum();

                String pageText = String.valueOf(currentPage);

                // Written as bare digits with no newline, for example "12" for index 12. The
                // constructor truncates any older value, and a write failure is silently ignored.
                File savefile4 = new File(Save_Path + "/" + "lastpage.txt");

                try {

                    FileOutputStream fos4 = new FileOutputStream(savefile4);

                    fos4.write(pageText.getBytes());

                    fos4.close();

                } catch (IOException e) {

                }

                // 파일 존재하는지 체킹

                File chak = new File(Save_Path + "/newbook" + "/.nomedia");

                // The page is already saved when this test fails, so the toast path still leaves
                // lastpage.txt updated.
                if (chak.exists() != true) {

                    Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.",
                            Toast.LENGTH_SHORT).show();

                } else {

                    // 마이북으로 넘어가기

                    Intent intent2 = new Intent(CurlActivity_Menu_Music55.this,
                            CurlActivity_Mybook.class);

                    intent2.putExtra("num", pageText);
                    intent2.putExtra("name_d", name_d);
                    intent2.putExtra("mp_49", bookFolderId);
                    intent2.putExtra("mp_50", bookFolder);

                    startActivity(intent2);
                    finish();

                }

            }

        });

        // Opens ClipActivityNewBook over this screen with audio still playing.
        btn5.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {

                currentPage = pagenum();
                String pageText = String.valueOf(currentPage);

                Intent intent2 = new Intent(CurlActivity_Menu_Music55.this,
                        ClipActivityNewBook.class);
                intent2.putExtra("num", pageText);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookFolderId);
                intent2.putExtra("mp_50", bookFolder);

                startActivity(intent2);

            }
        });

        // Resumes from lastpage.txt by restarting this screen at the saved index. It does not read
        // the current index at all.
        b1.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {

                PlayPauseAudio3();

                // All lines are joined without separators, so a file holding "12" gives "12". Any
                // failure, including a missing file, is swallowed and leaves savedPageText
                // unchanged.
                String loadPath = Save_Path + "/lastpage.txt";
                try {
                    FileInputStream fis = new FileInputStream(loadPath);
                    BufferedReader bufferReader = new BufferedReader(
                            new InputStreamReader(fis));
                    String temp = "";
                    String content = "";
                    while ((temp = bufferReader.readLine()) != null) {
                        content += temp;
                    }

                    Log.v(null, "" + content);
                    savedPageText = "" + content;
                } catch (Exception e) {

                }

                // The total shown is pageCount, one more than "num4". With "12" saved and "num4"
                // of "30", it shows 12/31.
                Toast t = Toast.makeText(getBaseContext(), "원본북 " + savedPageText
                                + "/" + pageCount + " P", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();

                Intent intent2 = new Intent(CurlActivity_Menu_Music55.this,
                        CurlActivity_Menu_Music55.class);
                // A null savedPageText makes the new screen open at page 0.
                intent2.putExtra("num", savedPageText);
                intent2.putExtra("num4", pageCountText);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookFolderId);
                intent2.putExtra("mp_50", bookFolder);

                startActivity(intent2);
                finish();

            }

        });

        // Opens CurlActivity_Menu_Full at the same page and finishes.
        b3.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                PlayPauseAudio3();
                currentPage = pagenum();
                pageText = String.valueOf(currentPage);
                Intent intent = new Intent(CurlActivity_Menu_Music55.this,
                        CurlActivity_Menu_Full.class);
                intent.putExtra("num", pageText);
                intent.putExtra("num4", pageCountText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookFolderId);
                intent.putExtra("mp_50", bookFolder);

                startActivity(intent);
                finish();
            }
        });

        // Closes the second panel without any other action.
        b4.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {

                hidePanel2();

            }

        });

    }

    /**
     * Builds the twelve items with ids MENU_ITEM_1 to MENU_ITEM_12 in display order, each with a
     * caption and a platform drawable.
     */
    private void loadMenuItems() {

        ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

        CustomMenuItem cmi = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi.setCaption("일회듣기");

        cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);

        cmi.setId(MENU_ITEM_1);

        menuItems.add(cmi);

        CustomMenuItem cmi1 = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi1.setCaption("반복듣기");

        cmi1.setImageResourceId(android.R.drawable.ic_menu_slideshow);

        cmi1.setId(MENU_ITEM_2);

        menuItems.add(cmi1);

        CustomMenuItem cmi2 = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi2.setCaption("연속듣기");

        cmi2.setImageResourceId(android.R.drawable.ic_menu_slideshow);

        cmi2.setId(MENU_ITEM_3);

        menuItems.add(cmi2);

        CustomMenuItem cmi3 = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi3.setCaption("오디오끄기");

        cmi3.setImageResourceId(android.R.drawable.ic_menu_set_as);

        cmi3.setId(MENU_ITEM_4);

        menuItems.add(cmi3);

        CustomMenuItem cmi4 = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi4.setCaption("현재페이지번호");

        cmi4.setImageResourceId(android.R.drawable.ic_menu_mylocation);

        cmi4.setId(MENU_ITEM_5);

        menuItems.add(cmi4);

        CustomMenuItem cmi5 = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi5.setCaption("메모보기");

        cmi5.setImageResourceId(android.R.drawable.ic_menu_edit);

        cmi5.setId(MENU_ITEM_6);

        menuItems.add(cmi5);

        CustomMenuItem cmi6 = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi6.setCaption("이어읽기");

        cmi6.setImageResourceId(android.R.drawable.ic_menu_recent_history);

        cmi6.setId(MENU_ITEM_7);

        menuItems.add(cmi6);

        CustomMenuItem cmi7 = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi7.setCaption("현재화일명");

        cmi7.setImageResourceId(android.R.drawable.ic_menu_search);

        cmi7.setId(MENU_ITEM_8);

        menuItems.add(cmi7);

        CustomMenuItem cmi8 = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi8.setCaption("마이북가기");

        cmi8.setImageResourceId(android.R.drawable.ic_menu_view);

        cmi8.setId(MENU_ITEM_9);

        menuItems.add(cmi8);

        CustomMenuItem cmi9 = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi9.setCaption("페이지바로가기");

        cmi9.setImageResourceId(android.R.drawable.ic_menu_directions);

        cmi9.setId(MENU_ITEM_10);

        menuItems.add(cmi9);

        CustomMenuItem cmi10 = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi10.setCaption("마이북으로 복사");

        cmi10.setImageResourceId(android.R.drawable.ic_menu_delete);

        cmi10.setId(MENU_ITEM_11);

        menuItems.add(cmi10);

        CustomMenuItem cmi11 = new CustomMenuItem(); // alternative for
        // .add(Menu.NONE, id,
        // order, caption)

        cmi11.setCaption("전체화면으로");

        cmi11.setImageResourceId(android.R.drawable.ic_menu_info_details);

        cmi11.setId(MENU_ITEM_12);

        menuItems.add(cmi11);

        // Items are only replaced while the menu is hidden. If setMenuItems throws, its message
        // appears in an alert instead of crashing onCreate.
        if (!mMenu.isShowing()) {
            try {
                mMenu.setMenuItems(menuItems);
            } catch (Exception e) {
                // let's find out what happened ;)
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("Egads!");
                alert.setMessage(e.getMessage());
                alert.show();
            }
        }

    }

    /**
     * Toggles the menu, anchored to the curl view. It is called from onKeyDown.
     */
    private void doMenu() {
        if (mMenu.isShowing()) {
            mMenu.hide();
        } else {
            mMenu.show(findViewById(R.id.curl));
        }
    }

    /**
     * Called when a menu item is selected.
     *
     * @param selection
     *            The selected item
     */
    public void MenuItemSelectedEvent(CustomMenuItem selection) {

        // Each case mirrors a button. Cases that finish this screen stop the audio first. Cases 5,
        // 6, 8 and 11 open a screen on top and leave the audio playing.
        switch (selection.getId()) {

            case MENU_ITEM_1:

                PlayPauseAudio3();

                currentPage = pagenum();

                // This local is in scope for the whole switch block. Later cases assign it rather
                // than the field, and cases 5, 8 and 12 write the field through this.
                String pageText = String.valueOf(currentPage);

                Intent intent2 = new Intent(this,
                        CurlActivity_Menu_Music5.class);
                intent2.putExtra("num", pageText);
                intent2.putExtra("num4", pageCountText);
                intent2.putExtra("name_d", name_d);
                intent2.putExtra("mp_49", bookFolderId);
                intent2.putExtra("mp_50", bookFolder);

                startActivity(intent2);
                finish();

                break;

            // Restarts this screen at the current page, like button15.
            case MENU_ITEM_2:
                PlayPauseAudio3();

                currentPage = pagenum();

                pageText = String.valueOf(currentPage);

                Intent intent3 = new Intent(this,
                        CurlActivity_Menu_Music55.class);
                intent3.putExtra("num", pageText);
                intent3.putExtra("num4", pageCountText);
                intent3.putExtra("name_d", name_d);
                intent3.putExtra("mp_49", bookFolderId);
                intent3.putExtra("mp_50", bookFolder);

                startActivity(intent3);
                finish();
                break;

            // Goes to CurlActivity_Menu_Music6 and finishes.
            case MENU_ITEM_3:
                PlayPauseAudio3();

                currentPage = pagenum();

                pageText = String.valueOf(currentPage);

                Intent intent4 = new Intent(this,
                        CurlActivity_Menu_Music6.class);

                intent4.putExtra("num", pageText);
                intent4.putExtra("num4", pageCountText);
                intent4.putExtra("name_d", name_d);
                intent4.putExtra("mp_49", bookFolderId);
                intent4.putExtra("mp_50", bookFolder);

                startActivity(intent4);

                finish();

                break;

            // Goes to CurlActivity_Menu and finishes.
            case MENU_ITEM_4:
                PlayPauseAudio3();

                currentPage = pagenum();

                pageText = String.valueOf(currentPage);

                Intent intent5 = new Intent(this,
                        CurlActivity_Menu.class);
                intent5.putExtra("num", pageText);
                intent5.putExtra("num4", pageCountText);
                intent5.putExtra("name_d", name_d);
                intent5.putExtra("mp_49", bookFolderId);
                intent5.putExtra("mp_50", bookFolder);

                startActivity(intent5);
                finish();

                break;

            // DialogFileOrg receives only the page, "num4" and the folder name, not the title or
            // "mp_49".
            case MENU_ITEM_5:

                currentPage = pagenum();
                this.pageText = String.valueOf(currentPage);

                Intent intent6 = new Intent(
                        CurlActivity_Menu_Music55.this,
                        DialogFileOrg.class);

                intent6.putExtra("num", this.pageText);
                intent6.putExtra("num4", pageCountText);
                intent6.putExtra("mp_50", bookFolder);

                startActivity(intent6);

                break;

            // Same as btn2: DialogSub opens over this screen and audio continues.
            case MENU_ITEM_6:
                currentPage = pagenum();
                pageText = String.valueOf(currentPage);

                Intent intent = new Intent(CurlActivity_Menu_Music55.this,
                        DialogSub.class);

                intent.putExtra("num", pageText);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", bookFolderId);
                intent.putExtra("mp_50", bookFolder);

                startActivity(intent);
                break;

            // Same resume flow as b1, but the toast uses this activity as its context and sits at
            // the bottom.
            case MENU_ITEM_7:
                PlayPauseAudio3();

                String loadPath = Save_Path + "/lastpage.txt";

                try {
                    FileInputStream fis = new FileInputStream(loadPath);
                    BufferedReader bufferReader = new BufferedReader(
                            new InputStreamReader(fis));
                    String temp = "";
                    String content = "";
                    while ((temp = bufferReader.readLine()) != null) {
                        content += temp;
                    }

                    Log.v(null, "" + content);
                    savedPageText = "" + content;
                } catch (Exception e) {

                }

                Toast t = Toast.makeText(this, "원본북 " + savedPageText
                                + "/" + pageCount + " P", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.BOTTOM, 0, 0);
                t.show();

                Intent intent7 = new Intent(CurlActivity_Menu_Music55.this,
                        CurlActivity_Menu_Music55.class);
                intent7.putExtra("num", savedPageText);
                intent7.putExtra("num4", pageCountText);
                intent7.putExtra("name_d", name_d);
                intent7.putExtra("mp_49", bookFolderId);
                intent7.putExtra("mp_50", bookFolder);

                startActivity(intent7);
                finish();

                break;

            // DialogFileOrg_Dir gets the same three extras as case 5.
            case MENU_ITEM_8:
                currentPage = pagenum();
                this.pageText = String.valueOf(currentPage);

                Intent intent8 = new Intent(CurlActivity_Menu_Music55.this,
                        DialogFileOrg_Dir.class);

                intent8.putExtra("num", this.pageText);
                intent8.putExtra("num4", pageCountText);
                intent8.putExtra("mp_50", bookFolder);

                startActivity(intent8);

                break;

            // Same save-then-check flow as btn4, but it opens CurlActivity_Mybook_Music55 rather
            // than CurlActivity_Mybook.
            case MENU_ITEM_9:
                PlayPauseAudio3();

                currentPage = pagenum();

                pageText = String.valueOf(currentPage);

                File savefile4 = new File(Save_Path + "/" + "lastpage.txt");

                try {

                    FileOutputStream fos4 = new FileOutputStream(savefile4);

                    fos4.write(pageText.getBytes());

                    fos4.close();

                } catch (IOException e) {

                }

                // 파일 존재하는지 체킹

                File chak2 = new File(Save_Path + "/newbook" + "/.nomedia");

                if (chak2.exists() != true) {

                    Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.",
                            Toast.LENGTH_SHORT).show();

                } else {

                    // 마이북으로 넘어가기

                    Intent intent10 = new Intent(
                            CurlActivity_Menu_Music55.this,
                            CurlActivity_Mybook_Music55.class);

                    intent10.putExtra("num", pageText);
                    intent10.putExtra("name_d", name_d);
                    intent10.putExtra("mp_49", bookFolderId);
                    intent10.putExtra("mp_50", bookFolder);

                    startActivity(intent10);
                    finish();

                }
                break;

            // Opens ClipActivitySearch_Music, unlike btn3's ClipActivitySearchMusic.
            case MENU_ITEM_10:
                PlayPauseAudio3();

                currentPage = pagenum();

                pageText = String.valueOf(currentPage);

                Intent intent11 = new Intent(
                        CurlActivity_Menu_Music55.this,
                        ClipActivitySearch_Music.class);
                intent11.putExtra("num", pageText);
                intent11.putExtra("num4", pageCountText);
                intent11.putExtra("name_d", name_d);
                intent11.putExtra("mp_49", bookFolderId);
                intent11.putExtra("mp_50", bookFolder);

                startActivity(intent11);
                finish();

                break;

            // Same as btn5: ClipActivityNewBook opens with audio still playing.
            case MENU_ITEM_11:

                currentPage = pagenum();
                pageText = String.valueOf(currentPage);

                Intent intent12 = new Intent(
                        CurlActivity_Menu_Music55.this,
                        ClipActivityNewBook.class);
                intent12.putExtra("num", pageText);
                intent12.putExtra("name_d", name_d);
                intent12.putExtra("mp_49", bookFolderId);
                intent12.putExtra("mp_50", bookFolder);

                startActivity(intent12);

                break;

            // The full-screen variant receives "num", "num4" and "mp_50" only, so name_d and
            // "mp_49" are not passed on.
            case MENU_ITEM_12:
                PlayPauseAudio3();

                currentPage = pagenum();

                this.pageText = String.valueOf(currentPage);

                Intent intentfull = new Intent(
                        CurlActivity_Menu_Music55.this,
                        CurlActivity_Menu_Music55_Full.class);
                intentfull.putExtra("num", this.pageText);
                intentfull.putExtra("num4", pageCountText);
                intentfull.putExtra("mp_50", bookFolder);

                startActivity(intentfull);
                finish();

                break;
        }

    }

    /**
     * Forwards the activity pause to the curl view. The static player is not paused here, so audio
     * continues while the screen is in the background.
     */
    public void onPause() {
        super.onPause();
        mCurlView.onPause();
    }

    /**
     * Forwards the resume to the curl view.
     */
    public void onResume() {
        super.onResume();
        mCurlView.onResume();
    }

    /**
     * Static so the delayed runnables can read the index. It uses whichever CurlView was bound
     * last.
     */
    public static int pagenum() {
        return mCurlView.getCurrentIndex();
    }

    public int pageget() {
        return mCurlView.getDown();
    }

    /**
     * Chooses the view mode from the surface shape: mode 2 when wider than tall, mode 1 otherwise.
     * Both use zero margins.
     */
    private class SizeChangedObserver implements
            CurlView.SizeChangedObserver {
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
     * Feeds the curl view with page images from Save_Path, named by zero-based index.
     */
    private class PageProvider implements CurlView.PageProvider {

        /**
         * The view treats indices 0 to pageCount - 1 as valid pages.
         */
        @Override
        public int getPageCount() {
            // 총 페이지 수는?
            return pageCount;

        }

        /**
         * 이미지 불러오는 메서드
         */

        @SuppressLint("SdCardPath")
        public void updatePage(CurlPage page, int width, int height, int index) {

            // Each case from 0 to 40 loads "<index>.jpg" from Save_Path, for example index 7 gives
            // ".../7.jpg", and puts it on both faces. An index above 40 matches no case, so the
            // page receives nothing here.
            switch (index) {
                case 0: {

                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/0.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    // The back face gets a white tint at alpha 127 of 255, about half opacity,
                    // over the bitmap set on both sides.
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;
                }
                case 1: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/1.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 2: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/2.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 3: {

                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/3.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 4: {

                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/4.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 5: {

                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/5.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 6: {

                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/6.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 7: {

                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/7.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 8: {

                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/8.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 9: {

                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/9.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 10: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/10.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 11: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/11.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 12: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/12.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 13: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/13.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 14: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/14.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 15: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/15.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 16: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/16.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 17: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/17.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 18: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/18.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 19: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/19.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 20: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/20.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 21: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/21.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 22: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/22.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 23: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/23.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 24: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/24.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 25: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/25.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 26: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/26.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 27: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/27.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 28: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/28.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 29: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/29.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 30: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/30.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 31: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/31.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 32: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/32.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 33: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/33.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 34: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/34.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 35: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/35.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 36: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/36.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 37: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/37.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 38: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/38.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 39: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/39.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
                case 40: {
                    Bitmap front = BitmapFactory.decodeFile(Save_Path
                            + "/40.jpg");
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255),
                            CurlPage.SIDE_BACK);
                    break;

                }
            }
        }
    }

    /**
     * 오디오 구동을 위한 설정
     */
    private static void loadAudio(String path) {

        // Whichever branch runs, the old player is released before it is replaced. A player from
        // txtAct or musicAct has been stopped and reset, so it is not playing and takes this
        // branch.
        if (!mediaPlayer.isPlaying()) {

            // After a reset, the player has no data source: it is released, not started (a start
            // would end in its error and so its "audio ended" completion).
            mediaPlayer.release();

        } else {

            mediaPlayer.stop();

            mediaPlayer.reset();

            mediaPlayer.release();

        }

        // Any failure, for example a missing mp3 or a path setDataSource rejects, is swallowed.
        // The fresh player is then left without a prepared track and nothing plays.
        try {

            mediaPlayer = new MediaPlayer();

            mediaPlayer.setDataSource(path);

            mediaPlayer.prepare();

            // Looping makes the page audio repeat until something stops or releases the player.
            mediaPlayer.setLooping(true);

            // A freshly prepared player is not playing, so this call starts it.
            PlayPauseAudio2();

        } catch (Exception e) {

        }

    }

    /**
     * Toggles the player: it starts it when idle and otherwise stops and releases it. After the
     * release branch the reference still points at the released player.
     */
    private static void PlayPauseAudio2() {

        if (!mediaPlayer.isPlaying()) {

            mediaPlayer.start();

        } else {

            mediaPlayer.stop();

            mediaPlayer.reset();

            mediaPlayer.release();

        }
    }

    /**
     * Stops and releases the player only when it is playing. Returns 1 if it did and 0 if it was
     * already idle. The reference is not replaced, so later calls on it act on a released player.
     * A page audio start that toastAct still has waiting is cancelled either way.
     */
    private int PlayPauseAudio3() {

        int testValue = 0;
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);

        // Only a playing player is touched. One that is prepared but paused, or merely idle, keeps
        // its resources and its track.
        if (!mediaPlayer.isPlaying()) {

        } else {

            mediaPlayer.stop();

            mediaPlayer.reset();

            mediaPlayer.release();

            testValue = 1;

        }
        return testValue;
    }

    /**
     * Schedules the current page's audio 1100 ms later. The page index is read when the runnable
     * fires, not when it is posted.
     */
    public static void toastAct() {

        if (mHandler == null) mHandler = new Handler();

        mHandler.postDelayed(new Runnable() {
            public void run() {

                String pageText = String.valueOf(pagenum());

                // The audio is the page's .mp3 in the book folder, where the downloaders put it:
                // page 7 of folder "b1" plays ".../com.jalsarix.ymyung/b1/7.mp3".
                loadAudio("file://mnt/sdcard/Android/data/com.jalsarix.ymyung/" + bookFolder
                        + "/" + pageText + ".mp3");

            }

        }, 1100);

    }

    /**
     * Stops and resets the player so loadAudio releases it cleanly, then schedules the current
     * page's audio through toastAct.
     */
    public static void musicAct() {

        mediaPlayer.stop();

        mediaPlayer.reset();

        toastAct();

    }

    /**
     * After 900 ms, this labels the page from three marker files and then restarts the audio for
     * that page. In this file it is called only from onCreate, so the label reflects the page the
     * screen opened at.
     */
    public static void txtAct() {

        if (mHandler == null) mHandler = new Handler();

        mHandler.postDelayed(new Runnable() {
            public void run() {

                currentPage = pagenum();

                String pageText = String.valueOf(currentPage);

                // The prefix depends on two files: "CM" when both .txt and .page exist, "M" for
                // .txt only, "C" for .page only, and no prefix otherwise. Separately, .mp4 decides
                // whether button10 is visible. Index 4 with 4.txt and 4.mp4 but no 4.page, and
                // "num4" of "30", shows "M 4/30" with the video button.
                if (new File(Save_Path + "/" + pageText + ".txt").exists()
                        && new File(Save_Path + "/" + pageText + ".page")
                        .exists()
                        && new File(Save_Path + "/" + pageText + ".mp4")
                        .exists()) {

                    textview.setText("CM " + pageText + "/" + pageCountText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(Button.VISIBLE);
                } else if (new File(Save_Path + "/" + pageText + ".txt")
                        .exists()
                        && new File(Save_Path + "/" + pageText + ".page")
                        .exists()
                        && !new File(Save_Path + "/" + pageText + ".mp4")
                        .exists()) {
                    textview.setText("CM " + pageText + "/" + pageCountText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(Button.INVISIBLE);
                } else if (new File(Save_Path + "/" + pageText + ".txt")
                        .exists()
                        && !new File(Save_Path + "/" + pageText + ".page")
                        .exists()
                        && new File(Save_Path + "/" + pageText + ".mp4")
                        .exists()) {
                    textview.setText("M " + pageText + "/" + pageCountText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(Button.VISIBLE);
                } else if (new File(Save_Path + "/" + pageText + ".txt")
                        .exists()
                        && !new File(Save_Path + "/" + pageText + ".page")
                        .exists()
                        && !new File(Save_Path + "/" + pageText + ".mp4")
                        .exists()) {
                    textview.setText("M " + pageText + "/" + pageCountText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(Button.INVISIBLE);
                } else if (!new File(Save_Path + "/" + pageText + ".txt")
                        .exists()
                        && new File(Save_Path + "/" + pageText + ".page")
                        .exists()
                        && new File(Save_Path + "/" + pageText + ".mp4")
                        .exists()) {
                    textview.setText("C " + pageText + "/" + pageCountText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(Button.VISIBLE);
                } else if (!new File(Save_Path + "/" + pageText + ".txt")
                        .exists()
                        && new File(Save_Path + "/" + pageText + ".page")
                        .exists()
                        && !new File(Save_Path + "/" + pageText + ".mp4")
                        .exists()) {
                    textview.setText("C " + pageText + "/" + pageCountText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(Button.INVISIBLE);
                } else if (!new File(Save_Path + "/" + pageText + ".txt")
                        .exists()
                        && !new File(Save_Path + "/" + pageText + ".page")
                        .exists()
                        && new File(Save_Path + "/" + pageText + ".mp4")
                        .exists()) {
                    textview.setText(pageText + "/" + pageCountText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(Button.VISIBLE);
                } else if (!new File(Save_Path + "/" + pageText + ".txt")
                        .exists()
                        && !new File(Save_Path + "/" + pageText + ".page")
                        .exists()
                        && !new File(Save_Path + "/" + pageText + ".mp4")
                        .exists()) {
                    textview.setText(pageText + "/" + pageCountText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLUE);
                    button10.setVisibility(Button.INVISIBLE);
                } else {
                    textview.setText(pageText + "/" + pageCountText);
                    textview.setTextSize(15);
                    textview.setTextColor(Color.BLACK);
                    button10.setVisibility(Button.INVISIBLE);
                }

                // Stopping and resetting first leaves the player idle, so loadAudio takes its
                // release-only branch.
                mediaPlayer.stop();

                mediaPlayer.reset();

                loadAudio("file://mnt/sdcard/Android/data/com.jalsarix.ymyung/" + bookFolder
                        + "/" + pageText + ".mp3");

                mHandler.removeMessages(0);
            }

        }, 900);

    }

    /**
     * 82 is KeyEvent.KEYCODE_MENU. That key toggles the custom menu and is consumed, and every
     * other key falls through to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 82) {
            doMenu();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Slides in the brightness panel. Setting the bar to the stored value notifies the seek bar
     * listener when the value differs from the bar's current one, which re-applies that
     * brightness.
     */
    private void showPanel() {
        Animation

                animation = AnimationUtils.loadAnimation(this,

                R.anim.translate_left);

        seekbar.setProgress(brightness);

        panel.setVisibility(View.VISIBLE);

        panel.startAnimation(animation);

    }

    /**
     * Slides in the second panel, which holds the page-marker buttons bt1 to bt3 and the close
     * button b4.
     */
    private void showPanel2() {
        Animation
                animation = AnimationUtils.loadAnimation(this,
                R.anim.translate_left2);
        panel2.setVisibility(View.VISIBLE);
        panel2.startAnimation(animation);

    }

    /**
     * Maps 10 to 100 onto the window's 0.1 to 1.0 brightness for this window only. Lower values
     * are clamped up to 10, so the screen never goes fully dark.
     */
    private void setBrightness(int brightness) {
        // 10 ~ 100
        if (brightness < 10) {
            brightness = 10;
        } else if (brightness > 100) {
            brightness = 100;
        }
        this.brightness = brightness;
        WindowManager.LayoutParams

                lp = getWindow().getAttributes();

        // Float division keeps the fraction. A value of 35 gives 0.35, and a progress of 3 is
        // clamped to 10 first and gives 0.1.
        lp.screenBrightness = brightness / (float) 100;

        getWindow().setAttributes(lp);

    }

    /**
     * The slide-out animation starts and the panel is set to GONE at once.
     */
    private void hidePanel() {
        Animation
                animation = AnimationUtils.loadAnimation(this,
                R.anim.translate_right);
        panel.startAnimation(animation);
        panel.setVisibility(View.GONE);
    }

    /**
     * Same as hidePanel, for the second panel with its own animation.
     */
    private void hidePanel2() {
        Animation

                animation = AnimationUtils.loadAnimation(this,

                R.anim.translate_right2);
        panel2.startAnimation(animation);
        panel2.setVisibility(View.GONE);
    }

    /**
     * Connects the seek bar to setBrightness and the panel text.
     */
    class MyOnSeekBarChangeListener implements OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            setBrightness(progress);
            // The label shows the raw progress, not the clamped value. A progress of 5 reads 5
            // while the brightness applied is 10.
            text01.setText("밝기 수준 : " + progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Letting go of the bar closes the panel.
         */
        public void onStopTrackingTouch(SeekBar seekBar) {
            hidePanel();
        }

    }

    /**
     * Back stops the audio and finishes. Unlike confirmExit, it does not save lastpage.txt.
     */
    public void onBackPressed() {
        // Stops the audio before finishing so the static player does not keep playing after the
        // screen closes.
        PlayPauseAudio3();
        finish();
    }

    /**
     * Asks before closing. "Yes" stops the audio, saves the current index to lastpage.txt for the
     * resume actions and finishes. "No" has no listener and only dismisses the dialog.
     */
    public void confirmExit() {
        currentPage = pagenum();
        String.valueOf(currentPage);

        new AlertDialog.Builder(this).setTitle(name_d)
                .setMessage("닫으시겠습니까? (다음에 원본북 - 메뉴 - 이어읽기를 누르시면 현재페이지에서"
                        + " 다시 이어읽기 하실 수 있습니다.)")
                .setPositiveButton("예", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        PlayPauseAudio3();

                        currentPage = pagenum();
                        String pageText = String.valueOf(currentPage);

                        // Written the same way as in btn4, as bare digits that replace the older
                        // value. A write failure is ignored and the screen still finishes.
                        File savefile3 = new File(Save_Path + "/"
                                + "lastpage.txt");

                        try {

                            FileOutputStream fos3 = new FileOutputStream(
                                    savefile3);

                            fos3.write(pageText.getBytes());

                            fos3.close();

                        } catch (IOException e) {

                        }

                        finish();
                    }
                }).setNegativeButton("아니오", null).show();
    }
}
