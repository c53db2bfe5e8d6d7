package app.homepage;

import app.deeplink.TripValidation;

import app.homepage.data.CustomCard2;

import xg.l_2;

import yg.t_2;
import yg.u_2;

/**
 * Check for the second merged section. It passes only cards accepted by
 * TripValidation.isContactFilledFor.
 */
final class HotelTripFilter extends u_2<Boolean> implements l_2<CustomCard2, Boolean> {
    public static final HotelTripFilter INSTANCE = new HotelTripFilter();

    HotelTripFilter() {
        super(1);
    }

    @Override
    public final Boolean k(CustomCard2 it) {
        t_2.f(it, "it");
        return TripValidation.isContactFilledFor(it);
    }
}
