package services;

import app.eventbus.EventBus;
import app.events4.BoardingPassListHolder;
import app.events4.BoardingPassListWrapper;
import app.flight.boardingpass.BoardingPassFragment;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import flights.FlightInfo;
import logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;

/**
 * Fills the boarding-pass screen's store slice while the screen is started: the passes a trip card
 * handed over (its upcoming tab only), or the stored passes (DB_SSCI_BOARDINGPASS), which the
 * reducer splits into upcoming and past.
 */
public final class BoardingPassService {
    private final WeakReference<BoardingPassFragment> fragmentRef;
    private boolean started;

    public BoardingPassService(WeakReference<BoardingPassFragment> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    public void start() {
        started = true;
    }

    /** A stored list read after this is not posted. */
    public void stop() {
        started = false;
    }

    public void loadBoardingPasses(ArrayList<FlightInfo> intermediateData, boolean hasIntermediateData) {
        if (hasIntermediateData) {
            EventBus.getInstance().dispatch(new BoardingPassListHolder(intermediateData));
            return;
        }
        EntryStore.instance.fetchEntry("DB_SSCI_BOARDINGPASS", json -> {
            ArrayList<FlightInfo> flights = new ArrayList<>();
            if (json != null && !json.isEmpty()) {
                try {
                    ArrayList<FlightInfo> stored = new Gson().fromJson(json, new TypeToken<ArrayList<FlightInfo>>() {}.getType());
                    if (stored != null) flights = stored;
                } catch (RuntimeException e) {
                    Logger2.logError(e.toString());
                }
            }
            if (started && fragmentRef.get() != null) {
                EventBus.getInstance().dispatch(new BoardingPassListHolder(flights));
                EventBus.getInstance().dispatch(new BoardingPassListWrapper(flights));
            }
            return Unit.INSTANCE;
        });
    }
}
