/*
 * Fetches the stored user-profile entry and hands it to ProfileLoadCallback, which saves the first
 * profile's name and email to preferences and places that profile in the new reference.
 */
package com.dalrotia.mdesmdp.utils;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class UserProfileLoader {
    public static final UserProfileLoader INSTANCE = new UserProfileLoader();

    private UserProfileLoader() {
    }

    public final void loadUserProfiles() {
        ObjectRef userProfileRef = new ObjectRef();
        EntryStore.instance.fetchEntry("DB_USERPROFILES", new ProfileLoadCallback(userProfileRef));
    }
}
