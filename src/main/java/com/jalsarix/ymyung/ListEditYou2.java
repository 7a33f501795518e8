package com.jalsarix.ymyung;

/**
 * Recommended video list for editing: ListEditYou on Reco_Video's list; a row opens NewYou2.
 */
public class ListEditYou2 extends ListEditYou {
	{
		// Runs after ListEditYou's initializer, so these replace its values; key and shown stay as
		// set there.
		url_list = "http://app.example/videos/youtubeJSON.php";
		caption = "추천영상";
		editor = NewYou2.class;
	}
}
