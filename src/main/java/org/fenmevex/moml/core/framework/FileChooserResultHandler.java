/*
 * Delivers a file-chooser activity's result to the page's pending upload callback, which the
 * owning MOMLWebChromeClient holds. The picked URI comes from the returned intent. When a
 * successful result has no intent, the handler uses the camera output path the client recorded, if
 * that file exists, and asks the media scanner to index it.
 */
package org.fenmevex.moml.core.framework;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.fenmevex.moml.framework.pub.core.MOMLActivityResultHandler;

final class FileChooserResultHandler extends MOMLActivityResultHandler {
	
	private MOMLWebChromeClient owner;
	private final Activity activity;
	
	FileChooserResultHandler(MOMLWebChromeClient owner, Activity activity) {
		super();
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (owner.uploadCallback == null) return;
		
		Uri result = null;
		if (intent != null && resultCode == Activity.RESULT_OK) {
			result = intent.getData();
		}
		
		// An image capture that wrote to its output path can succeed without returning an intent.
		if (result == null && intent == null && resultCode == Activity.RESULT_OK) {
			// fall back to the camera output path if the intent is null
			if (owner.cameraImagePath != null) {
				File f = new File(owner.cameraImagePath);
				if(f.exists()){
					result = Uri.fromFile(f);
						
					// request media scanning for the captured file
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
					activity.sendBroadcast(mediaScanIntent);
				}
			}
		}

		owner.uploadCallback.onReceiveValue(result);
		// Clearing the callback lets the client accept the next chooser request.
		owner.uploadCallback = null;
	}

}
