/*
 * Value object pairing a view with an opaque payload and an unresponsive flag, compared field by
 * field so equal targets behave alike as map keys and set members.
 */
package ui.gesture;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GestureTarget {
    /**
     * Shared placeholder payload; with Object's identity equality it matches only itself, so two
     * targets built with it compare equal on payload.
     */
    public static final Payload EMPTY_PAYLOAD = new Payload() {};
    public final View view;
    public final Payload payload;
    public final boolean isUnresponsive;

    public GestureTarget(View view, Payload payload, boolean isUnresponsive) {
        this.view = view;
        this.payload = payload;
        this.isUnresponsive = isUnresponsive;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GestureTarget)) {
            return false;
        }
        GestureTarget target = (GestureTarget) other;
        if (!Intrinsics.areEqual(view, target.view)) {
            return false;
        }
        if (!Intrinsics.areEqual(payload, target.payload)) {
            return false;
        }
        return isUnresponsive == target.isUnresponsive;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields as equals: with hashes v and p and the flag set, the
        // result is (v*31 + p)*31 + 1.
        int result = view.hashCode() * 31;
        result = (payload.hashCode() + result) * 31;
        return result + (isUnresponsive ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "GestureTarget(view=" + view + ", payload=" + payload + ", isUnresponsive=" + isUnresponsive + ")";
    }

    public interface Payload {}
}
