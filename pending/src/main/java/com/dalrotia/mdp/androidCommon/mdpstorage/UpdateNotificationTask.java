package com.dalrotia.mdp.androidCommon.mdpstorage;

import app.model.ScreenContent;

import jg.I_2;
import jg.Unit;

import xg.Function0;

import yg.Lambda;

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
      // I_2 the failure is logged and null is returned.
      DatabaseProvider.getNotificationDatabase().notificationDao().updateStatus(toUpdate.getId(), toUpdate.getStatus());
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
