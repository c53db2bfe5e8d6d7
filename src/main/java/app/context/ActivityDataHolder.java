/*
 * Pairs an optional weak reference to an AppCompatActivity with a mutable map from string keys to
 * arbitrary values. The weak reference does not by itself keep the activity alive. The defaults
 * constructor can substitute a null reference and a fresh empty HashMap.
 */
package app.context;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityDataHolder {
    @Nullable
    private final WeakReference<AppCompatActivity> activityRef;
    @NotNull
    private final HashMap<String, Object> data;

    public ActivityDataHolder(@Nullable WeakReference<AppCompatActivity> activityRef, @NotNull HashMap<String, Object> data) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");

        this.activityRef = activityRef;
        this.data = data;
    }

    @NotNull
    public final HashMap<String, Object> getData() {
        return this.data;
    }

    // Each set bit of defaultsMask selects the default value for that parameter
    public ActivityDataHolder(WeakReference reference, HashMap map, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 3 gives a null reference and a new empty map, while mask 2 keeps the given
        // reference but replaces the map.
        this((defaultsMask & 1) != 0 ? null : reference, (defaultsMask & 2) != 0 ? new HashMap() : map);
    }

}
