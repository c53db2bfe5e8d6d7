/*
 * Action carrying one form-of-identification string; the constructor rejects null, so the getter
 * always returns the value passed in.
 */
package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

public final class IdentificationFormData implements Action {

    private final String formOfIdentification;

    public IdentificationFormData(String str) {
        Intrinsics.checkNotNullParameter(str, "formOfIdentification");
        this.formOfIdentification = str;
    }

    public final String getFormOfIdentification() {
        return formOfIdentification;
    }
}
