package com.dalrotia.mdp.androidCommon.mdpstorage;

import java.util.List;

import app.model.StringHolder;

import jg.I_2;

import xg.Function0;

import yg.Lambda;

/**
 * Runs the batch insert for saveAll. If the database call throws I_2, it logs the failure and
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
      ids = DatabaseProvider.getStorageDatabase().keyValueDao().insertAll(entries);
    }
    catch (I_2 e)
    {
      Sh.a_2.f("DatabaseError").c("Database Not Initialized Exception");
      ids = null;
    }
    return ids;
  }
}
