package app.events4;

import store.Action;

import yg.t_2;

/**
 * Carries one form-of-identification string, stored as passed and never replaced.
 */
public final class IdentificationFormData implements Action {

    private final String formOfIdentification;

    public IdentificationFormData(String str) {
        t_2.f(str, "formOfIdentification");
        this.formOfIdentification = str;
    }

    public final String getFormOfIdentification() {
        return formOfIdentification;
    }
}
