package com.jalsarix.ymyung;

import android.os.Bundle;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search result of AllProductsActivity2: the same catalogue from the same endpoint, in the same
 * pages of 15, holding only the products whose name contains the "keyword" extra. A row opens
 * FileDownNew02y as the parent's rows do.
 */
public class ViewListResult extends AllProductsActivity2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final String keyword = getIntent().getStringExtra("keyword");
		jParser = new JSONParser() {
			@Override
			public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
				JSONObject json = super.makeHttpRequest(url, method, params);
				if (json == null)
					return null;
				try {
					JSONArray products = json.getJSONArray("products");
					JSONArray found = new JSONArray();
					for (int i = 0; i < products.length(); i++) {
						JSONObject c = products.getJSONObject(i);
						if (c.getString("name").contains(keyword)) {
							found.put(c);
						}
					}
					json.put("products", found);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return json;
			}
		};
		super.onCreate(savedInstanceState);
	}
}
