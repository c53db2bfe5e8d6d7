/*
 * A stateless selector, shared through INSTANCE, that maps each app state to its price state, the
 * BookingResult that search subscribers receive.
 */
package app.sollara;

import app.booking.BookingResult;
import app.appstate.AppEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SearchStateMapper extends Lambda<BookingResult> implements Function1<AppEvent, BookingResult> {
    public static final SearchStateMapper INSTANCE = new SearchStateMapper();

    SearchStateMapper() {
        super(1);
    }

    @Override
    public final BookingResult invoke(AppEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getPriceState();
    }
}
