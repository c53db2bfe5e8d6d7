package app.onetrust;

import logging.Logger2;

import jg.J_2;

import yg.u_2;

/**
 * A shared, stateless callback that only logs. It is installed as the consent-applied callback
 * just before the banner is shown.
 */
final class ConsentGivenCallback extends u_2 implements xg.a_2 {
    public static final ConsentGivenCallback instance = new ConsentGivenCallback();

    ConsentGivenCallback() {
        super(0);
    }

    public final void logConsentGiven() {
        Logger2.info("Consent given");
    }

    @Override
    public Object d() {
        logConsentGiven();
        return J_2.a;
    }
}
