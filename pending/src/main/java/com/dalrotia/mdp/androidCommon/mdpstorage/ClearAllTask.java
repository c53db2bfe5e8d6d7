package com.dalrotia.mdp.androidCommon.mdpstorage;

import jg.I_2;
import jg.Unit;

import xg.Function0;

import yg.Lambda;

/**
 * Stateless, so one shared INSTANCE serves every clearAll call. Returns Unit on success and null
 * after logging an I_2 failure.
 */
final class ClearAllTask
  extends Lambda<Unit>
  implements Function0<Unit>
{
  public static final ClearAllTask INSTANCE = new ClearAllTask();

  @Override
  public final Unit invoke()
  {
    Unit result;
    try
    {
      DatabaseProvider.getNotificationDatabase().notificationDao().deleteAll();
      result = Unit.INSTANCE;
    }
    catch (I_2 e)
    {
      Sh.a_2.f("DatabaseError").c("Database Not Initialized Exception");
      result = null;
    }
    return result;
  }
  
  ClearAllTask()
  {
    super(0);
  }
}
