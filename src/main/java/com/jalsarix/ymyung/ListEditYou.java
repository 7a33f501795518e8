package com.jalsarix.ymyung;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sermon video list for editing: the youtubeJSON.php list as Sermon_Video shows it (title and
 * bsrc_date); a row opens that video in NewYou. Reloaded on every onResume. ListEditYou2 is the same
 * list for recommended videos.
 */
public class ListEditYou extends AdminList {

	/**
	 * Not final: ListEditYou2 replaces it in its own initializer, which runs after this one.
	 */
	String url_list = "http://videoapp.example/app/vsermon/youtubeJSON.php";
	{
		caption = "설교동영상";
		editor = NewYou.class;
		// Videos are keyed by num, not pid; NewYou reads the same extra name.
		key = "num";
		shown = new String[] {"title", "bsrc_date"};
	}

	JSONArray records() throws JSONException {
		return new JSONArray(JSONParser.getJSONUrl(url_list));
	}
}
