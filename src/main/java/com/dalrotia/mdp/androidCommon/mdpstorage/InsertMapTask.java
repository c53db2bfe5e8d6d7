package com.dalrotia.mdp.androidCommon.mdpstorage;

import timber.log.Timber;
import java.util.List;

import app.model.StringHolder;

import kotlin.UninitializedPropertyAccessException;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Runs the batch insert for saveAll. If the database call throws UninitializedPropertyAccessException, it logs the failure and
 * returns null instead of ids.
 */
final class InsertMapTask
  extends Lambda<long[]>
  implements Function0<long[]>
{
  private final List<StringHolder> list;
  
  InsertMapTask(List<StringHolder> paramList)
  {
    super(0);
    this.list = paramList;
  }

  @Override
  public final long[] invoke()
  {
    List<StringHolder> entries = this.list;
    long[] ids;
    try
    {
      ids = DatabaseHolder.getGlobalListDatabase().getEntryDao().insertAll(entries);
    }
    catch (UninitializedPropertyAccessException e)
    {
      Timber.tag("DatabaseError").e("Database Not Initialized Exception");
      ids = null;
    }
    return ids;
  }
}
