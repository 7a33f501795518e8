/*
 * Quartic ease-in t⁴: slow start, e.g. t=0.5 gives 0.0625.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class QuartInInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return t * t * t * t;
    }
}
