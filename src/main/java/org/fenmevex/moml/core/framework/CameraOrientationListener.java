/*
 * Reacts to device orientation changes by updating the open camera's display orientation when the
 * computed value has changed.
 */
package org.fenmevex.moml.core.framework;

import android.content.Context;
import android.view.OrientationEventListener;

final class CameraOrientationListener extends OrientationEventListener {
    private CameraView cameraView;

    CameraOrientationListener(CameraView cameraView, Context context) {
        super(context);
        this.cameraView = cameraView;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // -1 is the unknown-orientation value; nothing happens then, or while no camera is open.
        if (orientation != -1 && this.cameraView.getCamera() != null) {
            // Read before computeDisplayOrientation, which overwrites displayOrientation, so the
            // camera is updated only when the result differs.
            int previousOrientation = this.cameraView.displayOrientation;
            int computeDisplayOrientation = this.cameraView.computeDisplayOrientation();
            if (previousOrientation != computeDisplayOrientation) {
                this.cameraView.getCamera().setDisplayOrientation(computeDisplayOrientation);
            }
        }
    }
}
