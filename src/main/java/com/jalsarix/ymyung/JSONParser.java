package com.jalsarix.ymyung;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Asks the server with GET (params in the query) or POST (params as a form) and returns the reply
 * parsed as a JSON object, or null when the reply is no JSON object (also when the server could not
 * be reached). The reply is read as UTF-8. Blocks, so it is called from doInBackground.
 */
public class JSONParser {

	public JSONParser() {
	}

	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		// Stays "" when the request fails, so parsing below throws and null is returned.
		String json = "";
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse;
			if (method.equals("POST")) {
				HttpPost httpPost = new HttpPost(url);
				// The form is encoded as UTF-8, so Korean text reaches the server intact.
				httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
				httpResponse = httpClient.execute(httpPost);
			} else {
				String paramString = URLEncodedUtils.format(params, "utf-8");
				// "?" is always added, so pid 12 gives "url?pid=12" and empty params leave a
				// trailing "?".
				url += "?" + paramString;
				httpResponse = httpClient.execute(new HttpGet(url));
			}
			InputStream is = httpResponse.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// A newline is added after each line; JSON ignores it as whitespace.
				sb.append(line).append("\n");
			}
			is.close();
			json = sb.toString();
		} catch (IOException e) {
			Log.e("JSONParser", "Request failed " + e.toString());
		}

		try {
			// The status code is not checked here: a JSON body under an error status is still
			// returned, and a non-JSON body such as an HTML error page gives null.
			return new JSONObject(json);
		} catch (JSONException e) {
			Log.e("JSONParser", "Error parsing data " + e.toString());
			return null;
		}
	}

	/**
	 * The body of a GET of url ("" unless the server answers 200). Blocks.
	 * */
	public static String getJSONUrl(String url) {
		StringBuilder str = new StringBuilder();
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse response = client.execute(httpGet);
			// Any other status leaves "", which JSONArray rejects.
			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream content = response.getEntity().getContent();
				// Without a charset, InputStreamReader uses the platform default, not UTF-8 as
				// makeHttpRequest does.
				BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				String line;
				while ((line = reader.readLine()) != null) {
					// Lines are joined without separators.
					str.append(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str.toString();
	}
}
