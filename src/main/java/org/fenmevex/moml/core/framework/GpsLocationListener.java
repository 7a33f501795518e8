/*
 * Receives GPS fixes for a MOMLGpsDevice, stores each fix on the device and clears its
 * pending-update flag. It then runs the device's script callback if one is set and fires the fix
 * as a key/value list. GpsTimeoutTask reuses onLocationChanged with the last known location, so
 * both paths produce the same events.
 */
package org.fenmevex.moml.core.framework;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.ArrayList;

import org.fenmevex.moml.framework.pub.object.device.MOMLGpsDevice;

public final class GpsLocationListener implements LocationListener
{

    private MOMLGpsDevice device;

    public GpsLocationListener(MOMLGpsDevice device)
    {
        this.device = device;
    }

    @Override
    public final void onLocationChanged(Location location)
    {
        // Fixes that arrive while no provider is recorded as found are ignored entirely.
        if(MOMLGpsDevice.isProviderFound(device))
        {
            // Clearing this flag is what stops a pending GpsTimeoutTask from also feeding in the
            // last known location.
            MOMLGpsDevice.resetUpdatesRequested(device);
            MOMLGpsDevice.setLastLocation(device, location);

            // The script callback runs only when both a function name and a call context are set,
            // and it runs before the events are dispatched.
            if(MOMLGpsDevice.getFuncName(device) != null && MOMLGpsDevice.getCallContext(device) != null)
            {
                device.getMomlContext().getFuncManager().functionExecute(MOMLGpsDevice.getCallContext(device), MOMLGpsDevice.getFuncName(device));
            }
            // Built as alternating key and value entries. For example, index 0 is "latitude" and
            // index 1 is its value, so listeners read the list in pairs.
            ArrayList<String> values = new ArrayList<String>();
            values.add("latitude");
            values.add(Double.toString(MOMLGpsDevice.getLastLocation(device).getLatitude()));
            values.add("longitude");
            values.add(Double.toString(MOMLGpsDevice.getLastLocation(device).getLongitude()));
            values.add("address");
            // The third argument picks which address part is returned: 0 for the address, 1
            // country, 2 locality, 3 sub-locality, 4 thoroughfare, 5 sub-thoroughfare. Each call
            // is a separate lookup.
            values.add(device.address(Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLatitude()),
                    Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLongitude()), 0));
            values.add("country");
            values.add(device.address(Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLatitude()),
                    Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLongitude()), 1));
            values.add("locality");
            values.add(device.address(Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLatitude()),
                    Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLongitude()), 2));
            values.add("subLocality");
            values.add(device.address(Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLatitude()),
                    Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLongitude()), 3));
            values.add("thoroughFare");
            values.add(device.address(Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLatitude()),
                    Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLongitude()), 4));
            values.add("subThoroughFare");
            values.add(device.address(Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLatitude()),
                    Double.valueOf(MOMLGpsDevice.getLastLocation(device).getLongitude()), 5));
            values.add("accuracy");
            values.add(Float.toString(MOMLGpsDevice.getLastLocation(device).getAccuracy()));
            // The same list is sent under two event names, so handlers of either name get the same
            // data.
            device.dispatchEvent("gpsLocation", values);
            device.dispatchEvent("onChange", values);

        }
    }

    /**
     * Provider changes are not acted on; only new fixes matter to this listener.
     */
    @Override
    public final void onProviderDisabled(String provider)
    {
    }

    @Override
    public final void onProviderEnabled(String provider)
    {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

}
