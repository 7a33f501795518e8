/*
 * Plays a video inside a document layout, drawing frames on a SurfaceView and showing timed
 * captions and a play button over it. Calling play() first creates the surface. If the surface is
 * not ready yet, the call is deferred until surfaceCreated runs it again. The next play() sets the
 * source and prepares the player asynchronously. Playback starts only after both onPrepared and a
 * valid onVideoSizeChanged have arrived, in either order. Caption cues are parsed from SAMI or SRT
 * text on a background thread. Reads and writes of the cue list are synchronized on this object.
 */
package org.fenmevex.moml.framework.pub.ui;

import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.fenmevex.moml.core.framework.CaptionCue;
import org.fenmevex.moml.core.framework.CaptionLoader;
import org.fenmevex.moml.core.framework.CaptionUpdater;
import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.core.framework.LayoutUpdater;
import org.fenmevex.moml.core.framework.PlayButtonClickListener;
import org.fenmevex.moml.core.framework.PlayerState;
import org.fenmevex.moml.core.framework.VideoImages;
import org.fenmevex.moml.core.framework.VideoInfoListener;
import org.fenmevex.moml.core.framework.VideoPlayer;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;
import org.fenmevex.moml.framework.util.MOMLMisc;

public class MOMLUIVideo extends DocumentLayout implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
	/**
	 * Built once by getObjectApiInfo and shared by every video element.
	 */
	public static ObjectApiInfo objApiInfo;
	/**
	 * Set when captions exist at start and cleared when they don't, so only one CaptionUpdater
	 * thread is started per run of captions.
	 */
	public Thread captionThread;
	private VideoPlayer player;
	private ArrayList<CaptionCue> captionCues = new ArrayList<CaptionCue>();
	private TextView captionView;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	/**
	 * Set when play() is called before the surface exists; surfaceCreated clears it and calls
	 * play() again.
	 */
	private boolean playPending;
	private boolean surfaceReady;
	/**
	 * prepared and videoSizeKnown are each set by their own player callback; whichever arrives
	 * second triggers onVideoReady. stop() clears both.
	 */
	private boolean prepared;
	private boolean videoSizeKnown;
	private VideoImages images;
	private ImageView playButton;

	public MOMLUIVideo(MOMLContext momlContext, MOMLUIFrameLayout parent,
			ElementFactory uiElementFactory) {
		super(momlContext, parent, uiElementFactory);
		player = new VideoPlayer();
	}
	
	/**
	 * Returns the text of the latest cue whose time is not after the given time. For example, with
	 * cues at 0, 1000 and 3000 and a time of 2500, the cue at 1000 wins. The comparison on cue
	 * time keeps the result correct even if cues are not sorted.
	 */
	private synchronized String getCaptionText(int time) {
		CaptionCue curCue = captionCues.get(0);
		
		for (int i = 0; i < captionCues.size(); i++) {
			CaptionCue s = captionCues.get(i);
			
 			if (s.time <= time && (curCue == null || s.time > curCue.time)) {
				curCue = s;
 			}
		}
				
		return curCue != null ? curCue.text : "";
	}

	// accessors used by the caption and layout helper classes
	public static String captionTextAt(MOMLUIVideo video, int time) {
		return video.getCaptionText(time);
	}

	public static void reloadCaptions(MOMLUIVideo video) {
		video.loadCaptions();
	}

	public static void refreshSurfaceLayout(MOMLUIVideo video) {
		video.updateSurfaceLayout();
	}

	public static VideoPlayer playerOf(MOMLUIVideo video) {
		return video.player;
	}

	public static TextView captionViewOf(MOMLUIVideo video) {
		return video.captionView;
	}

	/**
	 * Any previous surface is dropped first. The new one is inserted at index 0, so the caption
	 * and play-button views added later draw above it.
	 */
	private void createSurface() {
		releaseSurface();
		surfaceView = new SurfaceView(getContext());
		surfaceView.setBackgroundColor(Color.TRANSPARENT);
		surfaceHolder = surfaceView.getHolder(); 
		surfaceHolder.addCallback(this); // Install a SurfaceHolder.Callback so we get notified when the underlying surface is created and destroyed
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); // surface fed by the media player
		
		if (MOMLMisc.isEqual(uiElement.getAttrValue("zOrderTop"), "true")) {
			surfaceView.setZOrderOnTop(true);
		}

		// The 1x1 size keeps the surface out of sight until updateSurfaceLayout expands it once
		// playback has advanced.
		this.addView(surfaceView, 0, new FrameLayout.LayoutParams(1, 1));
	}
	
	/**
	 * Lists the asset folder and compares names exactly. An IOException is treated the same as a
	 * missing file.
	 */
	private boolean assetExists(String filename) {
    	try {
    		String path = MOMLMisc.getFolderName(filename);
    		String file = MOMLMisc.getFileExtName(filename);
			String[] list = getResources().getAssets().list(path);
			
			for (int i = 0; i < list.length; i++) {
	    		if (list[i].equals(file)) 
	    			return true;
    		}			
    	} catch (IOException e) {
    	}
    	
    	return false;
    }
	
	/*
	 * hh:mm:ss,ms
	 */
	private static long parseTimeMillis(String strTime) {
		// Hours, minutes and seconds are split on colons, and milliseconds on the comma. For
		// example, "00:01:02,500" gives 0 + 60000 + 2000 + 500 = 62500. Surrounding spaces are
		// trimmed, so " 00:01:02,500 " also parses.
		return Long.parseLong(strTime.split(":")[0].trim()) * 60 * 60 * 1000 + 
				Long.parseLong(strTime.split(":")[1].trim()) *  60 * 1000 +
				Long.parseLong(strTime.split(":")[2].split(",")[0].trim()) * 1000 + 
				Long.parseLong(strTime.split(":")[2].split(",")[1].trim()); 
	}
	
	private void keepScreenOn() {
		setKeepScreenOn(true);
	}

	private void allowScreenOff() {
		setKeepScreenOn(false);
	}
	
	private synchronized boolean hasCaptions() {
		return captionCues.isEmpty() == false;
	}

	private boolean isPaused() {
		return player.getState() == PlayerState.PAUSED;
	}

	/**
	 * Synchronized, so the caption thread's reads through getCaptionText and hasCaptions never see
	 * a half-filled list. Any exception is only printed, which leaves the cues read so far in
	 * place.
	 */
	private synchronized void loadCaptions() {
		String captionSrc = getAttrScriptResult("captionSrc");
		
		if (MOMLMisc.hasValue(captionSrc)) {
			int type = 0; // 0 : auto
			
			// A ".smi" extension selects SAMI parsing (1) and anything else selects SRT parsing
			// (2).
			if (MOMLMisc.getExtName(captionSrc).compareToIgnoreCase("smi") == 0)
				type = 1;
			else
				type = 2;
			
			captionSrc = MOMLMisc.resolvePath(uiElement.getRelativePath(), captionSrc);

			InputStream stream = getMomlContext().getResFileManager().getResource(captionSrc);
			
			// Cleared only after the resource is opened, so setting a new caption source replaces
			// the old cues rather than adding to them.
			captionCues.clear();
			
			try {
				// The stream is decoded with the MS949 charset.
				BufferedReader in = new BufferedReader(new InputStreamReader(stream, "MS949")); 
				CaptionCue curCue = null;
				
				for (;;) {
					String line = in.readLine();
					
					if (line == null)
						break;
					
					if (type == 0) {
						if (line.contains("<SAMI"))
							type = 1;
						else {
							try {
								if (Integer.parseInt(line) == 1)
									type = 2;
							} catch (NumberFormatException nfe) {
								;
							}
						}
					}
					
					if (type == 1) {
						if (line.contains("<SYNC")) {
							// The time is the text between the first '=' and the first '>'. For
							// example, "<SYNC Start=1000><P Class=X>Hi" gives 1000.
							int time = Integer.parseInt(line.substring(line.indexOf("=") + 1, line.indexOf(">")));

							// SYNC lines with the same time reuse one cue, so a later line
							// overwrites the text instead of adding a duplicate cue.
							if (curCue == null || curCue.time != time) {
								curCue = new CaptionCue();
								captionCues.add(curCue);
								curCue.time = time;
							}
							
							// Two '>' are skipped: the SYNC tag and the tag after it. In the
							// example above this leaves "Hi".
							String caption = line.substring(line.indexOf(">") + 1, line.length());
							curCue.text = caption.substring(caption.indexOf(">") + 1, caption.length());
						}
						else {
							// Once </BODY> is seen, later lines are no longer appended to the last
							// cue.
							if (line.contains("</BODY>"))
								curCue = null;
							
							if (curCue != null)
								curCue.text += line;
						}
					}
					else if (type == 2) {
						// Skips index numbers and blank lines until the "start --> end" timing
						// line. Reaching the end of the file here closes the reader and ends
						// loading.
						while (line.contains("-->") == false) {
							line = in.readLine();
							
							if (line == null) {
								in.close();
								return;
							}
						}
						
						if (MOMLMisc.hasValue(line)) {
							// The halves on either side of "-->" are parsed separately into start
							// and end milliseconds.
							String time = line.split("-->")[0];
							long st = parseTimeMillis(time);
							time = line.split("-->")[1];
							long et = parseTimeMillis(time);
							String caption = "";
							
							for (;;) {
								line = in.readLine();
								
								if (line == null || line.trim().equals(""))
									break;
								
								if (MOMLMisc.hasValue(caption))
									caption += "<br/>";
								
								caption += line;
							}
							
							// Text lines are read up to a blank line and joined with "<br/>". A
							// cue is reused only when the previous cue has the same start time,
							// such as an end cue that meets the next start.
							if (curCue == null || curCue.time != st) {
								curCue = new CaptionCue();
								captionCues.add(curCue);
								curCue.time = st;
							}
							
							curCue.text = caption;
							// An empty cue at the end time clears the caption when the block's
							// time is over. For example, "00:00:01,000 --> 00:00:03,000" adds cues
							// at 1000 and 3000.
							curCue =new CaptionCue();
							captionCues.add(curCue);
							curCue.time = et;
							curCue.text = "";
						}
					}
				}
				
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Clears surfaceReady along with the view, so the next play() must wait for a fresh
	 * surfaceCreated.
	 */
	private void releaseSurface() {
		if (surfaceView != null) {
			surfaceView.setVisibility(View.INVISIBLE);
			surfaceView.invalidate();
			removeView(surfaceView);
			surfaceView = null;
			surfaceHolder = null;
			surfaceReady = false;
		}
	}
	
	private void updatePlayButtonImage() {
		this.playButton.setBackgroundDrawable(images.startImage.drawable);
	}
	
	/**
	 * The surface is grown to fill the element only after the position passes 10 ms. Until then a
	 * LayoutUpdater is posted 50 ms later. Once playback stops, no further update is scheduled.
	 */
	private void updateSurfaceLayout() {
		if (isPlay()) {
			if (player.getCurrentPosition() > 10) {
				if (surfaceView != null) {
					FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
					surfaceView.setLayoutParams(layout);
				}
			}
			else {
				new Handler().postDelayed(new LayoutUpdater(this), 50);
			}
		}
	}
	
	/**
	 * Shows the button only when it is hidden, the player is idle, stopped, paused or completed,
	 * and controls is not "none". It hides the button during preparing, prepared and started.
	 */
	private void updateControls() {
		if (playButton != null) {
			PlayerState state = player.getState();
			
			if (playButton.getVisibility() == View.INVISIBLE && (
				state == PlayerState.IDLE || 
				state == PlayerState.STOPPED || 
				state == PlayerState.PAUSED || 
				state == PlayerState.COMPLETED)) {
				if (MOMLMisc.isEqual(getAttrValue("controls"), "none") == false)
					playButton.setVisibility(View.VISIBLE);
			}
			else if (playButton.getVisibility() == View.VISIBLE && (
					state == PlayerState.PREPARED || 
					state == PlayerState.PREPARING || 
					state == PlayerState.STARTED)) {
				playButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	@Override
	public void updateImage(String url, Drawable drawable, String errorMsg) {
		super.updateImage(url, drawable, errorMsg);
		
		// Stores the loaded drawable in whichever image slot has the matching URL. The button is
		// then redrawn from the start image.
		if (url.equals(images.startImage.url))
			images.startImage.drawable = drawable;
		else if (url.equals(images.secondImage.url))
			images.secondImage.drawable = drawable;
		else if (url.equals(images.thirdImage.url))
			images.thirdImage.drawable =  drawable;
		
		updatePlayButtonImage();
	}
	
	@Override
	protected final String getDefaultAttrValue(String attrName) {
		if (attrName.equals("caption")) return "true";
		if (attrName.equals("repeat")) return "false";
		if (attrName.equals("controls")) return "default";
		return null;
	}

	public int getPlayPosition() {
		int pos = 0;
		PlayerState state = player.getState();
		
		// Position is read only outside the stopped, idle, initialized, preparing and prepared
		// states; otherwise 0 is returned.
		if (state != PlayerState.STOPPED && 
			state != PlayerState.IDLE && 
			state != PlayerState.INITIALIZED && 
			state != PlayerState.PREPARED && 
			state != PlayerState.PREPARING) {
			try {
				pos = player.getCurrentPosition();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return pos;
	}
	
	public boolean isPlay() {
		PlayerState state = player.getState();
		
		try {
			return state == PlayerState.PREPARED || 
				state == PlayerState.PREPARING || 
				state == PlayerState.STARTED;
		}
		catch (IllegalStateException ise) {
			return false;
		}
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	/**
	 * Runs the script given in the onComplete attribute after the controls reappear and the screen
	 * is allowed to sleep.
	 */
	public void onCompletion(MediaPlayer arg0) {
		updateControls();
		allowScreenOff();
		runAction(getAttrValue("onComplete"));
	}

	/**
	 * Reports the error to the context as "code:what-extra", for example "code:1--1004".
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		String errorCode = "code:" + what + "-" + extra;
		getMomlContext().setError("video.error", "Video error", errorCode);
		return false;
	}

	@Override
	public final void onInitialUpdate() {
		super.onInitialUpdate();
		// The caption view starts hidden and sits at the bottom center. startPlayback shows it
		// only when cues exist.
		captionView = new TextView(getContext());
		captionView.setVisibility(View.INVISIBLE);
		captionView.setGravity(Gravity.CENTER);
		captionView.setTextColor(Color.WHITE);
		captionView.setTextSize(25);
		captionView.setShadowLayer(2f, 0f, 0f, Color.BLACK);
		FrameLayout.LayoutParams captionLayout = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		captionLayout.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		captionLayout.bottomMargin = 2;

		LinearLayout playLayout = new LinearLayout(getContext());
		playLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		playLayout.setGravity(Gravity.CENTER);
		playButton = new ImageView(getContext());
		playButton.setLayoutParams(new FrameLayout.LayoutParams(
				100, 100));
		playLayout.addView(playButton);
		playButton.setOnClickListener(new PlayButtonClickListener(this));
		
		images = new VideoImages();
        // Only the start image is requested; its arrival through updateImage sets the button's
        // background.
        imgCache.loadImage(getMomlContext(), "embed:/org_fenmevex_moml_framework/video/start.png", images.startImage.url, 100, 100, "SHOW");

		this.addView(captionView, captionLayout);
		this.addView(playLayout);
		
		if (MOMLMisc.isEqual(getAttrValue("controls"), "none"))
			playLayout.setVisibility(View.INVISIBLE);
		
		this.setBackgroundColor(Color.BLACK);
		
		// autoPlay triggers play() only after the caption and button views exist, because play()
		// and the player callbacks use them.
		if (MOMLMisc.toBoolean(getAttrValue("autoPlay")))
			play();
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		if (changed) {
			// The caption size is the smaller of 5% of the width and 10% of the height. For
			// example, 400x300 pixels gives min(20, 30) = 20 px.
			int fontSizePixel = Math.min((r-l)*5/100, (b-t)*10/100);
			captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePixel);
		}
	}

	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		
		if (videoSizeKnown)
			onVideoReady();
	}

	/**
	 * A zero width or height is ignored, so playback waits for a later callback with a real size.
	 */
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if (width == 0 || height == 0) { // invalid size; ignored
			new StringBuilder("invalid video width(").append(width).append(
					") or height(").append(height).append(")");
			return;
		}
		
		videoSizeKnown = true;
		
		if (prepared)
			onVideoReady();
	}

	public void pause() {
		if (isPlay()) {
			player.pause();
		}
		
		updateControls();
	}

	/**
	 * Entry point for each step of the start sequence: make the surface, wait for it, then
	 * prepare, or start directly if already prepared. An empty or missing src does nothing.
	 */
	public void play() {
		String src = getAttrValue("src");
		
		if (src == null || src.length() == 0)
			return;
		
		if (surfaceView == null)
			createSurface();
		
		// surfaceCreated calls back into play() once the surface exists.
		if (surfaceReady == false) {
			playPending = true;
			return;
		}

		if (prepared) {
			startPlayback();
			return;
		}
		
		if (MOMLMisc.hasValue(src)) {
			String resPath = MOMLMisc.resolvePath(uiElement.getRelativePath(), src);
			resPath = this.getMomlContext().getResFileManager().calculateResPath(resPath);
			String filepath = "";
			// Only a path that begins with "embed:/" is read through the resource manager. Other
			// paths are passed to the player as a path, after converting "storage:" paths to
			// absolute ones.
			int loc = resPath.indexOf("embed:/");
			
			try {
				player.reset();
				
				if (loc == 0) { // embedded resource
					filepath = resPath.substring("embed:/".length());
					// resolve via resource manager
					AssetFileDescriptor afd = this.getMomlContext().getResourceManager().getResourceAssetFileDescriptor(filepath);
					
					if (afd != null) {
						player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					}
					else if (assetExists(filepath)) {
						getMomlContext().setError("video.format", "invalid format", src);
					}
					else {
						getMomlContext().setError("video.fileNotFound", "file not found", src);
					}
				}
				else {
					filepath = resPath;
					
					if (resPath.startsWith("storage:"))
						filepath = this.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(resPath);
					
					player.setDataSource(filepath);
				}
				
				surfaceView.setVisibility(VISIBLE);
			    player.setDisplay(surfaceView.getHolder());
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				player.setOnInfoListener(new VideoInfoListener());
				player.setOnErrorListener(this);
				player.setOnBufferingUpdateListener(this);
				player.setOnCompletionListener(this);
				player.setOnPreparedListener(this);
				player.setOnVideoSizeChangedListener(this);
				player.setScreenOnWhilePlaying(true);
				String repeat = getAttrValue("repeat");
				
				// Only the exact value "true" turns on looping.
				if (repeat != null && repeat.equals("true"))
					player.setLooping(true);
					
				// Preparation is asynchronous. Playback continues in onPrepared and
				// onVideoSizeChanged.
				player.prepareAsync();
				keepScreenOn();
			} catch (Exception e) {
				e.printStackTrace();
				getMomlContext().setError("video.play", "video play error", src);
			}
		}
	}

	public int playLength() {
		int length = 0;
		
		PlayerState state = player.getState();
		// Only the STARTED and PAUSED states pass both checks, so other states report a length of
		// 0.
		if (state != PlayerState.STOPPED && 
			state != PlayerState.IDLE && 
			state != PlayerState.INITIALIZED && 
			state != PlayerState.PREPARED && 
			state != PlayerState.PREPARING) {
			try {
				if (state == PlayerState.PREPARED ||
					state == PlayerState.STARTED ||
					state == PlayerState.PAUSED ||
					state == PlayerState.STOPPED)
					length = player.getDuration();
			} catch (Exception e) {
			}
		}

		return length;
	}	
	
	/**
	 * The display is detached before stop(), and the player is released after it, so stop() still
	 * sees a valid player.
	 */
	public void remove() {
		if (player != null)
			player.setDisplay(null);
		
		stop();
		
		if (player != null)
			player.release();
	
		super.remove();
	}
	
	/**
	 * When not playing, seeks to 0 and then calls play(). The seek only takes effect in the states
	 * that setPlayPosition accepts.
	 */
	public void rewind() {
		if (isPlay()) {
			setPlayPosition(0);
		}
		else {
			setPlayPosition(0);
			play();
		}
	}
	
	/**
	 * Captions load on a new thread through CaptionLoader, so file reading stays off the calling
	 * thread.
	 */
	public void setCaptionSrc(String src) {
		this.setAttrValue("captionSrc", src);
		Thread t = new Thread(new CaptionLoader(this));
		t.start();
	}
	
	public void setControls(String value) {
		this.setAttrValue("controls", value);
		updateControls();
	}

	/**
	 * Sets the caption source and the control visibility from the parsed attributes, which also
	 * starts caption loading.
	 */
	protected void setMOMLAttribute() {
		super.setMOMLAttribute();
		parseLayoutAttrScript("src");
		
		setCaptionSrc(parseLayoutAttrScript("captionSrc"));
		parseLayoutAttrScript("caption");
		parseLayoutAttrScript("autoPlay");
		setControls(parseLayoutAttrScript("controls"));
	}

	/**
	 * Seeks only in states that allow it. Other states, and any exception, leave the position
	 * unchanged.
	 */
	public void setPlayPosition(int pos) {
		PlayerState state = player.getState();
		
		try {
			if (state == PlayerState.PREPARED ||
				state == PlayerState.STARTED || 
				state == PlayerState.STOPPED || 
				state == PlayerState.PAUSED || 
				state == PlayerState.COMPLETED) 
				player.seekTo(pos);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void setPreVisibility(DocumentLayout parent, int index, int count,
			int visibility) {
		super.setPreVisibility(parent, index, count, visibility);

		if (this.isInitialUpdated == false) {

		}
	}

	/**
	 * Acts only while the player is preparing, playing, paused or completed. It also drops the
	 * surface, so the next play() builds a new one and prepares again.
	 */
	public void stop() {
		if (isPlay() || isPaused() || player.getState() == PlayerState.COMPLETED) {
			prepared = false;
			videoSizeKnown = false;
			player.setDisplay(null);
			player.stop(); 
			releaseSurface();
			captionView.setVisibility(View.INVISIBLE);
			captionView.setText("");
			updateControls();
			allowScreenOff();
		}
	}

	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
	}
	
	/**
	 * Attaches the new surface to the player and resumes any play() that was waiting for it.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		player.setDisplay(surfaceView.getHolder());
		
		if (playPending){
			playPending = false;
			play();
		}
	}

	/**
	 * Clears surfaceReady so a later play() waits for a new surface instead of using this one.
	 */
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		try {
			if (player != null)
				player.setDisplay(null);
		} catch (Exception e) {
		}
		
		surfaceReady = false;
	}
	
	/**
	 * The caption thread is started only if none is running. With no cues, the field is cleared so
	 * a later run with captions can start one.
	 */
	private void startPlayback() {
		player.start();
		
		if (player.isPlaying())
			keepScreenOn();
		
		if (hasCaptions()) {
			captionView.setVisibility(View.VISIBLE);
			
			if (captionThread == null) {
				captionThread = new Thread(new CaptionUpdater(this));
				captionThread.start();
			}
		}
		else {
			captionView.setVisibility(View.INVISIBLE);
			captionThread = null;
		}
		
		updateControls();
	}
	
	/**
	 * Sizes the holder from the layout before starting, then begins the surface resize check.
	 */
	private void onVideoReady() {
		if (surfaceHolder != null)
			surfaceHolder.setSizeFromLayout();
		
		startPlayback();
		updateSurfaceLayout();
	}
	
	/**
	 * Registers the script-visible methods and properties once, with the superclass passed to
	 * createObjectApiInfo. Later calls return the cached object.
	 */
	public static ObjectApiInfo getObjectApiInfo() {
		if (objApiInfo == null) {
			objApiInfo = ObjectApiInfo.createObjectApiInfo("VIDEO", "1.0.5", "1.0.5", "", MOMLUIVideo.class.getSuperclass());
			objApiInfo.registerMethod("play", null, 0, "1.0.5", "1.0.5", "");
			objApiInfo.registerMethod("pause", null, 0, "1.0.5", "1.0.5", "");
			objApiInfo.registerMethod("stop", null, 0, "1.0.5", "1.0.5", "");
			objApiInfo.registerMethod("rewind", null, 0, "1.0.5", "1.0.5", "");
			objApiInfo.registerProperty("captionSrc", null, "1.0.5", "1.0.5", "");
			objApiInfo.registerMethod("isPlay", null, 0, "1.0.5", "1.0.5", "");
			objApiInfo.registerProperty("playPosition", null, "1.1.2", "1.1.2", "");
			objApiInfo.registerMethod("playLength", null, 0, "1.1.2", "1.1.2", "");
			objApiInfo.registerProperty("controls", null, "1.1.2", "1.1.2", "");
		}
		
		return objApiInfo;
	}
}
