/*
 * Sine ease-in 1 − cos(t·π/2): 0 at t=0, 1 at t=1, with a slow start.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class SineInInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) -Math.cos(input * (Math.PI / 2)) + 1;
    }
}
