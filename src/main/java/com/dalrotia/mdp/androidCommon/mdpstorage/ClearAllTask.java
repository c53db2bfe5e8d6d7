package com.dalrotia.mdp.androidCommon.mdpstorage;

import timber.log.Timber;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared INSTANCE serves every clearAll call. Returns Unit on success and null
 * after logging an UninitializedPropertyAccessException failure.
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
      DatabaseHolder.getNotificationDatabase().getNotificationDao().deleteAll();
      result = Unit.INSTANCE;
    }
    catch (UninitializedPropertyAccessException e)
    {
      Timber.tag("DatabaseError").e("Database Not Initialized Exception");
      result = null;
    }
    return result;
  }
  
  ClearAllTask()
  {
    super(0);
  }
}
