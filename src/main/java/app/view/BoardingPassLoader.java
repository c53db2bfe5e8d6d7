package app.view;

import app.booking.model2.TripObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Loads the stored boarding passes of a trip and hands them (a JSON text, or null) to the callback. */
public interface BoardingPassLoader {
    void loadBoardingPass(Function2<? super String, ? super TripObject, Unit> callback, TripObject tripObject);
}
