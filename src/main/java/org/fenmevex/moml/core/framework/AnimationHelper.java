/*
 * Builds a single Android animation set for a frame layout and applies it when started. Callers
 * add a scale step and/or a translate step, set the target layout, then call start. Every step
 * runs from the given starting value back to the view's normal size or position over one second.
 * The whole set shares one decelerating interpolator.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

public final class AnimationHelper
{
    /**
     * Created with true, so every child animation uses the set's interpolator set in the
     * constructor, not its own.
     */
    private AnimationSet animationSet = new AnimationSet(true);

    private ScaleAnimation scaleAnimation;
    private TranslateAnimation translateAnimation;
    private MOMLUIFrameLayout frameLayout;

    public AnimationHelper()
    {
        animationSet.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * The view starts at compiledX by compiledY of its size and scales to full size. For example,
     * 0.5f and 2f begin at half width and double height. Each call appends one more animation, and
     * the field keeps only the latest.
     */
    public final void addScaleAnimation(float compiledX, float compiledY)
    {
        scaleAnimation = new ScaleAnimation(compiledX, 1.0f, compiledY, 1.0f);
        scaleAnimation.setDuration(1000);
        animationSet.addAnimation(scaleAnimation);
    }

    /**
     * The view starts offset by compiledLeft and compiledTop pixels and slides to offset 0, its
     * laid-out position.
     */
    public final void addTranslateAnimation(float compiledLeft, float compiledTop)
    {
        translateAnimation = new TranslateAnimation(compiledLeft, 0, compiledTop, 0);
        translateAnimation.setDuration(1000);
        animationSet.addAnimation(translateAnimation);
    }

    /**
     * Does nothing when no animation was added. Otherwise setFrameLayout must have been called
     * first, or frameLayout is null here. A null listener leaves any earlier listener on the set
     * in place.
     */
    public final void start(Animation.AnimationListener listener)
    {
        if(animationSet.getAnimations().size() > 0)
        {
            if(listener != null)
            {
                animationSet.setAnimationListener(listener);
            }
            frameLayout.setAnimation(animationSet);
        }
    }

    public final void setFrameLayout(MOMLUIFrameLayout frameLayout)
    {
        this.frameLayout = frameLayout;
    }

}
