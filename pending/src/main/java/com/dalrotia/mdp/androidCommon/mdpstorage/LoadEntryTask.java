package com.dalrotia.mdp.androidCommon.mdpstorage;

import jg.I_2;

import app.model.StringHolder;

import xg.Function0;

import yg.Lambda;

/**
 * Looks up one entry by key for loadValue. If the call throws I_2, it logs the failure and returns
 * null.
 */
final class LoadEntryTask
  extends Lambda<StringHolder>
  implements Function0<StringHolder>
{
  private final String key;
  
  LoadEntryTask(String paramString)
  {
    super(0);
    this.key = paramString;
  }

  @Override
  public final StringHolder invoke()
  {
    String searchKey = this.key;
    StringHolder entry;
    try
    {
      entry = DatabaseProvider.getStorageDatabase().keyValueDao().findByKey(searchKey);
    }
    catch (I_2 e)
    {
      Sh.a_2.f("DatabaseError").c("Database Not Initialized Exception");
      entry = null;
    }
    return entry;
  }
}
