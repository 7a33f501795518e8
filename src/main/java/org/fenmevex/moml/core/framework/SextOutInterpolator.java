/*
 * Sixth-power ease-out 1 − (t−1)⁶: fast start, e.g. t=0.5 gives 0.984375.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class SextOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1;
        return -(t * (t * t * t * t * t) - 1);
    }
}
