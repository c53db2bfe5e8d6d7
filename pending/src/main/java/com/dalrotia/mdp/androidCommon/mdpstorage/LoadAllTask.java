package com.dalrotia.mdp.androidCommon.mdpstorage;

import java.util.List;

import app.model.ScreenContent;

import jg.I_2;

import xg.Function0;

import yg.Lambda;

/**
 * Stateless, so loadAllNotifications reuses the single INSTANCE. Returns null, not an empty list,
 * when getAll throws I_2.
 */
final class LoadAllTask
  extends Lambda<List<? extends ScreenContent>>
  implements Function0<List<? extends ScreenContent>>
{
  public static final LoadAllTask INSTANCE = new LoadAllTask();

  @Override
  public final List<ScreenContent> invoke()
  {
    List<ScreenContent> notifications;
    try
    {
      notifications = DatabaseProvider.getNotificationDatabase().notificationDao().getAll();
    }
    catch (I_2 e)
    {
      Sh.a_2.f("DatabaseError").c("Database Not Initialized Exception");
      notifications = null;
    }
    return notifications;
  }
  
  LoadAllTask()
  {
    super(0);
  }
}
