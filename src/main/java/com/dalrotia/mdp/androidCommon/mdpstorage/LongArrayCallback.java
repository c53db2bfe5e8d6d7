/*
 * Serves as saveAll's result handler, passing the ids array from InsertMapTask to the callback
 * unchanged. The array is null when insertAll threw UninitializedPropertyAccessException.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LongArrayCallback
  extends Lambda
  implements Function1
{
  private final Function1<long[], Unit> callback;

  LongArrayCallback(Function1<? super long[], Unit> callback) {
    super(1);
    this.callback = (Function1<long[], Unit>) callback;
  }

  public final void onResult(long[] ids) {
    this.callback.invoke(ids);
  }

  @Override
  public Object invoke(Object p1) {
    onResult((long[]) p1);
    return Unit.INSTANCE;
  }
}
