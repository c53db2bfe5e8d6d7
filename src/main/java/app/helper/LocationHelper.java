package app.helper;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

/**
 * Whether the phone's location service is on (the Bluetooth search for bag tags needs it before
 * Android 12).
 */
public final class LocationHelper {
    private final Context context;

    public LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }
}
