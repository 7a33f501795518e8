/*
 * Exposes device location to scripts as the device.gps object. readyGPS picks the best enabled
 * location provider and starts updates. It uses an optional location client loaded by reflection
 * when one exists, and LocationManager directly otherwise, then arms a 5-second GpsTimeoutTask on
 * the main handler. A GpsLocationListener built around this object is the listener handed to both
 * paths, and the static accessors at the end let such helpers read and write the private state
 * (lastLocation, providerFound, updatesRequested). latitude, longitude, accuracy and updateSpeed
 * read the cached Location, the address family reverse-geocodes coordinates with Geocoder, and
 * removeGPS stops updates and clears the flags so a later readyGPS starts over.
 */
package org.fenmevex.moml.framework.pub.object.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.core.framework.MOMLLog;
import org.fenmevex.moml.core.framework.GpsLocationListener;
import org.fenmevex.moml.core.framework.GpsTimeoutTask;
import org.fenmevex.moml.core.framework.ReflectiveInvoker;
import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;

public class MOMLGpsDevice extends FrameworkObject {
	
	/**
	 * callContext and funcName are only stored by saveFuncName and read back through the static
	 * getters; nothing else in this class uses them.
	 */
	private CallContext callContext;
	private String funcName;
	
	/**
	 * Created lazily by initLocationManager from readyGPS or enabled() and null until then, which
	 * fetchLastKnownLocation and removeGPS check for.
	 */
	private LocationManager locationManager;
	private Location lastLocation;
	public LocationListener locationListener;
	private String provider;
	/**
	 * True from a successful provider choice in startLocating until removeGPS; it keeps the
	 * listener from being registered twice.
	 */
	private boolean providerFound;
	/**
	 * Set only when updates were requested directly from LocationManager, never on the optional
	 * client path.
	 */
	private boolean updatesRequested;
	/**
	 * Non-null only if the optional client was found and built in the constructor; its presence
	 * decides which path starting and stopping updates take.
	 */
	private ReflectiveInvoker periodicUpdater;
	

	public static final String CLASS_NAME = MOMLGpsDevice.class.getName();
	
	public static ObjectApiInfo objApiInfo;
	

	public MOMLGpsDevice(MOMLContext momlContext) {
		super(momlContext);
		
		locationManager = null;
		lastLocation = null;
		// Created up front so the same instance is handed to the optional client and is also the
		// one registered with and removed from LocationManager.
		locationListener = new GpsLocationListener(this);
		provider = null;
		funcName = null;
		providerFound = false;
		
		// use the optional location client component when it is available
		try {
			// Any failure here (class absent, no matching constructor or method, a throwing
			// constructor) lands in the empty catch and leaves periodicUpdater null, so the
			// LocationManager path is used instead.
			Class<?> clazz = Class.forName("org.fenmevex.moml.component.locationclient.MOMLLocationClient");
			
        	Constructor<?> ctor = clazz.getConstructor(Context.class, LocationListener.class);
        	Object locationClient = ctor.newInstance(momlContext.getMomlView().getContext(), locationListener);
        	
        	Method startMethod = clazz.getMethod("startPeriodicUpdates");
            Method stopMethod = clazz.getMethod("stopPeriodicUpdates");
            if (null != clazz && null != locationClient && null != startMethod && null != stopMethod) {
            	periodicUpdater = new ReflectiveInvoker();
            	periodicUpdater.target = locationClient;
            	periodicUpdater.startMethod = startMethod;
            	periodicUpdater.stopMethod = stopMethod;
            }
            
            MOMLLog.log("MOML", "MOMLLocationClient gps initialized.");
            
		} catch (Exception e) {
		}
	}
	
	/**
	 * Reads the last known fix only when none is cached yet. It needs readyGPS to have set
	 * locationManager and provider first; otherwise nothing happens and lastLocation stays null.
	 */
	private void fetchLastKnownLocation() {
		if (lastLocation == null && locationManager != null && provider != null) {
			lastLocation = locationManager.getLastKnownLocation(provider);
		}
	}
	
	private void initLocationManager() {
		locationManager = (LocationManager) getMomlContext().getMomlView().getContext().getSystemService(Context.LOCATION_SERVICE);
	}
	
	/**
	 * Precondition: locationManager is non-null, which readyGPS ensures. It returns at once if a
	 * provider was already chosen, so repeated starts do not register again.
	 */
	private void startLocating() {
		if (providerFound) {
			return;
		}
		
		Criteria criteria = new Criteria();
		// With enabledOnly set to true, a null result means no provider is currently enabled; the
		// empty Criteria places no requirements on the choice.
		provider = locationManager.getBestProvider(criteria, true);
		
		if (null != provider) {
			providerFound = true;
			if (periodicUpdater != null) {
				periodicUpdater.invokeStart();
			} else {
				// Updates arrive at most every 3000 ms and only after a move of at least 10 m.
				locationManager.requestLocationUpdates(provider, 3000, 10, locationListener);
				updatesRequested = true;
			}
			
			Handler mainHandler = getMomlContext().mainUIHandler;
			// Posted on both update paths, 5000 ms after starting; the task gets this object so it
			// can use the static accessors.
			mainHandler.postDelayed(new GpsTimeoutTask(this), 5000);
		} else {
			// check if user disabled gps or did not allow gps module.
			try {
				boolean enabled = locationManager.isProviderEnabled (LocationManager.GPS_PROVIDER);
				if (!enabled) getMomlContext().setError("gps.userPermission", "user permission error", "check gps setting.");
			} catch (SecurityException e) {
				// Tells a missing grant of fine location, reported with the permission name, apart
				// from a granted one, where the manifest is pointed to instead.
				int hasPerm = getMomlContext().getMomlView().getContext().checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
				if (hasPerm != PackageManager.PERMISSION_GRANTED) {
					getMomlContext().setError("gps.permission", "permission error", "\""+android.Manifest.permission.ACCESS_FINE_LOCATION+"\"");
				} else {
					getMomlContext().setError("gps.permission", "permission error", "check permissions in AndroidManifest.xml");
				}
			}
		}
	}
	
	
	@Override
	public String getDefaultName() {
		return "device.gps";
	}
	
	
	/**
	 * Creates the manager lazily, so it can be called before readyGPS; a SecurityException counts
	 * as disabled instead of propagating.
	 */
	public boolean enabled() {
		if (locationManager == null) {
			initLocationManager();
		}
		
		try {
			return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			return false;
		}
	}
	
	/**
	 * Returns exactly "enable" or "not enable"; the location readers below compare against
	 * "enable".
	 */
	public String status() {
		boolean isGpsEnabled = enabled();
		if (isGpsEnabled) {
			return "enable";
		} else {
			return "not enable";
		}
	}
	
	
	public void readyGPS() {
		if (locationManager == null) {
			initLocationManager();
		}
		
		startLocating();
	}

	/**
	 * No-op if the manager was never created. The flags are cleared before stopping, so a later
	 * readyGPS chooses a provider again even if the stop call throws; that exception is swallowed.
	 */
	public void removeGPS() {
		LocationManager manager = locationManager;
		
		if (manager == null) {
			return;
		}
		
		try {
			providerFound = false;
			updatesRequested = false;
			
			if (periodicUpdater != null) {
				periodicUpdater.invokeStop();
			} else {
				locationManager.removeUpdates(locationListener);
			}
		} catch (Exception e) {}
	}
	
	
	public String address(Double lat, Double lon) {
		return address(lat, lon, 0);
	}

	/**
	 * field picks the part: 0 for all address lines, 1 country, 2 locality, 3 sub-locality, 4
	 * thoroughfare, 5 sub-thoroughfare, 6 admin area. Any other value, no match or a geocoder
	 * exception gives "No address found", and a part that is missing gives "".
	 */
	public String address(Double lat, Double lon, int field) {
		String address = new String();

		Geocoder gcd = new Geocoder(this.getMomlContext().getMomlView().getContext(), Locale.getDefault());
		List<Address> addressList;
		try {
			// Up to five matches are requested, but only the first is used.
			addressList = gcd.getFromLocation(lat.doubleValue(), lon.doubleValue(), 5);
			if (addressList.isEmpty() == false) {
				Address addressInfo = addressList.get(0);

				if (field == 0) {
					StringBuffer addrLineString = new StringBuffer();

					// Appends lines until getAddressLine returns null, each followed by a space:
					// lines "1 Main St" and "Springfield" give "1 Main St Springfield " with a
					// trailing space.
					for (int i = 0; true; i++) {
						String addressLine = addressInfo.getAddressLine(i);
						if (addressLine == null) {
							break;
						}
						addrLineString.append(addressLine + " ");
					}
					address = addrLineString.toString();
				} else if (field == 1) {
					address = addressInfo.getCountryName();
				} else if (field == 2) {
					address = addressInfo.getLocality();
				} else if (field == 3) {
					address = addressInfo.getSubLocality();
				} else if (field == 4) {
					address = addressInfo.getThoroughfare();
				} else if (field == 5) {
					address = addressInfo.getSubThoroughfare();
				} else if (field == 6) {
					address = addressInfo.getAdminArea();
				} else {
					return "No address found";
				}
			} else {
				return "No address found";
			}
		} catch (Exception e) {
			return "No address found";
		}

		if (address == null) {
			return "";
		}
		return address;
	}
	
	/**
	 * Returns 0 when no fix is cached or the GPS provider is off; otherwise the double coordinate
	 * is narrowed to float.
	 */
	public float longitude() {
		fetchLastKnownLocation();
		
		if (lastLocation == null) {
			return 0;
		}
		if (status().equals("enable") == false) {
			return 0;
		}
		
		return (float) lastLocation.getLongitude();
	}
	
	/**
	 * Same fallbacks as longitude.
	 */
	public float latitude() {
		fetchLastKnownLocation();
				
		if (lastLocation == null)  {
			return 0;
		}
		if (status().equals("enable") == false) {
			return 0;
		}
		
		return (float) lastLocation.getLatitude();
	}
	
	/**
	 * Unlike latitude and longitude, this does not fetch the last known location, so it has a
	 * value only once lastLocation has been set.
	 */
	public float accuracy() {
		if (lastLocation == null) {
			return 0;
		}
		if (status().equals("enable") == false) {
			return 0;
		}
		
		return (float) lastLocation.getAccuracy();
	}
	
	/**
	 * Speed of the cached fix, with the same 0 fallbacks as accuracy.
	 */
	public float updateSpeed() {
		if (lastLocation == null) {
			return 0;
		}
		if (status().equals("enable") == false) {
			return 0;
		}
		if (lastLocation != null) {
			return (float) lastLocation.getSpeed();
		} else {
			return 0;
		}
	}
	
	/**
	 * Each named lookup below is address with a fixed field code.
	 */
	public String adminArea(Double lat, Double lon) {
		return address(lat, lon, 6);
	}
	
	public String country(Double lat, Double lon) {
		return address(lat, lon, 1);
	}
	
	public String locality(Double lat, Double lon) {
		return address(lat, lon, 2);
	}
	
	public String subLocality(Double lat, Double lon) {
		return address(lat, lon, 3);
	}
	
	public String thoroughFare(Double lat, Double lon) {
		return address(lat, lon, 4);
	}
	
	public String subThoroughFare(Double lat, Double lon) {
		return address(lat, lon, 5);
	}
	
	
	/**
	 * Only stores the pair; it is read back through getCallContext and getFuncName.
	 */
	public void saveFuncName(CallContext callContext, String funcName) {
		this.callContext = callContext;
		this.funcName = funcName;
	}
	
	/**
	 * Built on the first call and cached in the static field. A non-null second argument names the
	 * Java method behind a script name, so start and stop reach readyGPS and removeGPS. The
	 * integer equals each method's parameter count, not counting a CallContext.
	 */
	public static ObjectApiInfo getObjectApiInfo() {
		if (objApiInfo == null) {
			String minVer = "1.1.0";
			String maxVer = "1.1.0";
			String platform = "";
			objApiInfo = ObjectApiInfo.createObjectApiInfo("device.gps", minVer, maxVer, platform, MOMLGpsDevice.class.getSuperclass());
			objApiInfo.registerMethod("saveFuncName", null, true, 1, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("status", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("enabled", null, 0, "1.1.5.dev", "1.1.5", "");
			objApiInfo.registerMethod("readyGPS", null, 0, "1.1.0", "1.1.0", "");
			objApiInfo.registerMethod("start", "readyGPS", 0, "1.1.5", "1.1.5", "");
			objApiInfo.registerMethod("updateSpeed", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("longitude", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("latitude", null, 0, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("removeGPS", null, 0, "1.1.0", "1.1.0", "");
			objApiInfo.registerMethod("stop", "removeGPS", 0, "1.1.5", "1.1.5", "");
			objApiInfo.registerMethod("address", null, 2, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("country", null, 2, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("locality", null, 2, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("subLocality", null, 2, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("thoroughFare", null, 2, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("subThoroughFare", null, 2, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("adminArea", null, 2, "1.1.0.dev", "1.1.0", "");
			objApiInfo.registerMethod("accuracy", null, 0, "1.1.0.dev", "1.1.0", "");
		}
		return objApiInfo;
	}

	
	// static accessors
	public static void setLastLocation(MOMLGpsDevice thisObj, Location value) {
		thisObj.lastLocation = value;
	}
	
	public static boolean isProviderFound(MOMLGpsDevice thisObj) {
		return thisObj.providerFound;
	}
	
	public static CallContext getCallContext(MOMLGpsDevice thisObj) {
		return thisObj.callContext;
	}
	
	public static String getFuncName(MOMLGpsDevice thisObj) {
		return thisObj.funcName;
	}
	
	public static Location getLastLocation(MOMLGpsDevice thisObj) {
		return thisObj.lastLocation;
	}
	
	/**
	 * Clears only the flag; it does not unregister the listener.
	 */
	public static void resetUpdatesRequested(MOMLGpsDevice thisObj) {
		thisObj.updatesRequested = false;
	}
	
	public static boolean isUpdatesRequested(MOMLGpsDevice thisObj) {
		return thisObj.updatesRequested;
	}
	
	public static LocationManager getLocationManager(MOMLGpsDevice thisObj) {
		return thisObj.locationManager;
	}
	
	public static String getProvider(MOMLGpsDevice thisObj) {
		return thisObj.provider;
	}

}
