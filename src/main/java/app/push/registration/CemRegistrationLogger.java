/*
 * Stateless callback passed with REGISTRATION requests that only logs the boolean it receives; its
 * message matches the update logger's, so logs do not show which request answered.
 */
package app.push.registration;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import logging.Logger2;

final class CemRegistrationLogger extends Lambda implements Function1 {
    public static final CemRegistrationLogger INSTANCE = new CemRegistrationLogger();

    CemRegistrationLogger() {
        super(1);
    }

    public final void logResult(boolean success) {
        Logger2.log("CEM based work -> " + success);
    }

    @Override

    public Object invoke(Object obj) {
        logResult(((Boolean) obj).booleanValue());
        
        return Unit.INSTANCE;
    }
}
