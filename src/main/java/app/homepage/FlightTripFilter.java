/*
 * Singleton card predicate that passes a CustomCard2 when TripValidation.isExtrasFilledFor accepts
 * it. HomePageDataMerger filters promoContent cards with it and needs at least one to pass.
 */
package app.homepage;

import app.deeplink.TripValidation;

import app.homepage.data.CustomCard2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FlightTripFilter extends Lambda<Boolean> implements Function1<CustomCard2, Boolean> {
    public static final FlightTripFilter INSTANCE = new FlightTripFilter();

    FlightTripFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(CustomCard2 it) {
        // A null card in the list throws here rather than being skipped.
        Intrinsics.checkNotNullParameter(it, "it");
        return TripValidation.isExtrasFilledFor(it);
    }
}
