/*
 * A shared zero-argument function object that logs "Consent given" and returns Unit;
 * showBannerIfNeeded installs it as the consent callback before showing the banner.
 */
package app.onetrust;

import logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConsentGivenCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final ConsentGivenCallback instance = new ConsentGivenCallback();

    ConsentGivenCallback() {
        super(0);
    }

    public final void logConsentGiven() {
        Logger2.info("Consent given");
    }

    @Override
    public Unit invoke() {
        logConsentGiven();
        return Unit.INSTANCE;
    }
}
