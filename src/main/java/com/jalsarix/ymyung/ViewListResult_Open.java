package com.jalsarix.ymyung;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search result of the sermon-video lists (YoutubeActivity, YoutubeActivity_ORG2, Sermon_Video):
 * YoutubeActivity's list from the same endpoint, holding only the videos whose title contains the
 * "keyword" extra. A row opens NextMenu as YoutubeActivity's rows do.
 */
public class ViewListResult_Open extends YoutubeActivity {

	@Override
	public String getJSONUrl(String url) {
		String body = super.getJSONUrl(url);
		String keyword = getIntent().getStringExtra("keyword");
		try {
			JSONArray data = new JSONArray(body);
			JSONArray found = new JSONArray();
			for (int i = 0; i < data.length(); i++) {
				JSONObject c = data.getJSONObject(i);
				// Case-sensitive substring match on title; an empty keyword keeps every video.
				if (c.getString("title").contains(keyword)) {
					found.put(c);
				}
			}
			// Returned as text so the parent parses the filtered array as it would the full one.
			return found.toString();
		} catch (JSONException e) {
			// The parent's own parse then fails the same way.
			return body;
		}
	}
}
