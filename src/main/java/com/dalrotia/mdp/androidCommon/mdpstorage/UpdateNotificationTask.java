package com.dalrotia.mdp.androidCommon.mdpstorage;

import timber.log.Timber;
import app.model.ScreenContent;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class UpdateNotificationTask
  extends Lambda<Unit>
  implements Function0<Unit>
{
  private final ScreenContent notification;
  
  UpdateNotificationTask(ScreenContent paramScreenContent)
  {
    super(0);
    this.notification = paramScreenContent;
  }

  @Override
  public final Unit invoke()
  {
    ScreenContent toUpdate = this.notification;
    Unit result;
    try
    {
      // Only the id and status are passed, and other fields of the notification are not sent. On
      // UninitializedPropertyAccessException the failure is logged and null is returned.
      DatabaseHolder.getNotificationDatabase().getNotificationDao().updateStatus(toUpdate.getCount(), toUpdate.isVisible());
      result = Unit.INSTANCE;
    }
    catch (UninitializedPropertyAccessException e)
    {
      Timber.tag("DatabaseError").e("Database Not Initialized Exception");
      result = null;
    }
    return result;
  }
}
