/*
 * Runs the insert for saveNotification. It first writes a fresh random UUID string into the
 * notification's locale field, then inserts the notification into the notification database.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import timber.log.Timber;
import app.model.ScreenContent;

import kotlin.UninitializedPropertyAccessException;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the id from insert, or null after logging when the call throws UninitializedPropertyAccessException.
 */
final class InsertNotificationTask
  extends Lambda<Long>
  implements Function0<Long>
{
  private final ScreenContent notification;
  
  InsertNotificationTask(ScreenContent paramScreenContent)
  {
    super(0);
    this.notification = paramScreenContent;
  }

  @Override
  public final Long invoke()
  {
    // This runs before the try and mutates the object the caller passed to saveNotification, so
    // each run of the task gives the notification a new UUID.
    NotificationStore.Companion.access$assignUuid(NotificationStore.companion, this.notification);
    ScreenContent toInsert = this.notification;
    Long id;
    try
    {
      id = DatabaseHolder.getNotificationDatabase().getNotificationDao().insert(toInsert);
    }
    catch (UninitializedPropertyAccessException e)
    {
      Timber.tag("DatabaseError").e("Database Not Initialized Exception");
      id = null;
    }
    return id;
  }
}
