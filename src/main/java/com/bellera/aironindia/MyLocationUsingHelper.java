/*
 * Shows the GPS position in two text views once fine-location permission is held. On first open it
 * asks for the permission, and the permission callback tries again if it is granted. A cached last
 * fix is shown at once; otherwise the activity registers itself as a listener with zero time and
 * distance thresholds, and each new fix overwrites both texts. onDestroy drops that registration,
 * so no fix is delivered after the screen closes.
 */
package com.bellera.aironindia;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the device's current latitude and longitude: the last known GPS fix, else the next one.
 * The location permission is asked for first when it is not granted.
 */
public class MyLocationUsingHelper extends AppCompatActivity implements LocationListener {

    /**
     * The request code that onRequestPermissionsResult compares against; both places must use the
     * same value.
     */
    private static final int REQUEST_LOCATION = 1;
    TextView Id_latitude, Id_longitude;
    LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);
        Id_latitude = findViewById(R.id.Id_latitude);
        Id_longitude = findViewById(R.id.Id_longitude);
        findViewById(R.id.Id_backarrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result array leaves both texts as the layout set them, and the
        // permission is not asked for again.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
    }

    /**
     * Reached only after the permission is known to be granted, from onCreate or from the grant
     * callback, hence the suppressed lint check.
     */
    @SuppressWarnings("MissingPermission")
    private void getLocation() {
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            // A stale fix goes through the same method as a live update, so the display format is
            // kept in one place.
            onLocationChanged(last);
        } else {
            // With 0 ms and 0 m, every fix the GPS provider reports is delivered until onDestroy
            // unregisters the listener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Concatenation uses the double's default string form, so a latitude of 11.0168 shows as
        // "Latitude : 11.0168".
        Id_latitude.setText("Latitude : " + location.getLatitude());
        Id_longitude.setText("Longitude : " + location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        // Without this, the manager would keep delivering fixes to the finished activity.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }
}
