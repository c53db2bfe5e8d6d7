package com.dalrotia.mdp.androidCommon.mdpstorage;

import app.model.ScreenContent;

import jg.I_2;
import jg.Unit;

import xg.Function0;

import yg.Lambda;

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
      // marks a logged I_2 failure.
      DatabaseProvider.getNotificationDatabase().notificationDao().deleteById(toDelete.getId());
      result = Unit.INSTANCE;
    }
    catch (I_2 e)
    {
      Sh.a_2.f("DatabaseError").c("Database Not Initialized Exception");
      result = null;
    }
    return result;
  }
}
