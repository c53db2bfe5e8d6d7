package app.events4;

import org.rekotlin.Action;
import config.UserData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one UserData object, fixed at construction and never replaced.
 */
public final class UserDataHolder implements Action {

    private final UserData userData;

    public UserDataHolder(UserData userData) {
        Intrinsics.checkNotNullParameter(userData, "userData");
        this.userData = userData;
    }

    public final UserData getUserData() {
        return userData;
    }
}
