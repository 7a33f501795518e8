/*
 * Circular ease-in-out: t is doubled, the first half-circle is used below 1 and the mirrored half
 * above; t=0.5 gives 0.5.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class CircInOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return ((t *= 2) < 1) ? (float) -0.5 * ((float) Math.sqrt(1 - t * t) - 1) : (float) 0.5 * ((float) Math.sqrt(1 - (t -= 2) * t) + 1);
    }
}
