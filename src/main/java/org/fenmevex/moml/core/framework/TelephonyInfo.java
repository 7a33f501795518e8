/*
 * Answers "device.gsm.umts" queries from the system TelephonyManager, fetched through the MOML
 * view's context. Each string getter wraps its platform call in a Reader lambda and passes it to
 * str, which turns the result into text and a refused read into "". Integer codes are first mapped
 * to names by indexing an array kept in each getter. Cell id and area code go through gsmCell.
 */
package org.fenmevex.moml.core.framework;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * Reads the phone and SIM state for "device.gsm.umts". Codes are given as their TelephonyManager
 * names without prefix (e.g. network type "LTE", call state "IDLE"); a value the platform refuses
 * for lack of permission, or does not have, reads as "" (numbers as -1).
 */
public final class TelephonyInfo {
	/**
	 * Fetched once in the constructor and reused by every getter.
	 */
	private TelephonyManager tm;

	public TelephonyInfo(MOMLContext momlContext) {
		tm = (TelephonyManager) momlContext.getMomlView().getContext().getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Defers each getter's platform call into str, so the exception handling lives in one place.
	 */
	private interface Reader {
		Object read();
	}

	/**
	 * Only SecurityException and UnsupportedOperationException are caught; any other exception
	 * reaches the caller. Booleans come out as "true" or "false" through String.valueOf.
	 */
	private static String str(Reader r) {
		try {
			Object v = r.read();
			return v == null ? "" : String.valueOf(v);
		} catch (SecurityException e) {
			return "";
		} catch (UnsupportedOperationException e) {
			return "";
		}
	}

	/**
	 * The code is used as the array index, so with the network names 13 gives "LTE". A negative
	 * code, or one past the end such as 30, is returned as its digits, "30".
	 */
	private static String name(int code, String[] names) {
		return code >= 0 && code < names.length ? names[code] : String.valueOf(code);
	}

	public String getSimName() { return str(() -> tm.getSimOperatorName()); }
	public String getSimCountry() { return str(() -> tm.getSimCountryIso()); }
	public String getSimOperator() { return str(() -> tm.getSimOperator()); }
	public String getSimSN() { return str(() -> tm.getSimSerialNumber()); }
	public String getSubscriberId() { return str(() -> tm.getSubscriberId()); }
	public String getNetworkName() { return str(() -> tm.getNetworkOperatorName()); }
	public String getNetworkCountry() { return str(() -> tm.getNetworkCountryIso()); }
	public String getNetworkOperator() { return str(() -> tm.getNetworkOperator()); }
	public String getNetworkRoaming() { return str(() -> tm.isNetworkRoaming()); }
	public String getMailTag() { return str(() -> tm.getVoiceMailAlphaTag()); }
	public String getMailNumber() { return str(() -> tm.getVoiceMailNumber()); }
	public String getLineOneNumber() { return str(() -> tm.getLine1Number()); }
	public String getDeviceId() { return str(() -> tm.getDeviceId()); }
	public String getSoftwareVersion() { return str(() -> tm.getDeviceSoftwareVersion()); }
	public String getIccCard() { return str(() -> tm.hasIccCard()); }

	public String getNetworkType() {
		// The array order must stay aligned with the platform's code values, because name indexes
		// it directly.
		return str(() -> name(tm.getNetworkType(), new String[] {"UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0",
				"EVDO_A", "1xRTT", "HSDPA", "HSUPA", "HSPA", "IDEN", "EVDO_B", "LTE", "EHRPD", "HSPAP", "GSM",
				"TD_SCDMA", "IWLAN", "LTE_CA", "NR"}));
	}

	public String getPhoneType() {
		return str(() -> name(tm.getPhoneType(), new String[] {"NONE", "GSM", "CDMA", "SIP"}));
	}

	public String getCallState() {
		return str(() -> name(tm.getCallState(), new String[] {"IDLE", "RINGING", "OFFHOOK"}));
	}

	public String getSimState() {
		return str(() -> name(tm.getSimState(), new String[] {"UNKNOWN", "ABSENT", "PIN_REQUIRED", "PUK_REQUIRED",
				"NETWORK_LOCKED", "READY", "NOT_READY", "PERM_DISABLED", "CARD_IO_ERROR", "CARD_RESTRICTED"}));
	}

	public String getDataState() {
		return str(() -> name(tm.getDataState(), new String[] {"DISCONNECTED", "CONNECTING", "CONNECTED", "SUSPENDED"}));
	}

	public String getDataActivity() {
		return str(() -> name(tm.getDataActivity(), new String[] {"NONE", "IN", "OUT", "INOUT", "DORMANT"}));
	}

	private GsmCellLocation gsmCell() {
		try {
			Object loc = tm.getCellLocation();
			// A null location, or one of another kind such as a CDMA location, yields null here,
			// and the getters then report -1.
			return loc instanceof GsmCellLocation ? (GsmCellLocation) loc : null;
		} catch (SecurityException e) {
			return null;
		}
	}

	public int getGsmCellId() {
		GsmCellLocation cell = gsmCell();
		// Here -1 covers both a missing GSM location and a refused permission.
		return cell == null ? -1 : cell.getCid();
	}

	public int getGsmAreaCode() {
		GsmCellLocation cell = gsmCell();
		return cell == null ? -1 : cell.getLac();
	}
}
