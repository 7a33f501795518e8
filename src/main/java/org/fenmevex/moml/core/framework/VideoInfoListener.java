package org.fenmevex.moml.core.framework;

import android.media.MediaPlayer;

/**
 * Logs the player's info notices (buffering, bad interleaving and the like); none is handled.
 */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		MOMLLog.log("MOMLUIVideo", "info " + what + "-" + extra);
		// Returning false tells the player that the notice was not handled here.
		return false;
	}
}
