/*
 * Stateless callback passed with UPDATION requests that only logs the boolean it receives; as a
 * static singleton, it stays reachable while the manager holds it only weakly.
 */
package app.push.registration;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import logging.Logger2;

final class CemUpdateLogger extends Lambda implements Function1 {
    public static final CemUpdateLogger INSTANCE = new CemUpdateLogger();

    CemUpdateLogger() {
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
