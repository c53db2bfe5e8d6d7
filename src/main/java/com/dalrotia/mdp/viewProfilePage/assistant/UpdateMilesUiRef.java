/*
 * Wraps a bound reference to the assistant's updateMilesUI as a one-argument Kotlin function,
 * given to the profile service as its miles-update listener; invoke casts the argument to a
 * LinkedHashMap of years to dated activity lists, and the assistant rebuilds the list from it or
 * shows the no-records text.
 */
package com.dalrotia.mdp.viewProfilePage.assistant;

import app.passenger2.DateObject;
import app.passenger2.MilesActivityObject;
import app.passenger2.YearObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

final class UpdateMilesUiRef extends FunctionReferenceImpl implements Function1 {

    public final void dispatchUpdateMiles(LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> p0) {
        MilesStatementAssistant.access$updateMilesUI((MilesStatementAssistant) this.receiver, p0);
    }

    @Override
    public Object invoke(Object p0) {
        dispatchUpdateMiles((LinkedHashMap) p0);
        return Unit.INSTANCE;
    }

    UpdateMilesUiRef(Object milesStatementAssistant) {
        super(1, milesStatementAssistant, MilesStatementAssistant.class, "updateMilesUI", "updateMilesUI(Ljava/util/LinkedHashMap;)V", 0);
    }
}
