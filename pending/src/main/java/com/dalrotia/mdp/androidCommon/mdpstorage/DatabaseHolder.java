package com.dalrotia.mdp.androidCommon.mdpstorage;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;

import yg.t_2;

/**
 * Process-wide slots for the three databases. The setters must run before the getters are used,
 * since EntryStore tasks call getAppDatabase on every operation.
 */
public final class DatabaseHolder {
    public static AppDatabase appDatabase = null;
    public static GlobalListDatabase globalListDatabase = null;
    public static NotificationDatabase notificationDatabase = null;

    public static final AppDatabase getAppDatabase() {
        AppDatabase appDatabase2 = appDatabase;
        if (appDatabase2 != null) {
            return appDatabase2;
        }
        // Reached only while the field is still null. The field name is passed to t_2.t, and then
        // null is returned.
        t_2.t("appDatabase");
        return null;
    }

    public static final GlobalListDatabase getGlobalListDatabase() {
        GlobalListDatabase globalListDatabase2 = globalListDatabase;
        if (globalListDatabase2 != null) {
            return globalListDatabase2;
        }
        t_2.t("globalListDatabase");
        return null;
    }

    public static final NotificationDatabase getNotificationDatabase() {
        NotificationDatabase notificationDatabase2 = notificationDatabase;
        if (notificationDatabase2 != null) {
            return notificationDatabase2;
        }
        t_2.t("notificationDatabase");
        return null;
    }

    public static final void setAppDatabase(AppDatabase appDatabase2) {
        t_2.f(appDatabase2, "<set-?>");
        appDatabase = appDatabase2;
    }

    public static final void setGlobalListDatabase(GlobalListDatabase globalListDatabase2) {
        t_2.f(globalListDatabase2, "<set-?>");
        globalListDatabase = globalListDatabase2;
    }

    public static final void setNotificationDatabase(NotificationDatabase notificationDatabase2) {
        t_2.f(notificationDatabase2, "<set-?>");
        notificationDatabase = notificationDatabase2;
    }
}
