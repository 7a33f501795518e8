package org.fenmevex.moml.core.framework;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * A MediaPlayer that remembers which state of its life cycle it is in, since MediaPlayer cannot
 * be asked. The state is set before the listeners given by the caller run.
 */
public final class VideoPlayer extends MediaPlayer {
	private PlayerState state = PlayerState.IDLE;

	public PlayerState getState() {
		return state;
	}

	@Override
	public void setDataSource(String path) throws IOException {
		// The state changes only after super returns, so a call that throws keeps the old state.
		super.setDataSource(path);
		state = PlayerState.INITIALIZED;
	}

	@Override
	public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
		super.setDataSource(fd, offset, length);
		state = PlayerState.INITIALIZED;
	}

	@Override
	public void prepareAsync() {
		super.prepareAsync();
		// prepareAsync returns at once; PREPARED is set later by the prepared-listener wrapper.
		state = PlayerState.PREPARING;
	}

	@Override
	public void start() {
		super.start();
		state = PlayerState.STARTED;
	}

	@Override
	public void pause() {
		super.pause();
		state = PlayerState.PAUSED;
	}

	@Override
	public void stop() {
		super.stop();
		state = PlayerState.STOPPED;
	}

	@Override
	public void reset() {
		super.reset();
		state = PlayerState.IDLE;
	}

	@Override
	public void release() {
		super.release();
		// A released player also reads as IDLE, the same as a reset one.
		state = PlayerState.IDLE;
	}

	@Override
	public void setOnPreparedListener(final OnPreparedListener listener) {
		// Only a listener set through this method records PREPARED. If none is set, the state
		// stays PREPARING.
		super.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				state = PlayerState.PREPARED;
				if (listener != null)
					listener.onPrepared(mp);
			}
		});
	}

	@Override
	public void setOnCompletionListener(final OnCompletionListener listener) {
		super.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// A looping player never completes, so completion always ends playback.
				state = PlayerState.COMPLETED;
				if (listener != null)
					listener.onCompletion(mp);
			}
		});
	}
}
