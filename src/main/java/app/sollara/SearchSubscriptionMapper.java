/*
 * Used when SollaRaController subscribes to the store, it narrows a full AppEvent subscription to
 * one that delivers only BookingResult values.
 */
package app.sollara;

import org.rekotlin.Subscription;

import app.booking.BookingResult;
import app.appstate.AppEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Narrows the app state subscription down to the booking result. */
final class SearchSubscriptionMapper extends Lambda<Subscription<BookingResult>> implements Function1<Subscription<AppEvent>, Subscription<BookingResult>> {
    public static final SearchSubscriptionMapper INSTANCE = new SearchSubscriptionMapper();

    SearchSubscriptionMapper() {
        super(1);
    }

    @Override
    public final Subscription<BookingResult> invoke(Subscription<AppEvent> subscription) {
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        // The shared SearchStateMapper makes the selection getPriceState on each state.
        return subscription.select(SearchStateMapper.INSTANCE);
    }
}
