/*
 * Serves as loadValue's result handler, passing on only the entry's second field, the stored
 * value.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import app.model.StringHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class EntryValueCallback
  extends Lambda
  implements Function1
{
  private final Function1<String, Unit> callback;
  
  EntryValueCallback(Function1<? super String, Unit> callback) {
    super(1);
    this.callback = (Function1<String, Unit>) callback;
  }

  public final void onResult(StringHolder entry) {
    // A null entry, from no match or a logged lookup failure, reaches the callback as null rather
    // than being skipped.
    this.callback.invoke(entry != null ? entry.getSecond() : null);
  }

  @Override
  public Object invoke(Object p1) {
    onResult((StringHolder) p1);
    return Unit.INSTANCE;
  }
}
