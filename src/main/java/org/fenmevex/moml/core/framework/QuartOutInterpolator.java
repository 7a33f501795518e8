/*
 * Quartic ease-out 1 − (t−1)⁴: fast start, e.g. t=0.5 gives 0.9375.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class QuartOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1;
        return -(t * (t * t * t) - 1);
    }
}
