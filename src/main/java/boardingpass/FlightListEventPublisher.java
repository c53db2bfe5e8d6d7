/*
 * Serves as the callback that BoardingPassParser calls with the merged flight list. It wraps that
 * list in a BoardingPassListData event and dispatches it on the app EventBus. A single shared
 * INSTANCE is used.
 */
package boardingpass;

import flights.FlightInfo;

import app.events4.BoardingPassListData;

import app.eventbus.EventBus;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FlightListEventPublisher extends Lambda implements
        Function1 {
    public static final FlightListEventPublisher INSTANCE = new FlightListEventPublisher();

    FlightListEventPublisher() {
        super(1);
    }

    public final void publish(ArrayList<FlightInfo> flightList) {
        Intrinsics.checkNotNullParameter(flightList, "flightList");
        EventBus.getInstance().dispatch(new BoardingPassListData(flightList));
    }

    /**
     * The Function1 entry point casts its argument to a flight list, publishes it, and returns
     * Unit, as the Kotlin function type requires.
     */
    @Override
    public Object invoke(Object o) {
        this.publish((ArrayList<FlightInfo>) o);
        return Unit.INSTANCE;
    }
}
