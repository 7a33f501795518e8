/*
 * An OpenGL surface view with a transparent, alpha-capable surface that hands drawing to a
 * SurfaceRenderer. Touch down, move and up events go to the renderer as touchBegan, touchMoved and
 * touchEnded with integer coordinates, each followed by a render request. On resume it reads the
 * owner's surface manager and calls restoreSurface when the recorded state is false. It then marks
 * the state true before resuming the GL thread. On pause the background turns black.
 */
package org.fenmevex.moml.core.framework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.fenmevex.moml.framework.util.MOMLMisc;

public final class MOMLGLSurfaceView extends GLSurfaceView {
    private SurfaceRenderer renderer;

    public MOMLGLSurfaceView(final Context context, final SurfaceRenderer renderer) {
        super(context);

        this.renderer = renderer;

        // RGBA with 8 bits per channel, a 16-bit depth buffer and no stencil; the alpha channel
        // lets the transparent holder format show through.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setBackgroundColor(0);
        setRenderer(this.renderer);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The black background covers the surface while rendering is paused; onResume sets it back
        // to transparent.
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onResume() {
        // Without an owner, onResume returns early, and super.onResume is not called, so the GL
        // thread stays paused.
        if (!MOMLMisc.isNotNull(this.renderer.owner)) return;

        if (!this.renderer.owner.getMomlContext().surfaceManager.getSurfaceViewState()) {
            this.renderer.owner.restoreSurface();
        }
        this.renderer.owner.getMomlContext().surfaceManager.setSurfaceViewState(true);

        super.onResume();

        setBackgroundColor(0);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.renderer.handleTouch("touchBegan", (int) x, (int) y);
                requestRender();
                break;

            case MotionEvent.ACTION_UP:
                this.renderer.handleTouch("touchEnded", (int) x, (int) y);
                requestRender();
                break;

            case MotionEvent.ACTION_MOVE:
                this.renderer.handleTouch("touchMoved", (int) x, (int) y);
                requestRender();
                break;
        }

        // Returns true for every action, so actions such as cancel are also consumed without
        // reaching the renderer.
        return true;
    }

    @Override
    public boolean onTrackballEvent(final MotionEvent event) {
        requestRender();
        return true;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        super.surfaceCreated(holder);

        requestRender();
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
    }
}
