package com.dalrotia.mdp.androidCommon.mdpstorage;

import jg.Unit;

import xg.Function0;
import xg.Function1;

import yg.Lambda;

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

  /**
   * The result is ignored, so the callback runs the same way after a logged update failure.
   */
  public void onDone(Unit unit)
  {
    this.callback.invoke();
  }
}
