/*
 * Saves, updates, deletes and loads notifications in the notification database. Each operation
 * method builds a task, a Function0 that runs one DAO call and logs the error and returns null on
 * UninitializedPropertyAccessException. It hands that task, with a callback adapter, to
 * asyncCoroutinesExecutor, and the caller learns the outcome only through the callback.
 * saveNotification rewrites one secondary-text value, and its insert task stamps a random UUID
 * into the locale field before inserting.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import kotlin.text.StringsKt;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;

import app.model.ScreenContent;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationStore {

    /**
     * Has no fields, so the single instance in companion carries no state between calls.
     */
    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Gives the insert task access to the private assignUuid.
        public static final ScreenContent access$assignUuid(Companion companion, ScreenContent notification) {
            return companion.assignUuid(notification);
        }

        // Applies the default arguments selected by the bit mask.
        public static void saveNotification$default(Companion companion, ScreenContent notification,
                                                    boolean isSoapRequested, Function1 callback, int mask,
                                                    Object marker) {
            // Bit 2 replaces isSoapRequested with true and bit 4 replaces callback with null. For
            // example, mask 6 gives saveNotification(notification, true, null), while mask 0
            // passes both arguments through.
            companion.saveNotification(notification, (mask & 2) != 0 ? true : isSoapRequested,
                    (mask & 4) != 0 ? null : callback);
        }

        /**
         * Mutates the given object: the locale field gets a new random UUID string, and the same
         * instance is returned.
         */
        private final ScreenContent assignUuid(ScreenContent notification)
        {
            String uuidString = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuidString, "randomUUID().toString()");
            notification.setLocale(uuidString);
            return notification;
        }

        public final void saveNotification(ScreenContent notification, boolean isSoapRequested,
                                           Function1<? super Long, Unit> callback)
        {
            Intrinsics.checkNotNullParameter(notification, "notification");

            // The comparison ignores case, so FLIGHTSTATUS or flightStatus also become flight. A
            // null secondary text does not match and stays null.
            if (StringsKt.equals(notification.getSecondaryText(), "Flightstatus", true)) {
                notification.setSecondaryText("flight");
            }

            // callback is not checked for null here; with null, InsertIdCallback drops the id.
            Function0<Long> insertNotificationExecutor = new InsertNotificationTask(notification);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(insertNotificationExecutor, new
                    InsertIdCallback(callback));
        }


        public final void updateNotification(ScreenContent notification, Function0<Unit> callback)
        {
            Intrinsics.checkNotNullParameter(notification, "notification");

            Intrinsics.checkNotNullParameter(callback, "callback");

            Function0<Unit> updateNotificationExecutor = new UpdateNotificationTask(notification);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(updateNotificationExecutor, new UpdateCallback(callback));
        }

        public final void clearAll(Function0<Unit> callback)
        {
            Intrinsics.checkNotNullParameter(callback, "callback");

            ClearAllTask clearAllTask = ClearAllTask.INSTANCE;

            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(clearAllTask, new ClearCallback(callback));
        }

        /**
         * Deletes by id alone. The callback runs even when the delete throws UninitializedPropertyAccessException.
         */
        public final void deleteNotification(ScreenContent notification, Function0<Unit>
                callback)
        {
            Intrinsics.checkNotNullParameter(notification, "notification");
            Intrinsics.checkNotNullParameter(callback, "callback");

            // The task keeps the notification itself and reads its id only when it runs.
            Function0<Unit> deleteNotificationExecutor = new DeleteNotificationTask(notification);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(deleteNotificationExecutor, new DeleteCallback
                    (callback));
        }

        /**
         * The callback receives null if getAll throws UninitializedPropertyAccessException, so it must accept a null list.
         */
        public final void loadAllNotifications(Function1<? super List<ScreenContent>, Unit> callback)
        {
            Intrinsics.checkNotNullParameter(callback, "callback");

            LoadAllTask loadAllTask = LoadAllTask.INSTANCE;
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(loadAllTask, new LoadAllCallback(callback));
        }
    }

    public static final Companion companion;

    static {
        // Created once in the static initializer, so every caller shares the same instance.
        companion = new Companion(null);
    }
}
