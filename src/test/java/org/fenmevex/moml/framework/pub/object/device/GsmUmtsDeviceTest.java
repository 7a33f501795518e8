package org.fenmevex.moml.framework.pub.object.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class GsmUmtsDeviceTest {

	@Test
	public void codesAreNamedAndRefusedValuesAreEmpty() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
		phone.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		phone.setNetworkOperatorName("SKTelecom");
		MOMLGsmUmtsDevice device = new MOMLGsmUmtsDevice(new MOMLContext(activity));

		assertEquals("LTE", device.networkType());
		assertEquals("RINGING", device.callState());
		assertEquals("GSM", device.phoneType());
		assertEquals("SKTelecom", device.networkName());
		phone.setReadPhoneStatePermission(false);
		assertEquals("", device.deviceId());
		assertEquals("", device.networkType());
		assertEquals(-1, device.gsmCellId());
	}
}
