/*
 * Serves as saveNotification's result handler, passing the id from InsertNotificationTask to the
 * wrapped callback; a null id from a logged failure is passed on as null.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class InsertIdCallback
  extends Lambda
  implements Function1
{
  private final Function1<Long, Unit> callback;
  
  InsertIdCallback(Function1<? super Long, Unit> paramFunction1)
  {
    super(1);
    this.callback = (Function1<Long, Unit>) paramFunction1;
  }

  public final void onResult(Long id)
  {
    Function1<Long, Unit> resultCallback = this.callback;
    // The callback can be null, because saveNotification$default with bit 4 set supplies null and
    // saveNotification does not check it; nothing runs then.
    if (resultCallback != null)
    {
      resultCallback.invoke(id);
    }
  }

  @Override
  public Object invoke(Object p1)
  {
    onResult((Long) p1);
    return Unit.INSTANCE;
  }
}
