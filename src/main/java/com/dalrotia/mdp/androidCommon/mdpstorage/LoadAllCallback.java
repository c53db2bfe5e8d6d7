/*
 * Serves as loadAllNotifications' result handler, forwarding the list from LoadAllTask unchanged.
 * After a logged getAll failure the list is null, and the callback receives null.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import java.util.List;

import app.model.ScreenContent;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LoadAllCallback
  extends Lambda
  implements Function1
{
  private final Function1<List<ScreenContent>, Unit> callback;
  
  LoadAllCallback(Function1<? super List<ScreenContent>, Unit> paramFunction1)
  {
    super(1);
    this.callback = (Function1<List<ScreenContent>, Unit>) (Function1) paramFunction1;
  }

  @Override
  public Object invoke(Object p1)
  {
    // The raw cast checks only that the argument is a List, not the element type, and a null
    // argument passes through.
    onResult((List)p1);
    return Unit.INSTANCE;
  }

  public void onResult(List<ScreenContent> notifications)
  {
    this.callback.invoke(notifications);
  }
}
