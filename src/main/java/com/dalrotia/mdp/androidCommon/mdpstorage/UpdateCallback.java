/*
 * Serves as updateNotification's result handler. invoke casts its argument to Unit and ignores it,
 * so the wrapped callback runs even after a logged failure returned null.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class UpdateCallback
  extends Lambda
  implements Function1
{
  final Function0<Unit> callback;

  UpdateCallback(Function0<Unit> callback) {
    super(1);
    this.callback = callback;
  }

  @Override
  public Object invoke(Object p1)
  {
    onDone((Unit)p1);
    return Unit.INSTANCE;
  }

  public void onDone(Unit unit)
  {
    this.callback.invoke();
  }
}
