/*
 * Supplies one shared Boolean callback that logs the outcome of a frequent flyer refresh;
 * HomeActivity uses it for each refresh made while AppController is not enabled.
 */
package com.dalrotia.mdesmdp.activities;

import logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FrequentFlyerUpdateLogger extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final FrequentFlyerUpdateLogger instance = new FrequentFlyerUpdateLogger();

    public void logUpdateResult(boolean it) {
        Logger2.info("Frequent Flyer Update result is " + it);
    }

    @Override
    public Unit invoke(Boolean it) {
        logUpdateResult(it);
        return Unit.INSTANCE;
    }

    FrequentFlyerUpdateLogger() {
        super(1);
    }
}
