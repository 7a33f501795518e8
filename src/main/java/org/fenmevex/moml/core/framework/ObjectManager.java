/*
 * Resolves a script object name to one framework object per context, building it lazily and
 * caching it. Named classes are built through a constructor that takes the MOMLContext, while
 * "application" reuses the context's own object. The class's static getObjectApiInfo is invoked
 * before the object is cached, so that step runs once per name per manager. A failed construction
 * returns null without caching, so a later call tries again.
 */
package org.fenmevex.moml.core.framework;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.object.File;
import org.fenmevex.moml.framework.pub.object.Image;
import org.fenmevex.moml.framework.pub.object.MOMLAnimation;
import org.fenmevex.moml.framework.pub.object.MOMLAudioRecord;
import org.fenmevex.moml.framework.pub.object.device.MOMLGpsDevice;
import org.fenmevex.moml.framework.pub.object.device.MOMLGsmUmtsDevice;
import org.fenmevex.moml.framework.pub.object.device.MOMLLightDevice;
import org.fenmevex.moml.framework.pub.object.device.MOMLNetwork;
import org.fenmevex.moml.framework.pub.object.http.Http;

/**
 * The framework objects of one context by their script names. Each is created on first use and
 * its API (ObjectApiInfo) is registered at the same time; "application" is the context's
 * application object.
 */
public final class ObjectManager {
	/**
	 * This table is shared by every manager. A class added here needs a public constructor taking
	 * MOMLContext; otherwise findObject logs and returns null.
	 */
	private static final HashMap<String, Class<?>> classes = new HashMap<String, Class<?>>();
	static {
		classes.put("file", File.class);
		classes.put("image", Image.class);
		classes.put("audioRecorder", MOMLAudioRecord.class);
		classes.put("device.gps", MOMLGpsDevice.class);
		classes.put("device.gsm.umts", MOMLGsmUmtsDevice.class);
		classes.put("device.light", MOMLLightDevice.class);
		classes.put("device.network", MOMLNetwork.class);
		classes.put("http", Http.class);
		classes.put("animation", MOMLAnimation.class);
	}

	private final MOMLContext momlContext;
	/**
	 * Per-context cache that holds only objects that were built successfully.
	 */
	private final HashMap<String, Object> objects = new HashMap<String, Object>();

	public ObjectManager(MOMLContext context) {
		this.momlContext = context;
	}

	/**
	 * Returns null for a name that is no framework object.
	 */
	public Object findObject(String name) {
		Object object = objects.get(name);
		if (object != null) return object;
		Class<?> type;
		if ("application".equals(name)) {
			object = momlContext.getApplicationInfo();
			// The runtime class is used so that its own getObjectApiInfo is the one found.
			type = object.getClass();
		} else {
			type = classes.get(name);
			if (type == null) return null;
			try {
				object = type.getConstructor(MOMLContext.class).newInstance(momlContext);
			} catch (Exception e) {
				MOMLLog.log("MOML", "object " + name + " not created: " + e);
				return null;
			}
		}
		try {
			Method api = type.getMethod("getObjectApiInfo");
			// The call uses a null receiver, so the method must be static. If it fails, the error
			// is only logged and the object is still cached and returned.
			api.invoke(null);
		} catch (Exception e) {
			MOMLLog.log("MOML", "object " + name + " has no API: " + e);
		}
		objects.put(name, object);
		return object;
	}
}
