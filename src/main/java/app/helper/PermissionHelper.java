package app.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridavia.ebtframework.ui.enable_permissions.EnablePermissionsFragment;

/**
 * The runtime permissions the bag-tag search needs: from Android 12 the nearby-devices (Bluetooth
 * scan and connect) permissions, before that the precise location.
 */
public final class PermissionHelper {
    public static final int REQUEST_CODE = 4711;

    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    public boolean hasPermissions() {
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the missing permissions; the answer comes to the fragment's onRequestPermissionsResult. */
    public void requestPermissions(Fragment fragment) {
        fragment.requestPermissions(getRequiredPermissions(), REQUEST_CODE);
    }

    /**
     * Shows the screen that asks for the permissions over the current screen in its container; back (or the grant) returns to it.
     */
    public void showPermissionScreen(FragmentManager fragmentManager, int containerId) {
        if (fragmentManager.findFragmentById(containerId) instanceof EnablePermissionsFragment) {
            return;
        }
        fragmentManager.beginTransaction()
                .replace(containerId, new EnablePermissionsFragment())
                .addToBackStack("permissions")
                .commit();
    }
}
