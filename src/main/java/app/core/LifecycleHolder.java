package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/** The whole app's lifecycle (started while any activity is, stopped when none is). */
public final class LifecycleHolder {
    public static final LifecycleOwner owner = ProcessLifecycleOwner.get();

    private LifecycleHolder() {
    }
}
