/*
 * Wraps one RunGuard, rejecting a null argument at construction.
 */
package app.screenrecord;

import kotlin.jvm.internal.Intrinsics;

public final class SetterHolder {
    public final RunGuard setter;

    public SetterHolder(RunGuard runGuard) {
        Intrinsics.checkNotNullParameter(runGuard, "setter");
        this.setter = runGuard;
    }
}
