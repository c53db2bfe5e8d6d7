/*
 * Supplies one shared Boolean callback that logs the outcome of the first frequent flyer refresh;
 * HomeActivity passes it only to the refresh made while AppController is enabled.
 */
package com.dalrotia.mdesmdp.activities;

import logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FirstFrequentFlyerUpdateLogger extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final FirstFrequentFlyerUpdateLogger instance = new FirstFrequentFlyerUpdateLogger();

    public void logFirstUpdateResult(boolean it) {
        Logger2.info("First Frequent Flyer Update result is " + it);
    }

    @Override
    public Unit invoke(Boolean it) {
        logFirstUpdateResult(it);
        return Unit.INSTANCE;
    }

    FirstFrequentFlyerUpdateLogger() {
        super(1);
    }
}
