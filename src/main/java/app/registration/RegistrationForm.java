/*
 * Wraps the ordered list of pages that make up a registration form and delegates equality, hashing
 * and printing to that list.
 */
package app.registration;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationForm {
    private List<RegistrationPage> pages;

    public final List<RegistrationPage> getPages() {
        return this.pages;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another RegistrationForm whose page list is equal element by element, so
        // page order matters.
        if (!(obj instanceof RegistrationForm) || !Intrinsics.areEqual(this.pages, ((RegistrationForm) obj).pages)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.pages.hashCode();
    }

    public String toString() {
        return "RegistrationForm(pages=" + this.pages + ")";
    }
}
