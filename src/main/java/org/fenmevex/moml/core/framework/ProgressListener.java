package org.fenmevex.moml.core.framework;

/**
 * Receives progress values (such as an audio level) from a running job.
 */
public abstract class ProgressListener {
	public ProgressListener() {
	}

	/**
	 * Called once per value; the range depends on the job reporting it.
	 */
	public abstract void onProgress(int value);
}
