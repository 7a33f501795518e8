package org.fenmevex.moml.core.framework;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes every touch, so the view's own touch handling never receives the
 * event.
 */
public final class TouchConsumer implements View.OnTouchListener
{
    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }
}
