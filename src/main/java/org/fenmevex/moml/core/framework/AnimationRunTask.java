/*
 * Plays the animation source held by a MOMLAnimation once, then clears that source so a later run
 * of this task does nothing until a new source is set.
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.object.MOMLAnimation;

public final class AnimationRunTask implements Runnable
{

    private MOMLAnimation animation;

    public AnimationRunTask(MOMLAnimation animation)
    {
        super();
        this.animation = animation;
    }

    @Override
    public final void run()
    {
        if(MOMLAnimation.getAnimationSource(animation) != null)
        {
            AnimationRunner noopAnimation = new AnimationRunner(animation
                    .getMomlContext());
            // The runner is run only if the source loads. The source is cleared either way, so a
            // source that fails to load is dropped and not retried.
            if(noopAnimation.load(MOMLAnimation.getAnimationSource(animation)))
            {
                noopAnimation.run();
            }
            MOMLAnimation.clearAnimationSource(animation);
        }
    }

}
