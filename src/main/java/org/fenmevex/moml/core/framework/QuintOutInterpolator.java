/*
 * Quintic ease-out (t−1)⁵ + 1: fast start, e.g. t=0.5 gives 0.96875.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class QuintOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1;
        return t * (t * t * t * t) + 1;
    }
}
