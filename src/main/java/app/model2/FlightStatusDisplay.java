/*
 * Immutable value that pairs an image id, a Drawable and a status text for showing a flight's
 * status. All three fields are fixed in the constructor, which rejects a null drawable or text.
 * equals, hashCode and toString use all three fields in declaration order.
 */
package app.model2;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class FlightStatusDisplay {

    private final Drawable flightDrawable;
    private final int flightImg;

    private final String flightStatus;

    public FlightStatusDisplay(int flightImg, Drawable flightDrawable, String flightStatus) {
        // Only the int may be zero; the two reference fields are guaranteed non-null for hashCode.
        Intrinsics.checkNotNullParameter(flightDrawable, "flightDrawable");
        Intrinsics.checkNotNullParameter(flightStatus, "flightStatus");
        this.flightImg = flightImg;
        this.flightDrawable = flightDrawable;
        this.flightStatus = flightStatus;
    }

    public final Drawable getFlightDrawable() {
        return this.flightDrawable;
    }

    public final int getFlightImg() {
        return this.flightImg;
    }

    public final String getFlightStatus() {
        return this.flightStatus;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlightStatusDisplay)) {
            return false;
        }
        FlightStatusDisplay flightStatusDisplay = (FlightStatusDisplay) other;
        if (this.flightImg != flightStatusDisplay.flightImg) {
            return false;
        }
        // The drawable comparison uses the Drawable's own equals, so two displays built with
        // separately loaded drawables may not compare equal.
        return Intrinsics.areEqual(this.flightDrawable, flightStatusDisplay.flightDrawable) && Intrinsics.areEqual(this.flightStatus, flightStatusDisplay.flightStatus);
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier chain as the other models: image id first, then drawable, then status
        // text.
        return (((Integer.hashCode(this.flightImg) * 31) + this.flightDrawable.hashCode()) * 31) + this.flightStatus.hashCode();
    }

    @Override
    public String toString() {
        return "FlightStatusDisplay(flightImg=" + this.flightImg + ", flightDrawable=" + this.flightDrawable + ", flightStatus=" + this.flightStatus + ')';
    }
}
