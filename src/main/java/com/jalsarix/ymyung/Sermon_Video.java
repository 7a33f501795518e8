/*
 * Shows a list of sermon videos fetched as a JSON array from a web endpoint, marks each row as
 * unread or favorited by checking marker files under the app's external storage folder, and lets
 * the user play, favorite or unfavorite a video from a dialog. onCreate starts PrefetchData, which
 * downloads and parses the list into dataArr off the main thread; its onPostExecute then sets the
 * layout, attaches MyAdapter over that same list and wires the search box. Watching writes a
 * body-named read marker in Save_Path1 and opens the player activity, while favoriting writes a
 * title-named file in Save_Path2, which the click handler and the next load both check. Every
 * create or delete of these files is first checked by isInsideFolder.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sermon_Video extends Activity {
   MyAdapter mAdapter;
   ListView list;
   ArrayList<MyData> dataArr;
   /**
    * Scratch values shared with PrefetchData: read, icon, icon2 and zzimx are overwritten for each
    * JSON row before being passed into MyData.
    */
   String title1, body1, bsrc1, bsrc_date1,  mp49,   test11, test21, read, nu, nu2;
   int position1;
   boolean zzimx;
   TextView name;
   Bitmap icon, icon2;


   String Save_Path, Save_Path1, Save_Path2;
   Button btnsearch;
   private EditText txtkeyword;

   public Sermon_Video() {
      super();
      read = "";

      // Save_Path1 holds the read markers and Save_Path2, nested inside it as folder_book, holds
      // the favorite files.
      Save_Path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
            + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + "save1";

      Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
            + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + "save1" + File.separator
            + "folder_book";
   }

   @SuppressLint("NewApi")
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      dataArr = new ArrayList<MyData>();
      // The task's onPostExecute is delivered on the main thread, so it cannot run before onCreate
      // returns, and by then mAdapter from the next line is assigned.
      new PrefetchData().execute();
      mAdapter = new MyAdapter(this, R.layout.dash_list_item6, dataArr);


   }



   /**
    * Returns the whole response body as one string. On a non-200 status or an I/O error it returns
    * whatever was read so far, often empty, and the caller's JSON parse then fails.
    */
   public String getJSONUrl(String url) {
      final StringBuilder str = new StringBuilder();
      HttpClient client = new DefaultHttpClient();
      HttpGet httpGet = new HttpGet(url);

      try {
         HttpResponse response = client.execute(httpGet);
         StatusLine statusLine = response.getStatusLine();
         if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
            HttpEntity entity = response.getEntity();
            InputStream content = entity.getContent();

            BufferedReader reader = new BufferedReader(new InputStreamReader(content));
            String line;
            // Lines are joined with no separator; JSON treats newlines only as whitespace, so the
            // parsed array is unchanged.
            while ((line = reader.readLine()) != null) {
               str.append(line);
            }
         } else {
            Log.e("Log", "Failed to download result..");
         }
      } catch (ClientProtocolException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

      return str.toString();
   }

   @Override
   public void onBackPressed() {
      finish();
   }

   int wantedPosition; // Position of wanted child
   int firstPosition; // The first item that is rendered
   /**
    * Index of the clicked row among the currently rendered child views. For example, adapter
    * position 12 with position 10 first on screen and no headers gives child 2.
    */
   int wantedChild;

   /**
    * Marks the video as read, then opens it. The marker file name is the video body plus
    * "read.txt", and PrefetchData shows a row as read exactly when that file exists.
    */
   public void watch(String body, int position) {
      Intent i;
      ((ImageView) list.getChildAt(wantedChild).findViewById(R.id.left_image)).setImageResource(R.drawable.blank);
      File savefile0 = new File(Save_Path1 + "/" + body + "read.txt");
      new File(Save_Path1).mkdirs();
      try {
         // A body containing path segments could resolve outside Save_Path1; such a file is
         // refused here and skipped by the catch below.
         if (!isInsideFolder(new File(Save_Path1), savefile0)) {
            throw new IOException(savefile0.getPath());
         }
         FileOutputStream fos = new FileOutputStream(savefile0);
         fos.write(body.getBytes());
         fos.close();
      } catch (IOException e) {

      }
      i = new Intent(getApplicationContext(), NewYoutubeActivity.class);
      // The trimmed body is what the player activity receives under "videofilename".
      i.putExtra("videofilename", body.trim());
      i.setPackage(getPackageName());
      startActivity(i);
   }

   /**
    * Favorites a video by storing its body in a file named after its title inside Save_Path2. Both
    * folders are created first because Save_Path2 lies inside Save_Path1.
    */
   public void zzim(String body, String title) {
      File file = new File(Save_Path1);
      if (!file.exists()) {
         file.mkdirs();
      }
      File file2 = new File(Save_Path2);
      if (!file2.exists()) {
         file2.mkdirs();
      }
      // The title becomes the file name, so two videos with the same title share one favorite
      // file.
      File savefile = new File(file2 + "/" + title + ".txt");
      try {
         if (!isInsideFolder(file2, savefile)) {
            throw new IOException(savefile.getPath());
         }
         FileOutputStream fos = new FileOutputStream(savefile);
         fos.write(body.getBytes());
         fos.close();
      } catch (IOException e) {
         Toast.makeText(this, "error.", Toast.LENGTH_SHORT).show();
      }
      Toast.makeText(this, "찜했습니다.", Toast.LENGTH_SHORT).show();

   }
   /**
    * Removes the title-named favorite file, deleting only when the resolved path is inside
    * Save_Path2.
    */
   public void unzzim(String body, String title) {
      File file2 = new File(Save_Path2);
      if (!file2.exists()) {
         file2.mkdirs();
      }
      File savefile = new File(file2 + "/" + title + ".txt");
      if (isInsideFolder(file2, savefile)) {
         savefile.delete();
      }
      Toast.makeText(this, "찜 삭제했습니다", Toast.LENGTH_SHORT).show();

   }

   /**
    * True only when the file's canonical path lies strictly under the folder's canonical path; any
    * resolution error counts as outside.
    */
   private static boolean isInsideFolder(File folder, File file) {
      try {
         // The trailing separator stops a sibling such as "folder_book2/x.txt" from matching the
         // prefix ".../folder_book". For example, a title of "../a" resolves to "save1/a.txt" and
         // is rejected.
         String base = folder.getCanonicalPath() + File.separator;
         return file.getCanonicalPath().startsWith(base);
      } catch (IOException e) {
         return false;
      }
   }


   /**
    * One holder field reused by every getView call; it only points at the row being bound at that
    * moment.
    */
   ViewHolder1 viewHolder;

   /**
    * Caches the two image views of a row; getView fills both fields right after construction.
    */
   class ViewHolder1 extends RecyclerView.ViewHolder {
      public ImageView leftImage;
      public ImageView rightImage;

      ViewHolder1(View view) {
         super(view);
      }

      public void setLeftImage(Bitmap bitmap) {
         leftImage.setImageBitmap(bitmap);
      }
      public void setRightImage(Bitmap bitmap2) {
         rightImage.setImageBitmap(bitmap2);
      }
   }

   /**
    * Binds MyData rows to list items. myDataArr is the activity's dataArr itself, so rows added by
    * PrefetchData appear here.
    */
   class MyAdapter extends BaseAdapter {
      ArrayList<MyData> myDataArr;
      Context context;
      int layoutId;
      LayoutInflater Inflater;
      int poss;

      MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr) {
         context = _context;
         layoutId = _layoutId;
         myDataArr = _myDataArr;
         Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }

      @Override
      public int getCount() {
         return myDataArr.size();
      }

      @Override
      public String getItem(int _position) {
         // Items are reported by title rather than by the MyData object.
         return myDataArr.get(_position).title;
      }

      @Override
      public long getItemId(int position) {
         return position;
      }

      /**
       * Returns the read flag captured at load time: "read" when the marker file existed,
       * otherwise "".
       */
      public String getX(int _position) {
         return myDataArr.get(_position).x;
      }



      @Override
      public View getView(final int position, View convertView, ViewGroup parent) {

         // A recycled row keeps its holder in the tag, so the image views are looked up only when
         // a row is first inflated.
         if (convertView == null) {
            convertView = Inflater.inflate(layoutId, parent, false);
            viewHolder = new ViewHolder1(convertView);
            viewHolder.leftImage = (ImageView) convertView.findViewById(R.id.left_image);
            viewHolder.rightImage = (ImageView) convertView.findViewById(R.id.zzimImage);
            convertView.setTag(viewHolder);
         } else {
            viewHolder = (ViewHolder1) convertView.getTag();
         }

         // Bitmaps come from the model, which is why the click handlers update both the view and
         // the model.
         viewHolder.setLeftImage(myDataArr.get(position).myImg);
         viewHolder.setRightImage(myDataArr.get(position).zzim);
         TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
         nameTv.setText(myDataArr.get(position).title);
         TextView phoneTv = (TextView) convertView.findViewById(R.id.phone_tv);
         phoneTv.setText(myDataArr.get(position).bsrc_date);



         // Replaced on every getView call; each replacement behaves the same because it reads
         // shared state rather than this row's values.
         list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> mAdapter, View v, final int position, long mylng) {
               // This position is the clicked row and shadows getView's own position parameter.
               wantedPosition = position;
               firstPosition = list.getFirstVisiblePosition() - list.getHeaderViewsCount();
               wantedChild = wantedPosition - firstPosition;

               // The same Save_Path2 plus title plus ".txt" that zzim writes.
               File dir1 = new File(Save_Path2 + "/"
                     + myDataArr.get(position).title + ".txt");

               // A favorite file for this title decides which dialog is shown: watch or unfavorite
               // when it exists, watch or favorite otherwise.
               if (dir1.exists() == true) {
                  new AlertDialog.Builder(Sermon_Video.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setTitle("찜한 동영상")
                        .setMessage(myDataArr.get(position).title)
                        .setPositiveButton("동영상 보기", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                              // Clears the visible unread icon now, and the model bitmap below
                              // keeps a later rebind from restoring the red icon.
                              ImageView imageView = (ImageView) list.getChildAt(wantedChild).findViewById(R.id.left_image);
                              imageView.setImageResource(R.drawable.blank);
                              myDataArr.get(position).myImg = BitmapFactory.decodeResource(getResources(), R.drawable.blank);
                              watch(myDataArr.get(position).body, wantedChild);

                           }
                        })

                        .setNegativeButton("찜 삭제하기", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {

                              // Blanks the favorite badge on screen and in the model before
                              // deleting the file.
                              ImageView imageView = (ImageView) list.getChildAt(wantedChild).findViewById(R.id.zzimImage);
                              imageView.setImageResource(R.drawable.blank);
                              myDataArr.get(position).zzim = BitmapFactory.decodeResource(getResources(), R.drawable.blank);
                              unzzim(myDataArr.get(position).body, myDataArr.get(position).title);

                           }
                        }).show();

               } else {

                  new AlertDialog.Builder(Sermon_Video.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setTitle("동영상 보기")
                        .setMessage(myDataArr.get(position).title)
                        .setPositiveButton("동영상 보기", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                              ImageView imageView = (ImageView) list.getChildAt(wantedChild).findViewById(R.id.left_image);
                              imageView.setImageResource(R.drawable.blank);
                              myDataArr.get(position).myImg = BitmapFactory.decodeResource(getResources(), R.drawable.blank);
                              watch(myDataArr.get(position).body, wantedChild);

                           }
                        })

                        .setNegativeButton("동영상 찜하기", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {

                              // Shows the thumb badge on screen and in the model, then writes the
                              // favorite file.
                              ImageView imageView = (ImageView) list.getChildAt(wantedChild).findViewById(R.id.zzimImage);
                              imageView.setImageResource(R.drawable.thumb);
                              myDataArr.get(position).zzim = BitmapFactory.decodeResource(getResources(), R.drawable.thumb);
                              zzim(myDataArr.get(position).body, myDataArr.get(position).title);

                           }
                        }).show();
               }

            }

         });


         return convertView;
      }
   }

   /**
    * One video row: text fields from the JSON plus the two status bitmaps shown by the adapter.
    */
   class MyData {
      String title, bsrc, phone, photo, bsrc_date, test1, test2, body, x, date, mp50;
      Bitmap myImg, zzim;
      int fileNum, mp50s;

      MyData(String _title, String _bsrc, String _body, String _test1, String _test2, String _bsrc_date, String _read,
            Bitmap icon, Bitmap icon2) {
         title = _title;
         bsrc = _bsrc;
         bsrc_date = _bsrc_date;
         test1 = _test1;
         test2 = _test2;
         body = _body;
         // x stores the read flag passed in as _read.
         x = _read;
         myImg = icon;
         zzim = icon2;

      }

      public int getFileNum() {
         return fileNum;
      }
   }

   /**
    * Downloads and parses the video list in the background, then builds the screen on the main
    * thread.
    */
   private class PrefetchData extends AsyncTask<Void, Void, Void> {

      private ArrayList<HashMap<String, String>> MyArrList;
      SimpleAdapter sAdap;

      @Override
      protected void onPreExecute() {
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

            String result = getJSONUrl("http://videoapp.example/app/vsermon/youtubeJSON.php");

            // A response that is not a JSON array throws here; the catch below leaves dataArr
            // empty.
            JSONArray data = new JSONArray(result);
            MyArrList = new ArrayList<HashMap<String, String>>();

            HashMap<String, String> map;

            // getString throws when a key is missing, which ends the loop; rows added before that
            // stay in dataArr.
            for (int i = 0; i < data.length(); i++) {
               JSONObject c = data.getJSONObject(i);
               map = new HashMap<String, String>();
               map.put("num", c.getString("num"));
               map.put("title", c.getString("title"));
               map.put("bsrc", c.getString("bsrc"));
               map.put("bsrc_date", c.getString("bsrc_date"));
               map.put("body", c.getString("body"));
               map.put("test1", c.getString("test1"));
               map.put("test2", c.getString("test2"));

               String body = c.getString("body");

               String title = c.getString("title");

               // Uses the same marker paths that watch and zzim write, so status survives between
               // visits.
               File dir2 = new File(Save_Path1 + "/" + body + "read.txt");
               File dir1 = new File(Save_Path2 + "/" + title + ".txt");
               // No read marker means unread: flag "" with the red icon; otherwise "read" with a
               // blank icon.
               if (dir2.exists() == false) {
                  map.put("nu", "");
                  read = "";
                  icon = BitmapFactory.decodeResource(getResources(), R.drawable.red);
               } else {
                  map.put("nu", "read");
                  read = "read";
                  icon = BitmapFactory.decodeResource(getResources(), R.drawable.blank);
               }
               // An existing favorite file gives the thumb badge; otherwise the badge is blank.
               if (dir1.exists() == true) {
                  zzimx = true;
                  icon2 = BitmapFactory.decodeResource(getResources(), R.drawable.thumb);
               } else {
                  zzimx = false;
                  icon2 = BitmapFactory.decodeResource(getResources(), R.drawable.blank);
               }
               // Arguments follow the constructor order: title, bsrc, body, test1, test2,
               // bsrc_date, then read flag and both icons.
               dataArr.add(new MyData(c.getString("title"), c.getString("bsrc"), c.getString("body"),
                     c.getString("test1"), c.getString("test2"), c.getString("bsrc_date"), read, icon, icon2));

            }

         } catch (JSONException e) {
            e.printStackTrace();
         }

         return null;
      }

      @Override
      protected void onPostExecute(Void result) {
         super.onPostExecute(result);

         // The layout is set only after the fetch finishes, so until then the activity has no
         // content view.
         setContentView(R.layout.amenu2);

         // list is first assigned here; watch and the click handlers use it, and they can only run
         // after rows exist.
         list = (ListView) findViewById(R.id.listView11);
         list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

         list.setAdapter(mAdapter);

         name = (TextView) findViewById(R.id.textView5);
         name.setText(getApplicationContext().getResources().getString(R.string.pastor_name) + " 설교동영상");

         txtkeyword = (EditText) findViewById(R.id.txtkeyword);
         txtkeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
         txtkeyword.setInputType(InputType.TYPE_CLASS_TEXT);
         btnsearch = (Button) findViewById(R.id.btnsearch);

         // Any editor action, including the search key, opens the result screen with the typed
         // keyword; returning true consumes the event.
         txtkeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               Intent SushiIntent = new Intent(Sermon_Video.this, ViewListResult_Open.class);
               SushiIntent.putExtra("keyword", txtkeyword.getText().toString());
               startActivity(SushiIntent);
               return true;

            }

         });

         btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               int id = v.getId();
               // Always true for this listener, since it is attached only to btnsearch.
               if (id == R.id.btnsearch) {
                  Intent SushiIntent = new Intent(Sermon_Video.this, ViewListResult_Open.class);
                  SushiIntent.putExtra("keyword", txtkeyword.getText().toString());
                  startActivity(SushiIntent);
               }
            }
         });
      }
   }
}
