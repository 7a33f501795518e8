package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Holds grid and photo constants; also an Activity that reads mp_50 into the static name.
 */
public class AppConstant extends Activity {
	public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg",
			"png");
	/**
	 * Orders page image paths by the page number their file name starts with, so ".../02.jpg"
	 * comes before ".../010.jpg", which a plain text sort would reverse.
	 */
	public static final Comparator<String> PAGE_ORDER = Comparator.comparingInt(
			path -> Integer.parseInt(new File(path).getName().split("\\.")[0]));
	public static final int GRID_PADDING = 8;
    
	static String name;

	public static final int NUM_OF_COLUMNS = 3;
	/**
	 * Assigned once when the class loads, while name is still null; later writes to name do not
	 * change it.
	 */
	public static String PHOTO_ALBUM = name;



	class Show{
		public  void execute(){
			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		 super.onCreate(savedInstanceState);
		Intent listviewClickIntent=getIntent();
		 
		Bundle extras = listviewClickIntent.getExtras();
		 
		// Overwrites the shared static name, visible to every later reader of AppConstant.name.
		name=extras.getString("mp_50");
		
		 Show task = new Show();
			task.execute();

	 
	}
}
