/*
 * Exposes a light sensor to scripts as device.light by forwarding each call to one LightSensor
 * created per object. Scripts can read and set the update interval, name a callback through
 * updateFunction, and read the current intensity along with descriptive sensor values.
 */
package org.fenmevex.moml.framework.pub.object.device;

import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.core.framework.LightSensor;
import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;

public class MOMLLightDevice extends FrameworkObject {
	/**
	 * Created by the constructor and never replaced; all accessors depend on it.
	 */
	private LightSensor lightSensor;
	
	public static final String CLASS_NAME = MOMLLightDevice.class.getName();
	
	public static ObjectApiInfo objApiInfo;
	
	
	public MOMLLightDevice(MOMLContext momlContext) {
		super(momlContext);
		
		lightSensor = new LightSensor(momlContext);
	}
	
	
	@Override
	public String getDefaultName() {
		return "device.light";
	}
	
	
	public int updateInterval() {
		return lightSensor.getUpdateInterval();
	}
	
	/**
	 * The value goes to LightSensor unchanged; any range checking is left to it.
	 */
	public void setUpdateInterval(int value) {
		lightSensor.setUpdateInterval(value);
	}
	
	/**
	 * The CallContext and function name are handed on as they are; when and how that function runs
	 * is up to LightSensor.
	 */
	public void updateFunction(CallContext callContext, String functionName) {
		lightSensor.updateFunction(callContext, functionName);
	}
	
	// property accessors
	public float intensity() {
		return lightSensor.getIntensity();
	}
	
	public String name() {
		return lightSensor.getName();
	}
	
	public String vendor() {
		return lightSensor.getVendor();
	}
	
	public int version() {
		return lightSensor.getVersion();
	}
	
	public float power() {
		return lightSensor.getPower();
	}
	
	public float maximumRange() {
		return lightSensor.getMaximumRange();
	}
	
	public float resolution() {
		return lightSensor.getResolution();
	}
	
	
	/**
	 * Built lazily once and cached. updateFunction takes the boolean flag with a count of 1
	 * because its CallContext is not counted, and setUpdateInterval takes one argument; the rest
	 * take none.
	 */
	public static ObjectApiInfo getObjectApiInfo() {
		if (objApiInfo == null) {
			String minVer = "1.1.0.dev";
			String maxVer = "1.1.0";
			String platform = "";
			objApiInfo = ObjectApiInfo.createObjectApiInfo("device.light", minVer, maxVer, platform, MOMLLightDevice.class.getSuperclass());
			objApiInfo.registerMethod("updateInterval", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("setUpdateInterval", null, 1, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("updateFunction", null, true, 1, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("intensity", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("name", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("vendor", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("version", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("power", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("maximumRange", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("resolution", null, 0, "1.1.0.dev", "1.1.0", "");
		}
		return objApiInfo;
	}
}
