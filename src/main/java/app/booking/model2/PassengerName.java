/*
 * Mutable pair of non-null first and last name strings, used as the value type in
 * BookingReference's map. The setters and the main constructor reject null, so hashCode and
 * toString can use both fields directly. The no-argument constructor passes mask 3, so both names
 * start as empty strings. Equality and hashing depend on both names together.
 */
package app.booking.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PassengerName {
    @NotNull
    private String firstName;
    @NotNull
    private String lastName;

    @NotNull
    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(@NotNull String firstName) {
        // "<set-?>" is the parameter name that the null check reports for a setter argument.
        Intrinsics.checkNotNullParameter(firstName, "<set-?>");
        this.firstName = firstName;
    }

    @NotNull
    public final String getLastName() {
        return this.lastName;
    }

    public final void setLastName(@NotNull String lastName) {
        Intrinsics.checkNotNullParameter(lastName, "<set-?>");
        this.lastName = lastName;
    }

    public PassengerName(@NotNull String firstName, @NotNull String lastName) {
        super();
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        this.firstName = firstName;
        this.lastName = lastName;
    }

    // Each set bit of defaultsMask selects an empty string for that parameter
    public PassengerName(String firstName, String lastName, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit value 1 blanks firstName and bit value 2 blanks lastName; the no-argument
        // constructor's mask of 3 sets both.
        this((defaultsMask & 1) != 0 ? "" : firstName, (defaultsMask & 2) != 0 ? "" : lastName);
    }

    public PassengerName() {
        this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    @NotNull
    @Override
    public String toString() {
        return "PassengerName(firstName=" + this.firstName + ", lastName=" + this.lastName + ")";
    }

    @Override
    public int hashCode() {
        // Combines the names as firstHash * 31 + lastHash. Because the setters can change either
        // name, an instance's hash changes after mutation.
        return this.firstName.hashCode() * 31 + this.lastName.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof PassengerName) {
                PassengerName that = (PassengerName) other;
                // Both names must match, and the first comparison short-circuits the second.
                if (Intrinsics.areEqual(this.firstName, that.firstName) && Intrinsics.areEqual(this.lastName, that.lastName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


}
