/*
 * Three states tracked for a media player: initial, paused, playing.
 */
package org.fenmevex.moml.core.framework;

public enum MediaPlayerState
{
    MP_INIT,
    MP_PAUSE,
    MP_PLAY
}
