package state;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import java.lang.ref.WeakReference;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Store slice of navigation: the last source and destination screens, the activity and the extras.
 */
public final class FormState {
    private String source;
    private String destination;
    private WeakReference<AppCompatActivity> activityRef;
    private Bundle extras;

    public FormState(String source, String destination, WeakReference<AppCompatActivity> activityRef, Bundle extras) {
        this.source = source;
        this.destination = destination;
        this.activityRef = activityRef;
        this.extras = extras;
    }

    /** A set bit i of mask gives field i its default instead of the argument. */
    public FormState(String source, String destination, WeakReference<AppCompatActivity> activityRef, Bundle extras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : source, (mask & 2) != 0 ? null : destination, (mask & 4) != 0 ? null : activityRef, (mask & 8) != 0 ? null : extras);
    }

    public FormState copyWith(String source, String destination, WeakReference<AppCompatActivity> activityRef, Bundle extras) {
        return new FormState(source, destination, activityRef, extras);
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public WeakReference<AppCompatActivity> getActivityRef() {
        return activityRef;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FormState)) {
            return false;
        }
        FormState other = (FormState) o;
        return Objects.equals(source, other.source) && Objects.equals(destination, other.destination) && Objects.equals(activityRef, other.activityRef) && Objects.equals(extras, other.extras);
    }

    @Override
    public int hashCode() {
        return Objects.hash(source, destination, activityRef, extras);
    }
}
