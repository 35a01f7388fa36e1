/*
 * Grants fine location and gives the shadowed LocationManager a GPS fix, then opens the location
 * screen. The screen therefore takes the last-known branch and shows the fix at once.
 */
package com.bellera.aironindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screen shows the device's location. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void showsCurrentLatitudeAndLongitude() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager device = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(11.0168);
        here.setLongitude(76.9558);
        // Set before the activity is built, so getLastKnownLocation returns it and no listener
        // update is needed.
        shadowOf(device).simulateLocation(here);
        MyLocationUsingHelper screen = Robolectric.buildActivity(MyLocationUsingHelper.class).setup().get();
        // The double's default string form prints 11.0168 unchanged, which gives this exact text.
        assertEquals("Latitude : 11.0168", ((TextView) screen.findViewById(R.id.Id_latitude)).getText().toString());
        assertEquals("Longitude : 76.9558", ((TextView) screen.findViewById(R.id.Id_longitude)).getText().toString());
    }
}
