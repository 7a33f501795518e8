package org.fenmevex.moml.core.framework;

/**
 * States of a VideoPlayer, following the MediaPlayer life cycle.
 */
public enum PlayerState {
	/**
	 * STOPPED needs a new prepare before playback can start again.
	 */
	IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED
}
