/*
 * Circular ease-in curve 1 − sqrt(1 − t²): 0 at t=0, 1 at t=1, slow start.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class CircInInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return 1 - (float) Math.sqrt(1 - t*t);
    }
}
