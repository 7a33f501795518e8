/*
 * Loads a list of private items from a server as JSON on a background task and shows each one by
 * name in a list, with an icon that marks whether it has been opened before. Opened state lives in
 * private shared preferences under the item's pid plus "pastor_read". onResume starts a fresh load
 * on every return to the screen. The task builds the row list, and onPostExecute inflates the
 * layout and attaches the adapter. Tapping a row records it as read, blanks its icon and opens the
 * detail screen for that pid.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListEditPhotoCurl_Secret extends ListActivity
        implements AbsListView.OnScrollListener{
    JSONParser jsonParser = new JSONParser();
    EditText inputName;
    String error ="";

    // product JSONArray
    JSONArray product = null;
    // Progress Dialog
    private ProgressDialog pDialog;
    JSONObject json;

    private static final String TAG_SUCCESS = "success";
    private static final String TAG_product = "product";
    private static final String TAG_PID = "pid";
    private static final String TAG_NAME = "name";
    private static final String TAG_MP50 = "mp50";

    Bitmap leftImage;
    /**
     * Endpoint that the load task queries with GET and an empty parameter list.
     */
    private static String url_all_product = "http://appserver.example/council/get_all_products_secret.php";

    private ListView lv;
    boolean lastitemVisibleFlag = false;

    ListView list ;
    MyAdapter mAdapter;

    /**
     * Rows filled by the load task and read by MyAdapter, which holds this same list reference, so
     * rows added during the load show once the adapter is attached.
     */
    ArrayList<MyData> dataArr;
    int firstPosition;
    int wantedPosition;
    int wantedChild;
    String pid,name;
    Boolean item;
    ArrayList<HashMap<String, String>> productList;
    JSONParser jParser = new JSONParser();
    /**
     * First array index the load loop reads; static, so it is shared across instances of this
     * screen.
     */
    private static int number=0;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Reset so the load loop starts at index 0 and reads every product.
        number =0;
        // On SDK levels above 9 the thread policy is replaced with one that permits all operations
        // on this thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // A new list on each resume drops the rows of the previous load, so coming back from the
        // detail screen reloads rather than duplicates, and read icons are recomputed.
        dataArr=new ArrayList<MyData>();
        new LoadAllproduct().execute();
        // The adapter is built after the task starts but shares dataArr; it is attached to the
        // list only in onPostExecute.
        mAdapter = new MyAdapter(this, R.layout.item_council2, dataArr);

    }

    @Override
    protected void onDestroy() {
        // The load dialog goes with the screen, so a load that ends later finds it dismissed.
        if (pDialog != null)
            pDialog.dismiss();
        super.onDestroy();
    }

    // Adapter ----------------------------------------------------
    class MyAdapter extends BaseAdapter {

        Context context;
        LayoutInflater Inflater;
        int layoutId;
        ArrayList<MyData> myDataArr;
        int poss;
        ViewHolder1 viewHolder;

        /**
         * Keeps the caller's list itself, not a copy, so later additions to dataArr are visible
         * here.
         */
        MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr) {

            context = _context;
            layoutId = _layoutId;
            myDataArr = _myDataArr;

            Inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return myDataArr.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the row's name rather than the row object.
            return myDataArr.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated only when none is recycled; the holder stored in the tag
            // lets recycled views skip the image lookup.
            if(convertView == null){
                convertView = Inflater.inflate(layoutId, parent, false);
                viewHolder = new ViewHolder1(convertView);

                viewHolder.leftImage = (ImageView) convertView.findViewById(R.id.left_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder1)convertView.getTag();
            }
            // The alert or blank bitmap was chosen at load time from the read marker.
            viewHolder.setLeftImage(myDataArr.get(position).myImg);

            TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            nameTv.setText(myDataArr.get(position).name);

            // The click listener belongs to the whole ListView and is replaced on every getView
            // call; each one reads myDataArr at click time, so any of them behaves the same.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> mAdapter, View v,
                                        int position, long mylng) {
                    wantedPosition = position;
                    // Example: with position 7, first visible row 5 and no headers, wantedChild is
                    // 2, the third visible child.
                    firstPosition = list.getFirstVisiblePosition() - list.getHeaderViewsCount(); // This is the same as child #0
                    wantedChild = wantedPosition - firstPosition;
                    // getChildAt indexes only the currently visible children, hence the offset
                    // computed above.
                    View myView = list.getChildAt(wantedChild);
                    ImageView leftImage = (ImageView) myView.findViewById(R.id.left_image);
                    // Blanks the icon at once so the row looks read before the next reload
                    // recomputes it.
                    leftImage.setImageResource(R.drawable.blank);
                    Intent in = new Intent(getApplicationContext(), ViewEditPhotoCurl_Secret2.class);
                    in.putExtra(TAG_PID, myDataArr.get(position).pid);
                    SharedPreferences sharedPref = getSharedPreferences ("PREF", Context. MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // Marks this pid as read; the load task tests this same key, where a missing
                    // key means unread.
                    editor.putString(myDataArr.get(position).pid + "pastor_read","read");
                    editor.commit();
                    // When the detail screen closes, onResume reloads the list.
                    startActivityForResult(in, 100);
                }
            });
            return convertView;
        }
    }



    /**
     * One list row: its icon bitmap, server pid and display name.
     */
    class MyData {

        Bitmap myImg;
        String pid;
        String name;
        int fileNum;


        MyData(Bitmap icon, String _pid, String _name) {
            myImg = icon;
            pid = _pid;
            name = _name;
        }

        public int getFileNum() {
            return fileNum;
        }
    }
    /**
     * Holder stored in each row view's tag; getView assigns only leftImage.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        public ImageView leftImage, rightImage;

        ViewHolder1(View view) {
            super(view);
        }

        public void setLeftImage(Bitmap left) {
            leftImage.setImageBitmap(left);
        }

        public void setRightImage(Bitmap right) {
            rightImage.setImageBitmap(right);
        }
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {


    }



    /**
     * Background Async Task to Load all product by making HTTP Request
     * */
    @SuppressLint("NewApi")
    class LoadAllproduct extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the loading message stays until onPostExecute dismisses it.
            pDialog = new ProgressDialog(ListEditPhotoCurl_Secret.this);
            pDialog.setMessage("데이터 로딩중입니다.....");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting All product from url
         * */
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();



            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_product, "GET", params);

            // Check your log cat for JSON reponse
            Log.d("All product: ", String.valueOf(json));

            try {
                // Checking for SUCCESS TAG
                int success = json != null ? json.getInt(TAG_SUCCESS) : 0; // null: server not reached

                // Any value other than 1, including the 0 used for a null response, is treated as
                // no products.
                if (success == 1) {

                    // products found
                    // Getting Array of products
                    product = json.getJSONArray(TAG_product);

                    // looping through All products
                    for (int i = number; i < product.length(); i++) {
                        // For each element, pid, name and mp50 are required; a missing key throws
                        // JSONException and ends the loop.
                        JSONObject c = product.getJSONObject(i);

                        // Storing each json item in variable
                        String pid = c.getString(TAG_PID);
                        String name = c.getString(TAG_NAME);
                        String mp50 =  c.getString(TAG_MP50);
                        // The read marker decides the icon: the "nil" default means the pid was
                        // never tapped, giving the alert image, otherwise blank.
                        SharedPreferences sharedPref = getSharedPreferences ("PREF", Context. MODE_PRIVATE);
                        String read = sharedPref.getString(pid + "pastor_read", "nil");


                        if(read.equals("nil")){
                            leftImage = BitmapFactory.decodeResource(getResources(), R.drawable.alert);

                        }
                        else{
                            leftImage = BitmapFactory.decodeResource(getResources(), R.drawable.blank);
                        }
                        // Rows are appended on the background thread into the list the adapter
                        // shares.
                        dataArr.add(new MyData(leftImage,pid, name));
                    }
                    // Set true even when the array is empty, so the empty-list message appears
                    // only for a failed request, a success value other than 1, or a JSON error.
                    item = true;
                }
                else {
                    // no products found
                    item = false;
                }
            }

            catch (JSONException e) {
                // Rows added before the error stay in dataArr; item false makes onPostExecute show
                // the empty-list message.
                item = false;
                error = e.getLocalizedMessage();
                e.printStackTrace();
            }

            return null;

        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all products
            pDialog.dismiss();

            // The layout is set only after loading, so the list, back button and empty-list text
            // exist from here on, and list is assigned here for the click handler in getView.
            setContentView(R.layout.viewcouncil3);
            list =getListView();
            // Multiple choice mode lets several rows show as checked.
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setAdapter(mAdapter);

            Button buttonBack=(Button)findViewById(R.id.btnBack100); // 목록으로
            buttonBack.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                    // The back button simply closes this screen.
                    finish();
                }
            });


            // Fills the empty-list view with its message when item is false.
            if(item==false){
                TextView txtnoitem=(TextView)findViewById(R.id.noItem);
                txtnoitem.setText("비공개 상담글이 없습니다");
            }
        }
    }
}
