/*
 * Wraps the device's light sensor. A listener is registered with the SensorManager only while a
 * script function is set, or once getIntensity is called. Each reading updates the stored
 * intensity, and onSensorChanged runs the named function through the context's FuncManager,
 * throttled by updateInterval against the uptime clock. Without a light sensor, listen does
 * nothing and the descriptive getters return empty text or zero.
 */
package org.fenmevex.moml.core.framework;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * The light sensor behind "device.light". Readings are taken while a script function is set (or
 * once the intensity is asked for); the function runs at most once per update interval (ms).
 * Without a light sensor the readings are 0 and the texts empty.
 */
public final class LightSensor implements SensorEventListener {
	private MOMLContext momlContext;
	private SensorManager sensorManager;
	private Sensor sensor;
	private boolean listening;
	private int updateInterval = 1000;
	private long lastUpdate;
	private float intensity;
	private CallContext callContext;
	private String functionName;

	public LightSensor(MOMLContext momlContext) {
		this.momlContext = momlContext;
		sensorManager = (SensorManager) momlContext.getMomlView().getContext().getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null)
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
	}

	/**
	 * The listening check means a repeated call never registers the listener twice and never
	 * unregisters one that was not registered.
	 */
	private void listen(boolean on) {
		if (sensor == null || on == listening)
			return;
		if (on)
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		else
			sensorManager.unregisterListener(this);
		listening = on;
	}

	public int getUpdateInterval() {
		return updateInterval;
	}

	public void setUpdateInterval(int value) {
		updateInterval = value;
	}

	/**
	 * An empty name stops the callbacks and the readings.
	 */
	public void updateFunction(CallContext callContext, String functionName) {
		this.callContext = callContext;
		this.functionName = functionName;
		// A non-empty name starts the readings. A null or empty name stops them, even if
		// getIntensity had started them.
		listen(functionName != null && functionName.length() > 0);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		intensity = event.values[0];
		long now = SystemClock.uptimeMillis();
		// The intensity above is stored on every reading, but the function runs only once the
		// interval has passed. For example, with the 1000 ms default, a run at t skips a reading
		// at t+600 and runs again at t+1000.
		if (functionName != null && functionName.length() > 0 && now - lastUpdate >= updateInterval) {
			lastUpdate = now;
			momlContext.getFuncManager().functionExecute(callContext, functionName);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public float getIntensity() {
		// This starts the readings if they are not running yet, and they stay on afterwards. A
		// first call returns 0 until a reading has arrived.
		listen(true);
		return intensity;
	}

	public String getName() {
		return sensor == null ? "" : sensor.getName();
	}

	public String getVendor() {
		return sensor == null ? "" : sensor.getVendor();
	}

	public int getVersion() {
		return sensor == null ? 0 : sensor.getVersion();
	}

	public float getPower() {
		return sensor == null ? 0 : sensor.getPower();
	}

	public float getMaximumRange() {
		return sensor == null ? 0 : sensor.getMaximumRange();
	}

	public float getResolution() {
		return sensor == null ? 0 : sensor.getResolution();
	}
}
