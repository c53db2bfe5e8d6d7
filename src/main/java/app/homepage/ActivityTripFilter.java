/*
 * Singleton card predicate that passes a CustomCard2 when TripValidation.isBasicFilledFor accepts
 * it. HomePageDataMerger filters adhocContent cards with it and needs at least one to pass.
 */
package app.homepage;

import app.deeplink.TripValidation;

import app.homepage.data.CustomCard2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActivityTripFilter extends Lambda<Boolean> implements Function1<CustomCard2, Boolean> {
    public static final ActivityTripFilter INSTANCE = new ActivityTripFilter();

    ActivityTripFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(CustomCard2 it) {
        // A null card in the list throws here rather than being skipped.
        Intrinsics.checkNotNullParameter(it, "it");
        return TripValidation.isBasicFilledFor(it);
    }
}
