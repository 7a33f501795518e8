/*
 * Exposes telephony and SIM details to scripts as the device.gsm.umts object. Each property method
 * forwards to one TelephonyInfo created in the constructor and returns its result unchanged. No
 * other state is kept here, so every call gives whatever TelephonyInfo reports at that moment.
 * getObjectApiInfo lists which of these methods scripts may call, all of them without arguments.
 */
package org.fenmevex.moml.framework.pub.object.device;

import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.core.framework.TelephonyInfo;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;

public class MOMLGsmUmtsDevice extends FrameworkObject {
	/**
	 * Built once per object by the constructor, which every accessor relies on for a non-null
	 * helper.
	 */
	private TelephonyInfo telephonyInfo;

	public static final String CLASS_NAME = MOMLGsmUmtsDevice.class.getName();
	
	public static ObjectApiInfo objApiInfo;
	
	
	/**
	 * The helper gets the whole MOMLContext, so it can reach whatever context it needs from there.
	 */
	public MOMLGsmUmtsDevice(MOMLContext momlContext) {
		super(momlContext);
		
		telephonyInfo = new TelephonyInfo(momlContext);
	}
	
	
	/**
	 * Matches the object name passed to createObjectApiInfo below.
	 */
	@Override
	public String getDefaultName() {
		return "device.gsm.umts";
	}
	
	
	/**
	 * SIM, network and device strings pass through as TelephonyInfo produces them; no null or
	 * empty handling is added here.
	 */
	public String simName() {
		return telephonyInfo.getSimName();
	}
	
	public String simCountry() {
		return telephonyInfo.getSimCountry();
	}
	
	public String simOperator() {
		return telephonyInfo.getSimOperator();
	}
	
	public String simSN() {
		return telephonyInfo.getSimSN();
	}
	
	public String subscriberId() {
		return telephonyInfo.getSubscriberId();
	}
	
	public String networkName() {
		return telephonyInfo.getNetworkName();
	}
	
	public String networkCountry() {
		return telephonyInfo.getNetworkCountry();
	}
	
	public String networkOperator() {
		return telephonyInfo.getNetworkOperator();
	}
	
	public String networkRoaming() {
		return telephonyInfo.getNetworkRoaming();
	}
	
	public String networkType() {
		return telephonyInfo.getNetworkType();
	}
	
	public String phoneType() {
		return telephonyInfo.getPhoneType();
	}
	
	public String mailTag() {
		return telephonyInfo.getMailTag();
	}
	
	public String mailNumber() {
		return telephonyInfo.getMailNumber();
	}
	
	public String callState() {
		return telephonyInfo.getCallState();
	}
	
	public String simState() {
		return telephonyInfo.getSimState();
	}
	
	public String lineOneNumber() {
		return telephonyInfo.getLineOneNumber();
	}
	
	public String deviceId() {
		return telephonyInfo.getDeviceId();
	}
	
	public String softwareVersion() {
		return telephonyInfo.getSoftwareVersion();
	}

	public String dataState() {
		return telephonyInfo.getDataState();
	}

	public String dataActivity() {
		return telephonyInfo.getDataActivity();
	}
	
	public String iccCard() {
		return telephonyInfo.getIccCard();
	}
	
	/**
	 * The two cell values come back as ints, unlike the String properties above.
	 */
	public int gsmCellId() {
		return telephonyInfo.getGsmCellId();
	}
	
	public int gsmAreaCode() {
		return telephonyInfo.getGsmAreaCode();
	}

	/**
	 * Built lazily once and cached in the static field. Each method is registered under its own
	 * name with no alias, zero arguments and the version pair "1.1.0.dev" to "1.1.0", the same
	 * pair as the object itself.
	 */
	public static ObjectApiInfo getObjectApiInfo() {
		if (objApiInfo == null) {
			String minVer = "1.1.0.dev";
			String maxVer = "1.1.0";
			String platform = "";
			objApiInfo = ObjectApiInfo.createObjectApiInfo("device.gsm.umts", minVer, maxVer, platform, MOMLGsmUmtsDevice.class.getSuperclass());
			objApiInfo.registerMethod("simName", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("simCountry", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("simOperator", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("simSN", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("subscriberId", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("networkName", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("networkCountry", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("networkOperator", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("networkRoaming", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("networkType", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("phoneType", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("mailTag", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("mailNumber", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("callState", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("lineOneNumber", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("deviceId", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("softwareVersion", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("dataActivity", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("iccCard", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("gsmCellId", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("gsmAreaCode", null, 0, "1.1.0.dev", "1.1.0", "");
		}
		return objApiInfo;
	}
}
