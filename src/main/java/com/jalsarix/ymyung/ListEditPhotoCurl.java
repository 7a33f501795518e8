package com.jalsarix.ymyung;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sermon book list for editing (also used for intro books): the getJSON.php list as ListPhotoCurl
 * shows it (name and date); a row opens that book in NewPhotoCurl. Reloaded on every onResume.
 */
public class ListEditPhotoCurl extends AdminList {
	{
		caption = "설교앱북";
		editor = NewPhotoCurl.class;
		// Must be the extra name NewPhotoCurl reads in onCreate.
		key = "pid";
		shown = new String[] {"name", "date"};
	}

	/**
	 * The reply is parsed as a JSON array, so a body that is not an array throws JSONException to
	 * the caller.
	 */
	JSONArray records() throws JSONException {
		return new JSONArray(JSONParser.getJSONUrl("http://sermon-host.example/smartappbook/church/sermon/getJSON.php"));
	}
}
