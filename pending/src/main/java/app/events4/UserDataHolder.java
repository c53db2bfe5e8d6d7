package app.events4;

import store.Action;
import config.UserData;

import yg.t_2;

/**
 * Wraps one UserData object, fixed at construction and never replaced.
 */
public final class UserDataHolder implements Action {

    private final UserData userData;

    public UserDataHolder(UserData userData) {
        t_2.f(userData, "userData");
        this.userData = userData;
    }

    public final UserData getUserData() {
        return userData;
    }
}
