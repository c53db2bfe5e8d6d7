package com.dalrotia.mdp.androidCommon.mdpstorage;

import app.model.ScreenContent;

import jg.I_2;

import xg.Function0;

import yg.Lambda;

/**
 * Returns the id from insert, or null after logging when the call throws I_2.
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
    // This must run before the insert so that the stored row carries the new UUID. It mutates the
    // caller's notification in place.
    NotificationStore.Companion.access$assignUuid(NotificationStore.companion, this.notification);
    ScreenContent toInsert = this.notification;
    Long id;
    try
    {
      id = DatabaseProvider.getNotificationDatabase().notificationDao().insert(toInsert);
    }
    catch (I_2 e)
    {
      Sh.a_2.f("DatabaseError").c("Database Not Initialized Exception");
      id = null;
    }
    return id;
  }
}
