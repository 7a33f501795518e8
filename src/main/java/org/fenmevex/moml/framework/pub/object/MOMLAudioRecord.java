/*
 * Script object that records audio through AudioRecorder, either with a no-op listener in play or
 * with an AudioRecordCallback set up by setCheckValue. ensureInitialized creates the recorder and
 * a Handler on first use. stop discards the recorder so the next start builds a new one, and the
 * static helpers let other classes read the stored call context and report a threshold breach.
 */
package org.fenmevex.moml.framework.pub.object;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Handler;

import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.core.framework.AudioRecorder;
import org.fenmevex.moml.core.framework.NoopProgressListener;
import org.fenmevex.moml.core.framework.AudioRecordCallback;
import org.fenmevex.moml.core.framework.FunctionExecuteTask;
import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;

public class MOMLAudioRecord extends FrameworkObject {
	private Handler handler;
	private AudioRecorder recorder;
	
	public final static String CLASS_NAME = MOMLAudioRecord.class.getName();
	public static ObjectApiInfo objApiInfo; 
	
	/**
	 * Recording runs at 8000 Hz with a buffer of bufferSize * bufferMultiplier, which is 256 by
	 * default.
	 */
	private int sampleRate = 8000;
	private int bufferSize = 256;
	private int bufferMultiplier = 1;
	
	private CallContext callContext;
	
	public MOMLAudioRecord(MOMLContext momlContext) {
		super(momlContext);
	}

	/**
	 * A Handler made with no arguments binds to the calling thread's Looper; every call also sets
	 * the volume keys to the music stream.
	 */
	private void ensureInitialized() {
		if (recorder == null) {
			recorder = new AudioRecorder();
			handler = new Handler();
		}
		
		((Activity)this.getWindowContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	
	public static ObjectApiInfo getObjectApiInfo() {
		if (objApiInfo == null) {
			objApiInfo = ObjectApiInfo.createObjectApiInfo("audioRecorder", "1.0.8.dev", "1.0.8", "", MOMLAudioRecord.class.getSuperclass());
			objApiInfo.registerMethod("play", null, 0, "1.0.8.dev", "1.0.8", "");	
			objApiInfo.registerMethod("stop", null, 0, "1.0.8.dev", "1.0.8", "");	
		}
		return objApiInfo;
	}
	
	@Override 
	public String getDefaultName() {
		return "audioRecorder";
	}

	
	public void play() {
		this.ensureInitialized();
		recorder.start(sampleRate, bufferSize * bufferMultiplier, new NoopProgressListener());
	}
	
	public void setCheckValue(CallContext callContext, String callback, int checkSpan,
			String singleDimension) {
		this.callContext = callContext;
		this.ensureInitialized();
		
		recorder.start(sampleRate, bufferSize * bufferMultiplier, new AudioRecordCallback(this, callback, checkSpan, singleDimension));
	}

	/**
	 * When k exceeds threshold, posts the script function named by string and stops recording.
	 */
	private void stopIfBelowThreshold(int threshold, int k, String string) {
		if (threshold < k) {
			notifyError(string);
			stop();
		}
	}

	private void notifyError(String errorFlag) {
		if (errorFlag != null && !errorFlag.equals("")) {
			handler.post(new FunctionExecuteTask(this).setFunctionName(errorFlag));
		}
	}

	public void stop() {
		if (recorder != null) {
			recorder.stop();
			recorder = null;
		}
	}
	
	public static CallContext getCallContext(MOMLAudioRecord audioRecord) {
		return audioRecord.callContext;
	}	
	
	public static void stopIfBelowThreshold(MOMLAudioRecord audioRecord, int threshold, int k, String string) {
		audioRecord.stopIfBelowThreshold(threshold, k, string);
	}
}
