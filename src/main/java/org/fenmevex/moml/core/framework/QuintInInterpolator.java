/*
 * Quintic ease-in t⁵: slow start, e.g. t=0.5 gives 0.03125.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class QuintInInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return t * t * t * t * t;
    }
}
