/*
 * Script object "animation": run keeps the source in a field and posts an AnimationRunTask to the
 * main looper. The source is therefore set on the caller's thread but read and cleared on the UI
 * thread, through the static getter and clearer below.
 */
package org.fenmevex.moml.framework.pub.object;

import org.fenmevex.moml.core.framework.AnimationRunTask;
import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;

/**
 * Script object "animation": run(source) hands the animation source to the UI thread, where
 * AnimationRunTask plays it once through AnimationRunner (a stand-in) and clears it.
 */
public class MOMLAnimation extends FrameworkObject {
	public static final String CLASS_NAME = MOMLAnimation.class.getName();
	public static ObjectApiInfo objApiInfo;
	private String animationSource;

	public MOMLAnimation(MOMLContext momlContext) {
		super(momlContext);
	}

	@Override
	public String getDefaultName() {
		return "animation";
	}

	public void run(String source) {
		animationSource = source;
		getMomlContext().mainUIHandler.post(new AnimationRunTask(this));
	}

	public static String getAnimationSource(MOMLAnimation animation) {
		return animation.animationSource;
	}

	public static void clearAnimationSource(MOMLAnimation animation) {
		animation.animationSource = null;
	}

	public static ObjectApiInfo getObjectApiInfo() {
		if (objApiInfo == null) {
			// Built on the first call and then cached in the static field. The registration names
			// the superclass as the object's class, and run is registered with one argument.
			objApiInfo = ObjectApiInfo.createObjectApiInfo("animation", "1.0.0", "1.0.0", "", MOMLAnimation.class.getSuperclass());
			objApiInfo.registerMethod("run", null, 1, "1.0.0", "1.0.0", "");
		}
		return objApiInfo;
	}
}
