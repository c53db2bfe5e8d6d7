/*
 * Action carrying an enrollment user request; the constructor rejects null, so getUserData always
 * returns the object passed in.
 */
package app.events4;

import org.rekotlin.Action;
import enrollment.data.EnrollUserRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one EnrollUserRequest, fixed at construction and never replaced.
 */
public final class UserDataHolder implements Action {

    private final EnrollUserRequest userData;

    public UserDataHolder(EnrollUserRequest userData) {
        Intrinsics.checkNotNullParameter(userData, "userData");
        this.userData = userData;
    }

    public final EnrollUserRequest getUserData() {
        return userData;
    }
}
