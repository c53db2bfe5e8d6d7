/*
 * Immutable value that groups an image id, a background colour, a border colour and a status text
 * for a flight status. The three ints are taken as given, and only the status text is checked for
 * null. equals compares the ints first, then the text; hashCode chains all four fields with
 * multiplier 31.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class FlightStatusStyle {
    private final int bgColor;
    private final int borderColor;
    private final int flightImg;

    private final String flightStatus;

    public FlightStatusStyle(int flightImg, int bgColor, int borderColor, String flightStatus) {
        // The ints are stored without range checks, so any int value is accepted as a colour or
        // image id.
        Intrinsics.checkNotNullParameter(flightStatus, "flightStatus");
        this.flightImg = flightImg;
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        this.flightStatus = flightStatus;
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final int getBorderColor() {
        return this.borderColor;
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
        if (!(other instanceof FlightStatusStyle)) {
            return false;
        }
        FlightStatusStyle flightStatusStyle = (FlightStatusStyle) other;
        // The three int fields are compared directly, before the single string comparison.
        if (this.flightImg != flightStatusStyle.flightImg || this.bgColor != flightStatusStyle.bgColor || this.borderColor != flightStatusStyle.borderColor) {
            return false;
        }
        return Intrinsics.areEqual(this.flightStatus, flightStatusStyle.flightStatus);
    }

    @Override
    public int hashCode() {
        // For example, with all three ints 0, the result is ((0*31 + 0)*31 + 0)*31 + the status
        // text's hash, which is just the text's hash.
        return (((((Integer.hashCode(this.flightImg) * 31) + Integer.hashCode(this.bgColor)) * 31) + Integer.hashCode(this.borderColor)) * 31) + this.flightStatus.hashCode();
    }

    @Override
    public String toString() {
        return "FlightStatusStyle(flightImg=" + this.flightImg + ", bgColor=" + this.bgColor + ", borderColor=" + this.borderColor + ", flightStatus=" + this.flightStatus + ')';
    }
}
