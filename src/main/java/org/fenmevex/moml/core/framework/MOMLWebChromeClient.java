/*
 * Handles a MOML web view's browser UI callbacks on top of a wrapped WebChromeClient. It shows
 * JavaScript alert and confirm dialogs and geolocation prompts titled by the page's origin, and
 * hosts full-screen custom views. It also forwards loading progress and serves <input type=file>
 * requests. A custom view goes into a black, full-size container stored on the web view and added
 * to the MOML view, and removeCustomView undoes these steps. A file request picks a content
 * picker, a capture intent or a chooser from the accept type and capture hint, and starts it
 * through the activity proxy. The pending callback and camera path live in package fields that
 * FileChooserResultHandler reads and clears.
 */
package org.fenmevex.moml.core.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;
import java.net.URL;

import org.fenmevex.moml.framework.pub.core.IMOMLBaseActivityProxy;
import org.fenmevex.moml.framework.pub.core.MOMLContextManager;
import org.fenmevex.moml.framework.pub.ui.MOMLUIWebView;
import org.fenmevex.moml.framework.pub.ui.WebChromeClientDecorator;
import org.fenmevex.moml.framework.util.MOMLMisc;

public final class MOMLWebChromeClient extends WebChromeClientDecorator {
	/**
	 * Source of the window context, the MOML context, the loading indicator and the custom-view
	 * container.
	 */
	private MOMLUIWebView webView;

	/**
	 * Non-null while a full-screen view is shown; a second onShowCustomView is refused while it is
	 * set.
	 */
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;

	/**
	 * Pending upload callback; while non-null, new chooser requests are ignored until the result
	 * handler or the no-proxy path clears it.
	 */
	ValueCallback uploadCallback;
	/**
	 * Output file of the last image-capture intent, reset to null at the start of each request;
	 * the result handler falls back to it when a capture returns no intent.
	 */
	String cameraImagePath;

	public MOMLWebChromeClient(MOMLUIWebView webview, WebChromeClient innerWebChromeClient) {
		super(innerWebChromeClient);
		this.webView = webview;
	}

	private static Intent createGetContentIntent(String mimeType) {
		// Implicitly allow the user to select a particular kind of data
		final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// The MIME data type filter
		intent.setType(mimeType);
		// Only return URIs that can be opened with ContentResolver
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return intent;
	}
	
	/**
	 * The given intents become extra entries beside the EXTRA_INTENT that callers add afterwards.
	 */
	private static Intent createChooserIntent(final Intent... intents) {
		final Intent chooser = new Intent(Intent.ACTION_CHOOSER);
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
		chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
		return chooser;
	}

	/**
	 * Creates DCIM/browser-photos if needed and records a path named after the current millisecond
	 * time with a .jpg suffix, which the capture app is asked to write to.
	 */
	private Intent createImageCaptureIntent() {
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		final File path = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		final File dir = new File(path.getAbsolutePath() + File.separator + "browser-photos");
		dir.mkdirs();
		cameraImagePath = dir.getAbsolutePath() + File.separator
				+ System.currentTimeMillis() + ".jpg";
		final File file = new File(cameraImagePath);
		final Uri outputFileUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		return intent;
	}

	private static Intent createVideoCaptureIntent() {
		return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
	}

	private static Intent createAudioCaptureIntent() {
		return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
	}
	
	/**
	 * Generic picker for any openable file, with image, video and audio capture as extra chooser
	 * entries; building the image entry also sets cameraImagePath.
	 */
	private Intent createFileChooserIntent() {
		final Intent chooser;
		final Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
		contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
		contentSelectionIntent.setType("*/*");

		final Intent[] intentArray = {
				createImageCaptureIntent(),
				createVideoCaptureIntent(),
				createAudioCaptureIntent()
		};

		chooser = createChooserIntent(intentArray);
		chooser.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
		return chooser;
	}

	/**
	 * Reflects the container stored on the web view, which onShowCustomView sets and
	 * removeCustomView clears.
	 */
	public boolean hasCustomView() {
		return MOMLUIWebView.getCustomViewContainer(webView) != null;
	}

	/**
	 * Does nothing when no view is shown. The container is fetched again at each step, so it must
	 * stay stored until the final line clears it; onCustomViewHidden tells the web engine the view
	 * is gone.
	 */
	public void removeCustomView() {
		if (customView != null) {
			customView.setVisibility(View.GONE);
			MOMLUIWebView.getCustomViewContainer(webView).removeView(customView);
			customView = null;
			MOMLUIWebView.getCustomViewContainer(webView).setVisibility(View.GONE);
			customViewCallback.onCustomViewHidden();
			webView.getMomlContext().getMomlView().removeView(MOMLUIWebView.getCustomViewContainer(webView));
			MOMLUIWebView.setCustomViewContainer(webView, null);
		}
	}

	/**
	 * The non-cancelable dialog is titled with the requesting origin. OK grants the permission and
	 * Cancel denies it, both with retain=false, so the choice is not remembered.
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		new AlertDialog.Builder(webView.getWindowContext()).setTitle(toDisplayOrigin(origin))
				.setMessage("This page wants to use your location.")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.setCancelable(false).create().show();
	}

	@Override
	public void onHideCustomView() {
		removeCustomView();
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Returning true tells WebView this client shows the dialog; the script waits until
		// JsAlertClickListener confirms the result.
		final String _url = toDisplayOrigin(url);
		new AlertDialog.Builder(webView.getWindowContext()).setTitle(_url).setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsAlertClickListener(result))
				.setCancelable(false).create().show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		// OK confirms and Cancel cancels the result, which the page sees as true and false.
		final String _url = toDisplayOrigin(url);
		new AlertDialog.Builder(webView.getWindowContext()).setTitle(_url).setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(result))
				.setNegativeButton("Cancel", new JsConfirmCancelListener(result))
				.setCancelable(false).create().show();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// When loading completes and a stored history-clear URL differs from the current URL, back
		// history is wiped and the marker reset. For example, marker a.html with current page
		// b.html clears history, while equal URLs leave it. Progress then goes to the wrapped
		// client and the loading indicator.
		if (newProgress == 100) {
			if (MOMLUIWebView.getHistoryClearUrl(this.webView) != null) {
				if (!(MOMLUIWebView.getHistoryClearUrl(this.webView)).equals(MOMLUIWebView.getWebView(this.webView)
						.getUrl())) {
					MOMLUIWebView.getWebView(webView).clearHistory();
					MOMLUIWebView.resetHistoryClearUrl(webView);
				}
			}
		}

		super.onProgressChanged(view, newProgress);

		webView.getLoadingProgress().setProgress(newProgress);
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// Only one custom view at a time: a new view is dismissed at once through its callback
		// while another is shown.
		if (customView != null) {
			callback.onCustomViewHidden();
		} else {
			// Builds a clickable, black, full-size container, stores it on the web view, puts the
			// view inside and adds it to the MOML view.
			MOMLUIWebView.setCustomViewContainer(webView, new FrameLayout(webView.getWindowContext()));
			MOMLUIWebView.getCustomViewContainer(webView).setLayoutParams(
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			MOMLUIWebView.getCustomViewContainer(webView).setBackgroundResource(android.R.color.black);

			view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			MOMLUIWebView.getCustomViewContainer(webView).addView(view);
			customView = view;
			customViewCallback = callback;

			MOMLUIWebView.getCustomViewContainer(webView).setClickable(true);
			MOMLUIWebView.getCustomViewContainer(webView).setVisibility(View.VISIBLE);
			webView.getMomlContext().getMomlView().addView(MOMLUIWebView.getCustomViewContainer(webView));
		}
	}

	// <input type=file> support:
	@Override
	public void openFileChooser(final ValueCallback uploadMsg) {
		// With no accept type given, any MIME type is requested.
		openFileChooser(uploadMsg, "*/*");
	}

	/**
	 * With no capture hint given, the file system is used.
	 */
	@Override
	public void openFileChooser(final ValueCallback uploadMsg, final String acceptType) {
		openFileChooser(uploadMsg, acceptType, "filesystem");
	}

	@Override
	public void openFileChooser(final ValueCallback uploadMsg, String acceptType,
			String capture) {

		// Only one request is served at a time; while uploadCallback is set, further requests are
		// dropped.
		if (uploadCallback == null) {
			uploadCallback = uploadMsg;

			// extract "capture" parameter
			String captureType = capture;
			final String[] mimeTypes = acceptType.split(";");
			String acceptTypeParsed = mimeTypes[0];
			for (final String mime : mimeTypes) {
				String[] tmp = mime.split("=");
				if (tmp.length == 2) {
					if ("capture".equals(tmp[0])) {
						captureType = tmp[1];
					}
				}
			}
			final String fallback = "filesystem";
			// Any hint other than camera, camcorder or microphone becomes filesystem.
			if (!captureType.equals("camera") && !captureType.equals("camcorder")
					&& !captureType.equals("microphone")) {
				captureType = fallback;
			}

			// construct intents
			Intent intent;
			// Cleared so the result handler cannot use a path from an earlier request; only
			// building an image-capture intent sets it again.
			cameraImagePath = null;
			Intent targetIntent = null;
			if (acceptTypeParsed.equals("image/*")) {
				if (captureType.equals("camera")) {
					targetIntent = createImageCaptureIntent();
				} else if (captureType.equals("filesystem")) {
					targetIntent = createGetContentIntent("image/*");
				} else {
					intent = createImageCaptureIntent();
					targetIntent = createChooserIntent(intent);
					targetIntent.putExtra(Intent.EXTRA_INTENT,
							createGetContentIntent("image/*"));
				}
			} else if (acceptTypeParsed.equals("video/*")) {
				if (captureType.equals("camcorder")) {
					targetIntent = createVideoCaptureIntent();
				} else if (captureType.equals("filesystem")) {
					targetIntent = createGetContentIntent("video/*");
				} else {
					intent = createVideoCaptureIntent();
					targetIntent = createChooserIntent(intent);
					targetIntent.putExtra(Intent.EXTRA_INTENT,
							createGetContentIntent("video/*"));
				}
			} else if (acceptTypeParsed.equals("audio/*")) {
				if (captureType.equals("microphone")) {
					targetIntent = createAudioCaptureIntent();
				} else if (captureType.equals("filesystem")) {
					targetIntent = createGetContentIntent("audio/*");
				} else {
					intent = createAudioCaptureIntent();
					targetIntent = createChooserIntent(intent);
					targetIntent.putExtra(Intent.EXTRA_INTENT,
							createGetContentIntent("audio/*"));
				}
			}
			if (targetIntent == null) {
				targetIntent = createFileChooserIntent();
			}

			// The activity comes from the MOML view; on the proxy path the result returns to
			// FileChooserResultHandler with request code 0.
			final Activity activity = MOMLContextManager.getInstance().getActivity(
					this.webView.getMomlContext().getMomlView());

			// Without the proxy activity no chooser is started; the request is answered with no
			// file and uploadCallback is cleared so later requests are accepted.
			if (!(activity instanceof IMOMLBaseActivityProxy)){
				uploadCallback = null;
				uploadMsg.onReceiveValue(null);
				return;
			}

			((IMOMLBaseActivityProxy)activity).startActivityForResult(new FileChooserResultHandler(this,activity), targetIntent, 0);
		}
	}

	private static String toDisplayOrigin(String url) {
		String origin = url;

		try {
			URL _url = new URL(url);

			String _origin = _url.getHost();
			if (MOMLMisc.isNotEmpty(_origin)) {
				origin = _url.getProtocol() + "://" + _origin;
			} else if(url.startsWith("file:")){
				_origin = MOMLMisc.getFileOrigin(url);
				if(MOMLMisc.isNotEmpty(_origin)){
					origin = _origin;
				}
			}
		} catch (Exception e) {
		}

		return origin;
	}
}
