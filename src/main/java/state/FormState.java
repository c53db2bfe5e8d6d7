/*
 * Holds the four navigation fields, which are read only through getters. The mask constructor and
 * copyWith make new states, and equals and hashCode cover all four fields.
 */
package state;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import java.lang.ref.WeakReference;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Store slice of navigation: the source screen, the state (destination) to open, the activity and the
 * bundle for it.
 */
public final class FormState {
    private String source;
    private String state;
    /**
     * Weak, so the state does not keep the activity alive, and getActivityRef().get() can return
     * null once the activity is gone.
     */
    private WeakReference<AppCompatActivity> activityRef;
    private Bundle dataBundle;

    public FormState(String source, String state, WeakReference<AppCompatActivity> activityRef, Bundle dataBundle) {
        this.source = source;
        this.state = state;
        this.activityRef = activityRef;
        this.dataBundle = dataBundle;
    }

    /** A set bit i of mask gives field i its default instead of the argument. */
    public FormState(String source, String state, WeakReference<AppCompatActivity> activityRef, Bundle dataBundle, int mask, DefaultConstructorMarker marker) {
        // Every default is null, so mask 15 yields a state with all four fields null and mask 0
        // keeps every argument.
        this((mask & 1) != 0 ? null : source, (mask & 2) != 0 ? null : state, (mask & 4) != 0 ? null : activityRef, (mask & 8) != 0 ? null : dataBundle);
    }

    public FormState copyWith(String source, String state, WeakReference<AppCompatActivity> activityRef, Bundle dataBundle) {
        // Ignores this state's fields, so any argument left null stays null in the copy.
        return new FormState(source, state, activityRef, dataBundle);
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    public WeakReference<AppCompatActivity> getActivityRef() {
        return activityRef;
    }

    public Bundle getDataBundle() {
        return dataBundle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FormState)) {
            return false;
        }
        FormState other = (FormState) o;
        // WeakReference and Bundle keep Object's identity equals. Two states that reach the same
        // activity through different references, or that hold equal but separate bundles, are
        // therefore unequal.
        return Objects.equals(source, other.source) && Objects.equals(state, other.state) && Objects.equals(activityRef, other.activityRef) && Objects.equals(dataBundle, other.dataBundle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(source, state, activityRef, dataBundle);
    }
}
