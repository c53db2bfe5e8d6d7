/*
 * Holds process-wide static references to three databases and a login flag. Each getter returns
 * its stored field, or, while that field is still null, calls
 * Intrinsics.throwUninitializedPropertyAccessException with the field name, which throws
 * UninitializedPropertyAccessException. A setter must therefore run before the matching getter.
 * EntryStore's tasks catch that exception from getAppDatabase. The setters reject null, so a field
 * cannot be cleared through them once it is set.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseHolder {
    /**
     * Public and mutable, so outside code can assign it directly without going through
     * setAppDatabase's null check; getAppDatabase treats null as not yet set.
     */
    public static AppDatabase appDatabase = null;
    public static GlobalListDatabase globalListDatabase = null;
    public static NotificationDatabase notificationDatabase = null;

    public static final AppDatabase getAppDatabase() {
        AppDatabase appDatabase2 = appDatabase;
        if (appDatabase2 != null) {
            return appDatabase2;
        }
        // Reached only while the field is still null. The field name is passed to Intrinsics.throwUninitializedPropertyAccessException, and then
        // null is returned.
        Intrinsics.throwUninitializedPropertyAccessException("appDatabase");
        return null;
    }

    public static final GlobalListDatabase getGlobalListDatabase() {
        GlobalListDatabase globalListDatabase2 = globalListDatabase;
        if (globalListDatabase2 != null) {
            return globalListDatabase2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("globalListDatabase");
        return null;
    }

    public static final NotificationDatabase getNotificationDatabase() {
        NotificationDatabase notificationDatabase2 = notificationDatabase;
        if (notificationDatabase2 != null) {
            return notificationDatabase2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notificationDatabase");
        return null;
    }

    public static final void setAppDatabase(AppDatabase appDatabase2) {
        // A null argument fails here, under the placeholder parameter name "<set-?>", rather than
        // surfacing later at a getter.
        Intrinsics.checkNotNullParameter(appDatabase2, "<set-?>");
        appDatabase = appDatabase2;
    }

    public static final void setGlobalListDatabase(GlobalListDatabase globalListDatabase2) {
        Intrinsics.checkNotNullParameter(globalListDatabase2, "<set-?>");
        globalListDatabase = globalListDatabase2;
    }

    public static final void setNotificationDatabase(NotificationDatabase notificationDatabase2) {
        Intrinsics.checkNotNullParameter(notificationDatabase2, "<set-?>");
        notificationDatabase = notificationDatabase2;
    }

    /** Set when a member signed in from the launch page (RegisterFragment after enrolment). */
    public static boolean loginFlag = false;

    /**
     * Plain assignment with no checks; unlike the database setters, it accepts any value.
     */
    public static final void setLoginFlag(boolean flag) {
        loginFlag = flag;
    }
}
