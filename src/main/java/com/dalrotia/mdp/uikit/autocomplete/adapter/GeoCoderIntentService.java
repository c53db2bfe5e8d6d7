package com.dalrotia.mdp.uikit.autocomplete.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.core.app.JobIntentService;

import java.util.List;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import logging.Logger2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs in the background through JobIntentService and publishes the decoded country code on a
 * static subject shared by every caller.
 */
public final class GeoCoderIntentService extends JobIntentService {

    public static final Companion COMPANION = new Companion(null);
    private static volatile Subject<String> countryCodeSubject;

    static {
        // Initialize the countryCodeSubject
        Subject<String> create = PublishSubject.create();

        Intrinsics.checkNotNullExpressionValue(create, "create()");

        countryCodeSubject = create;
    }

    public static final Subject<String> getCountryCodeSubject() {
        return countryCodeSubject;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Gives the static subject to code in the same module; it is the same instance for every
         * caller until it emits.
         */
        public final Subject<String> getCountryCodeSubject$uikit_release() {
            return GeoCoderIntentService.getCountryCodeSubject();
        }

        /**
         * Enqueue a request to decode a country code from a location
         * @param context The context to use for enqueueing the request
         * @param location The location to decode
         * @see JobIntentService
         * @see GeoCoderIntentService
         */
        public final void enqueueCountryCodeRequest(Context context, Location location) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(location, "location");
            Intent intent = new Intent(context, GeoCoderIntentService.class);
            intent.setAction("ACTION_DECODE_COUNTRY_CODE");
            intent.putExtra("LOCATION_TO_DECODE", location);

            // JobIntentService needs the same job ID for every request queued for this class.
            int serviceId = 1000;
            JobIntentService.enqueueWork(context, GeoCoderIntentService.class, serviceId, intent);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Intents with any other action are ignored, and nothing is emitted for them.
        if (Intrinsics.areEqual("ACTION_DECODE_COUNTRY_CODE", intent.getAction())) {
            Logger2.info("Trying to get country code from location");
            Location location = (Location)intent.getParcelableExtra("LOCATION_TO_DECODE");
            // Gets the country abbreviation.
            Geocoder geocoder = new Geocoder(getApplicationContext());
            // gets the address of the input location.
            if (location != null) {
                String result = null;
                try {
                    // Asks for at most one address, so only the nearest match is used.
                    List addresses = geocoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        Address address = (Address) addresses.get(0);
                        result = address.getCountryCode();
                    }
                } catch (Exception e) {
                    Logger2.error(e.toString());
                }

                Subject<String> subject = countryCodeSubject;
                String errorMessage = "";
                // An empty string means no country code was found.
                if (result == null) {
                    result = errorMessage;
                }

                // Notify the subject of the country code
                subject.onNext(result);
                // The subject is completed after the first value it emits, and a fresh one takes
                // the next request.
                countryCodeSubject.onComplete();
                countryCodeSubject = PublishSubject.create();
            }
        }
    }
}
