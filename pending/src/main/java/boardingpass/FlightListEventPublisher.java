package boardingpass;

import flights.FlightInfo;

import app.events4.BoardingPassListData;

import app.eventbus.EventBus;

import java.util.ArrayList;

import jg.J_2;

import xg.l_2;

import yg.t_2;
import yg.u_2;

final class FlightListEventPublisher extends u_2 implements
        l_2 {
    /**
     * Shared instance with no state, handed to BoardingPassParser as the merge callback.
     */
    public static final FlightListEventPublisher INSTANCE = new FlightListEventPublisher();

    FlightListEventPublisher() {
        super(1);
    }

    public final void publish(ArrayList<FlightInfo> flightList) {
        t_2.f(flightList, "flightList");
        EventBus.getInstance().dispatch(new BoardingPassListData(flightList));
    }

    /**
     * The argument must be an ArrayList of FlightInfo, or the cast fails.
     */
    @Override
    public Object k(Object o) {
        this.publish((ArrayList<FlightInfo>) o);
        return J_2.a;
    }
}
