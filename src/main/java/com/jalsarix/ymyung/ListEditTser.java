package com.jalsarix.ymyung;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Faith column list for editing: the get_all_products.php list as Colomn shows it (names); a row
 * opens that column in NewTser. Reloaded on every onResume.
 */
public class ListEditTser extends AdminList {

	JSONParser jParser = new JSONParser();

	private static String url_all_products = "http://sermon-api.example/tser/get_all_products.php";
	{
		caption = "신앙칼럼";
		editor = NewTser.class;
		// Same extra name NewTser reads for the column it loads.
		key = "pid";
		shown = new String[] {"name"};
	}

	JSONArray records() throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONObject json = jParser.makeHttpRequest(url_all_products, "GET", params);
		// A null reply or any success other than 1 gives an empty list, not an error; a reply
		// without success still throws.
		if (json != null && json.getInt("success") == 1)
			return json.getJSONArray("product");
		return new JSONArray();
	}
}
