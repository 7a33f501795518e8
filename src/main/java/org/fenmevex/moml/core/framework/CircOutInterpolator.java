/*
 * Circular ease-out sqrt(1 − (t−1)²): rises fast early; t=0 gives 0, t=1 gives 1.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class CircOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1;
        return (float) Math.sqrt(1 - t*t);
    }
}
