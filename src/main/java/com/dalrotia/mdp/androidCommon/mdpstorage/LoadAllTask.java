/*
 * Reads every stored notification through the notification DAO for loadAllNotifications. The list,
 * or null, is then forwarded by LoadAllCallback.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import timber.log.Timber;
import java.util.List;

import app.model.ScreenContent;

import kotlin.UninitializedPropertyAccessException;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so loadAllNotifications reuses the single INSTANCE. Returns null, not an empty list,
 * when getAll throws UninitializedPropertyAccessException.
 */
final class LoadAllTask
  extends Lambda<List<? extends ScreenContent>>
  implements Function0<List<? extends ScreenContent>>
{
  /**
   * Every run depends only on the database, because the task has no fields, so one instance serves
   * all callers.
   */
  public static final LoadAllTask INSTANCE = new LoadAllTask();

  @Override
  public final List<ScreenContent> invoke()
  {
    List<ScreenContent> notifications;
    try
    {
      notifications = DatabaseHolder.getNotificationDatabase().getNotificationDao().getAll();
    }
    catch (UninitializedPropertyAccessException e)
    {
      Timber.tag("DatabaseError").e("Database Not Initialized Exception");
      notifications = null;
    }
    return notifications;
  }
  
  /**
   * super(0) gives the Kotlin Lambda base an arity of zero, matching Function0.
   */
  LoadAllTask()
  {
    super(0);
  }
}
