package app.events4;

import org.rekotlin.Action;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Source and destination go through Intrinsics.checkNotNullParameter, but the activity reference and extras may be null.
 * Because the WeakReference can be cleared once the activity is collected, get() can return null.
 */
public final class NavigationData implements Action {

    private final String source;

    private final String destination;

    private final WeakReference<AppCompatActivity> activityReference;

    private final Bundle extras;

    public NavigationData(String source, String destination, WeakReference<AppCompatActivity> weakReference, Bundle bundle) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(destination, "destination");
        this.source = source;
        this.destination = destination;
        this.activityReference = weakReference;
        this.extras = bundle;
    }

    public NavigationData(String source, String destination, WeakReference<AppCompatActivity> weakReference) {
        this(source, destination, weakReference, null);
    }

    public final WeakReference<AppCompatActivity> getActivityReference() {
        return activityReference;
    }

    public final Bundle getExtras() {
        return extras;
    }

    public final String getDestination() {
        return destination;
    }

    public final String getSource() {
        return source;
    }

    // Default-arguments constructor: bits 4 and 8 of the mask leave the reference and the bundle null.
    public NavigationData(String source, String destination, WeakReference weakReference, Bundle bundle, int mask, DefaultConstructorMarker marker) {
        // For example, mask 12 drops both the reference and the bundle, while mask 4 keeps the
        // bundle that was passed in.
        this(source, destination, (mask & 4) != 0 ? null : weakReference, (mask & 8) != 0 ? null : bundle);
    }
}
