/*
 * Autofocus callback that ignores the result; each CameraView hands its instance to every
 * Camera.autoFocus call.
 */
package org.fenmevex.moml.core.framework;

import android.hardware.Camera;

final class EmptyAutoFocusCallback implements Camera.AutoFocusCallback {
    private EmptyAutoFocusCallback() {
    }

    EmptyAutoFocusCallback(byte unused) {
        this();
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
    }
}
