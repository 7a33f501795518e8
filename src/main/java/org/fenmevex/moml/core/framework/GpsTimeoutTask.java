/*
 * Runnable scheduled as a GPS timeout. If no fix has arrived, it feeds the provider's last known
 * location through the device's listener as if it were a new fix.
 */
package org.fenmevex.moml.core.framework;

import android.location.Location;

import org.fenmevex.moml.framework.pub.object.device.MOMLGpsDevice;

public final class GpsTimeoutTask implements Runnable
{
    private MOMLGpsDevice device;

    public GpsTimeoutTask(MOMLGpsDevice device)
    {
        this.device = device;
    }

    @Override
    public final void run()
    {
        // The flag is still set only when onLocationChanged has not run since updates were
        // requested.
        if(MOMLGpsDevice.isUpdatesRequested(device))
        {
            MOMLLog.debug("MOML", "gps timeout. using last known location.");
            Location lastKnownLocation = MOMLGpsDevice.getLocationManager(device).getLastKnownLocation(MOMLGpsDevice.getProvider(device));
            // With no cached location there is nothing to report, and no event fires.
            if(lastKnownLocation != null)
            {
                device.locationListener.onLocationChanged(lastKnownLocation);
            }
        }
    }
}
