/*
 * Sine ease-out sin(t·π/2): fast start; t=0.5 gives about 0.707.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class SineOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(input * (Math.PI / 2));
    }
}
