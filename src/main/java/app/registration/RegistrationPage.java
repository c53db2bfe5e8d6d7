/*
 * Models one page of a registration form as a header label plus an ordered list of FormField
 * entries, compared by value.
 */
package app.registration;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationPage {
    private List<FormField> fields;
    private String headerLabel;

    public final List<FormField> getFields() {
        return this.fields;
    }

    public final String getHeaderLabel() {
        return this.headerLabel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationPage)) {
            return false;
        }
        RegistrationPage registrationPage = (RegistrationPage) obj;
        // Both the header and the field list must match; the fields are compared in order through
        // FormField.equals.
        if (!Intrinsics.areEqual(this.headerLabel, registrationPage.headerLabel) || !Intrinsics.areEqual(this.fields, registrationPage.fields)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is the header hash times 31 plus the list hash, which keeps it consistent with
        // equals. For example, a header hash of 2 and a list hash of 5 give 67.
        return (this.headerLabel.hashCode() * 31) + this.fields.hashCode();
    }

    public String toString() {
        return "RegistrationPage(headerLabel=" + this.headerLabel + ", fields=" + this.fields + ")";
    }
}
