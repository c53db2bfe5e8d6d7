package com.dalrotia.mdp.androidCommon.mdpstorage;

import timber.log.Timber;
import app.model.ScreenContent;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DeleteNotificationTask
  extends Lambda<Unit>
  implements Function0<Unit>
{
  private final ScreenContent notification;
  
  DeleteNotificationTask(ScreenContent paramScreenContent)
  {
    super(0);
    this.notification = paramScreenContent;
  }

  @Override
  public final Unit invoke()
  {
    ScreenContent toDelete = this.notification;
    Unit result;
    try
    {
      // Only the id is read, so the other fields of the notification play no part. A null result
      // marks a logged UninitializedPropertyAccessException failure.
      DatabaseHolder.getNotificationDatabase().getNotificationDao().deleteById(toDelete.getCount());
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
