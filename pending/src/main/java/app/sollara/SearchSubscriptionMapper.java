package app.sollara;

import Gh.f_2;

import app.booking.BookingResult;
import app.inbox.AppEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Narrows the app state subscription down to the booking result. */
final class SearchSubscriptionMapper extends Lambda<f_2<BookingResult>> implements Function1<f_2<AppEvent>, f_2<BookingResult>> {
    /**
     * Holds no state, so one shared instance serves every registration.
     */
    public static final SearchSubscriptionMapper INSTANCE = new SearchSubscriptionMapper();

    SearchSubscriptionMapper() {
        super(1);
    }

    @Override
    public final f_2<BookingResult> invoke(f_2<AppEvent> subscription) {
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        // Each event is mapped through SearchStateMapper, which takes the booking result out of
        // the AppEvent.
        return subscription.d(SearchStateMapper.INSTANCE);
    }
}
