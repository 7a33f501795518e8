/*
 * Sixth-power ease-in t⁶: slow start, e.g. t=0.5 gives 0.015625.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class SextInInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return t * t * t * t * t * t;
    }
}
