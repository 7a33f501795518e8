/*
 * Runs CameraView.autoFocus when executed; CameraView posts it on the main UI handler 500 ms after
 * its surface is created.
 */
package org.fenmevex.moml.core.framework;

final class AutoFocusRunnable implements Runnable {
    private CameraView cameraView;

    AutoFocusRunnable(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final void run() {
        this.cameraView.autoFocus();
    }
}
