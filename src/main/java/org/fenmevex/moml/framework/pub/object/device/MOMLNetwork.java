/*
 * Exposes network state to scripts as device.network. Connection type and roaming come from
 * ConnectivityManager. SSID, BSSID, link speed and the Wi-Fi IPv4 address come from WifiManager's
 * current connection info, which is cached after the first lookup. IPv6 and fallback addresses
 * come from walking the NetworkInterface list. Most failures become an empty string, "unknown", -1
 * or a permission error recorded on the MOMLContext.
 */
package org.fenmevex.moml.framework.pub.object.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;
import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;

public class MOMLNetwork extends FrameworkObject {
	private WifiManager wifiManager;
	
	public static ObjectApiInfo objApiInfo;
	
	public MOMLNetwork(MOMLContext momlContext) {
		super(momlContext);
	}
	
	
	@Override
	public String getDefaultName() {
		return "device.network";
	}
	
	
	/**
	 * Looked up once from the view's context and reused on later calls.
	 */
	private WifiManager getWifiManager() {
		if (wifiManager == null) {
			wifiManager = (WifiManager) getMomlContext().getMomlView()
					.getContext().getSystemService(Context.WIFI_SERVICE);
		}
		return wifiManager;
	}
	
	
	private static String ipToString(int ip) {
		return new StringBuilder().append(0xFF & ip).append(".")
				.append(0xFF & ip >> 8).append(".")
				.append(0xFF & ip >> 16).append(".")
				.append(0xFF & ip >>> 24).toString();
	}
	
	/**
	 * On SecurityException it records a permission error naming ACCESS_NETWORK_STATE and returns
	 * null, which callers treat as no Wi-Fi info.
	 */
	private WifiInfo getWifiInfo() {
		try {
			return getWifiManager().getConnectionInfo();
		} catch (SecurityException e) {
			e.printStackTrace();
			getMomlContext().setError("device.network.permission", "Permission error", "\""+android.Manifest.permission.ACCESS_NETWORK_STATE+"\"");
		}
		return null;
	}
	
	/**
	 * Returns the first non-loopback address of the requested family, in interface enumeration
	 * order, uppercased. It returns "" if none matches or anything throws.
	 */
	public static String getIPAddress(boolean useIPv4) {
		try {
			Iterator interfaces = Collections
					.list(NetworkInterface.getNetworkInterfaces())
					.iterator();
			while (interfaces.hasNext()) {

				Iterator addresses = Collections.list(((NetworkInterface) interfaces
						.next()).getInetAddresses()).iterator();
				while (addresses.hasNext()) {
					InetAddress inetAddress = (InetAddress) addresses
							.next();
					if (inetAddress.isLoopbackAddress()) {
						continue;
					}
					String hostAddress = inetAddress.getHostAddress()
							.toUpperCase(Locale.US);
					boolean isIPv4 = InetAddressUtils
							.isIPv4Address(hostAddress);
					if (useIPv4) {
						if (!isIPv4)
							continue;
						return hostAddress;
					}
					if (isIPv4) {
						continue;
					}
					// strip the zone suffix of an IPv6 address
					int zoneIndex = hostAddress.indexOf('%');
					if (zoneIndex >= 0) {
						hostAddress = hostAddress.substring(0, zoneIndex);
					}
					return hostAddress;
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * With a null name the first enumerated interface is used; otherwise it uses the first whose
	 * name matches, ignoring case. It stops at that interface even if it has no hardware address,
	 * and returns "" in that case.
	 */
	public static String getMACAddress(String interfaceName) {
		try {
			Iterator interfaces = Collections.list(
					NetworkInterface.getNetworkInterfaces()).iterator();
			while (interfaces.hasNext()) {
				NetworkInterface networkInterface = (NetworkInterface) interfaces
						.next();
				if ((interfaceName != null)
						&& (!networkInterface.getName().equalsIgnoreCase(
								interfaceName)))
					continue;
				byte[] hardwareAddress = networkInterface
						.getHardwareAddress();
				if (hardwareAddress == null) {
					return "";
				}
				StringBuilder builder = new StringBuilder();
				byte[] bytes = hardwareAddress;
				int length = bytes.length;
				// Each byte becomes two uppercase hex digits and a colon, and the last colon is
				// then removed: bytes 0x0A, 0x1B give "0A:1B".
				for (int j = 0; j < length; j++) {
					Byte value = Byte.valueOf(bytes[j]);
					builder.append(String.format("%02X:",
							new Object[] { value }));
				}
				if (builder.length() > 0) {
					builder
							.deleteCharAt(builder.length() - 1);
				}
				return builder.toString();
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Returns "" when no WifiInfo is available; otherwise it returns whatever WifiInfo reports.
	 */
	public String BSSID() {
		String ret = "";
		WifiInfo wifiInfo = getWifiInfo();
		if (wifiInfo != null) {
			ret = wifiInfo.getBSSID();
		}
		return ret;
	}

	public String SSID() {
		String ret = "";
		WifiInfo wifiInfo = getWifiInfo();
		if (wifiInfo != null) {
			ret = wifiInfo.getSSID();
		}
		return ret;
	}

	/**
	 * For a connected or connecting network, type 0 is reported as "cell4g" when its subtype is 13
	 * and "cell3g" otherwise, type 1 as "wifi", and any other type as "unknown". No active network
	 * gives "offline", and a permission failure gives "unknown" after recording the error.
	 */
	public String getType() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getMomlContext().getMomlView()
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = null;
		try {
			networkInfo = connectivityManager.getActiveNetworkInfo();
		} catch (SecurityException e) {
			e.printStackTrace();
			getMomlContext().setError("device.network.permission", "permission error"
					, "\""+android.Manifest.permission.ACCESS_NETWORK_STATE+"\"");
			return "unknown";
		}

		if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
			return "offline";
		}
		if (networkInfo.getType() == 0) {
			if (networkInfo.getSubtype() == 13) {
				return "cell4g";
			}
			return "cell3g";
		}
		if (networkInfo.getType() == 1) {
			return "wifi";
		}
		return "unknown";
	}

	/**
	 * Uses the Wi-Fi connection's address when Wi-Fi is enabled. If Wi-Fi is disabled or the
	 * lookup throws, it falls back to the first non-loopback IPv4 address of any interface.
	 */
	public String ipV4Address() {
		try {
			if (getWifiManager().isWifiEnabled())
				return ipToString(getWifiManager().getConnectionInfo()
						.getIpAddress());
		} catch (Exception e) {
		}
		return getIPAddress(true);
	}

	public String ipV6Address() {
		return getIPAddress(false);
	}

	public boolean isRoaming() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getMomlContext().getMomlView()
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isRoaming();
		}
		return false;
	}

	/**
	 * -1.0 signals that no Wi-Fi info was available; otherwise it returns the speed WifiInfo
	 * reports.
	 */
	public double linkSpeed() {
		double ret = -1.0;
		WifiInfo wifiInfo = getWifiInfo();
		if (wifiInfo != null) {
			ret = wifiInfo.getLinkSpeed();
		}
		return ret;
	}

	/**
	 * Falls back to the hardware address of the first enumerated interface only when WifiInfo is
	 * unavailable.
	 */
	public String macAddress() {
		WifiInfo wifiInfo = getWifiInfo();
		String str;
		if (wifiInfo != null) {
			str = wifiInfo.getMacAddress();
		} else {
			str = getMACAddress(null);
		}
		return str;
	}

	/**
	 * Built lazily once and cached. The script name "type" is mapped to getType, and every method
	 * is registered with no arguments.
	 */
	public static ObjectApiInfo getObjectApiInfo() {
		if (objApiInfo == null) {
			String minVer = "1.1.0";
			String maxVer = "1.1.0";
			String platform = "";
			objApiInfo = ObjectApiInfo.createObjectApiInfo("device.network", minVer, maxVer, platform, MOMLNetwork.class.getSuperclass());
			objApiInfo.registerMethod("type", "getType", 0, "1.1.0", "1.1.0", "");
			objApiInfo.registerMethod("ipV4Address", null, 0, "1.1.0", "1.1.0", "");
			objApiInfo.registerMethod("ipV6Address", null, 0, "1.1.0", "1.1.0", "");
			objApiInfo.registerMethod("macAddress", null, 0, "1.1.0", "1.1.0", "");
			objApiInfo.registerMethod("SSID", null, 0, "1.1.0", "1.1.0", "");
			objApiInfo.registerMethod("BSSID", null, 0, "1.1.0", "1.1.0", "");
			objApiInfo.registerMethod("linkSpeed", null, 0, "1.1.0", "1.1.0", "");
			objApiInfo.registerMethod("isRoaming", null, 0, "1.1.0", "1.1.0", "");
		}
		return objApiInfo;
	}
}
