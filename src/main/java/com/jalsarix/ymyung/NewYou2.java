package com.jalsarix.ymyung;

/**
 * Recommended video editor: NewYou's form on the recommended video service (Reco_Video's list).
 */
public class NewYou2 extends NewYou {
	{
		// Must end in a slash, since NewYou appends file names straight onto it.
		url_videos = "http://app.example/videos/";
		caption = "추천영상";
	}
}
