/*
 * Background task that sendRequest hands to Anko's doAsync. It passes the chosen request map and
 * the service to RequestFacade, so replies reach onRequestSuccess or onRequestResponse with the
 * request's tag.
 */
package loyalty.auth;

import app.network2.RequestFacade;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class SendRequestAsync extends Lambda implements Function1 {
   final Map requestProperties;
   final LoyaltyEnrollmentService service;

   SendRequestAsync(Map requestProperties, LoyaltyEnrollmentService service) {
      super(1);
      this.requestProperties = requestProperties;
      this.service = service;
   }

   public final void run(AnkoAsyncContext asyncContext) {
      // The doAsync receiver must be non-null; otherwise this check throws before any request is
      // sent.
      Intrinsics.checkNotNullParameter(asyncContext, "$this$doAsync");
      RequestFacade.Companion.sendRequest(this.requestProperties, this.service);
   }

   @Override
   public Object invoke(Object asyncContext) {
      this.run((AnkoAsyncContext) asyncContext);
      return Unit.INSTANCE;
   }
}
