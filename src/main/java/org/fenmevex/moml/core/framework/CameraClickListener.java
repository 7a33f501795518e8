/*
 * Click listener that makes the CameraView autofocus; CameraView installs it on itself, so tapping
 * the view triggers a focus.
 */
package org.fenmevex.moml.core.framework;

import android.view.View;

final class CameraClickListener implements View.OnClickListener {
    private CameraView cameraView;

    CameraClickListener(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final void onClick(View v) {
        this.cameraView.autoFocus();
    }
}
