/*
 * Quintic ease-in-out: with t doubled, 0.5·t⁵ below 1, else 0.5·((t−2)⁵ + 2); t=0.5 gives 0.5.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

final class QuintInOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return (t *= 2) < 1 ? t * (0.5f * t * t * t * t) : ((t -= 2) * (t * t * t * t) + 2) * 0.5f;
    }
}
