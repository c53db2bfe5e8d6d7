package com.dalrotia.mdp.androidCommon.mdpstorage;

import timber.log.Timber;
import kotlin.UninitializedPropertyAccessException;

import app.model.StringHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Looks up one entry by key for loadValue. If the call throws UninitializedPropertyAccessException, it logs the failure and returns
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
      entry = DatabaseHolder.getGlobalListDatabase().getEntryDao().getByKey(searchKey);
    }
    catch (UninitializedPropertyAccessException e)
    {
      Timber.tag("DatabaseError").e("Database Not Initialized Exception");
      entry = null;
    }
    return entry;
  }
}
