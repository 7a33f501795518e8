package org.fenmevex.moml.core.framework;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records 16-bit mono from the microphone on its own thread and reports the peak level of every
 * buffer (0 to 32767) to the listener. stop() may be called from the listener itself.
 */
public final class AudioRecorder {
	private volatile Thread thread;

	public void start(final int sampleRate, final int bufferSize, final ProgressListener listener) {
		// Clearing the field first makes an earlier recording thread leave its loop at its next
		// buffer.
		stop();
		thread = new Thread(new Runnable() {
			public void run() {
				record(sampleRate, bufferSize, listener);
			}
		});
		thread.start();
	}

	public void stop() {
		// The recording thread checks this field after each read, so it ends after its current
		// buffer, not at once.
		thread = null;
	}

	private void record(int sampleRate, int bufferSize, ProgressListener listener) {
		int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord record = null;
		try {
			record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, bufferSize * 2));
			record.startRecording();
			short[] buffer = new short[bufferSize];
			while (thread == Thread.currentThread()) {
				int n = record.read(buffer, 0, bufferSize);
				// A negative count is an error code from the platform and ends the recording.
				if (n < 0)
					break;
				int peak = 0;
				for (int i = 0; i < n; i++)
					peak = Math.max(peak, Math.abs((int) buffer[i]));
				listener.onProgress(peak);
			}
			record.stop();
		} catch (Exception e) {
			MOMLLog.log("AudioRecorder", "record failed: " + e);
		} finally {
			if (record != null)
				record.release();
		}
	}
}
