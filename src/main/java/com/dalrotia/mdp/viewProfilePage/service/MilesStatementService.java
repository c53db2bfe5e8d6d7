/*
 * Subscribes to the profile part of the event-bus state and passes each update to up to five
 * optional callbacks, set through the setter methods. resume subscribes through
 * ProfileStreamMapper and stop unsubscribes, while the other methods with lifecycle names dispatch
 * reset, clear and uncheck events. Each state triggers either the success or the failure callback,
 * then the message, the yearly miles statement and a flag saying whether it spans at least three
 * years.
 */
package com.dalrotia.mdp.viewProfilePage.service;

import org.rekotlin.StoreSubscriber;

import app.eventbus.EventBus;

import app.events4.ErrorViewData;
import app.events4.NestedFareMapData;
import app.events4.ResetActionData;
import app.events4.UncheckAllData;
import app.passenger2.DateObject;
import app.passenger2.MilesActivityObject;
import app.passenger2.YearObject;

import com.dalrotia.mdp.viewProfilePage.service.ProfileResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MilesStatementService implements StoreSubscriber<ProfileResult> {
    /**
     * Set by setShowLoadingListener and run for a state whose isSuccess is true.
     */
    private Function0<Unit> successCallback;
    /**
     * Set by setHideLoadingListener and run for any non-null state that is not a success.
     */
    private Function0<Unit> failureCallback;
    /**
     * Set by setShowLessListener; it receives whether the statement has three or more year
     * entries.
     */
    private Function1<? super Boolean, Unit> minimumCallback;
    private Function1<? super String, Unit> messageCallback;
    private Function1<? super LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>, Unit> statementCallback;

    public final void stop() {
        EventBus.getInstance().unsubscribe(this);
    }

    /**
     * Only dispatches ErrorViewData; none of the callbacks are touched.
     */
    public final void hideLoading() {
        EventBus.getInstance().dispatch(new ErrorViewData());
    }

    public final void start() {
        EventBus.getInstance().dispatch(new ResetActionData());
    }

    public final void pause() {
        clearFares();
    }

    private void clearFares() {
        EventBus.getInstance().dispatch(new NestedFareMapData(null));
    }

    public final void refresh() {
        EventBus.getInstance().dispatch((new UncheckAllData()));
    }

    public final void resume() {
        EventBus.getInstance().subscribe(this, ProfileStreamMapper.INSTANCE);
    }

    @Override
    public void newState(ProfileResult profilePortfolio) {
        // A null state is ignored and no callback fires.
        if (profilePortfolio != null) {
            if (profilePortfolio.isSuccess()) {
                if (successCallback != null) {
                    successCallback.invoke();
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.invoke();
                }
            }
            // The message is passed on for success and failure alike.
            if (messageCallback != null) {
                messageCallback.invoke(profilePortfolio.getMessage());
            }
            LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> dataMap = profilePortfolio.getStatement().getMilesActivitiesPerYear();
            // A missing per-year map is replaced by an empty one, so the statement callback gets a
            // map and the size below is 0.
            LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesStatements = dataMap != null ? dataMap : new LinkedHashMap<>();
            if (statementCallback != null) {
                statementCallback.invoke(milesStatements);
            }
            if (minimumCallback != null) {
                int size = milesStatements.size();
                // A statement with entries for 3 years gives true; 2 years, or an empty map, gives
                // false.
                minimumCallback.invoke(size >= 3);
            }
        }
    }

    public final void setShowLoadingListener(Function0<Unit> function) {
        this.successCallback = function;
    }

    public final void setHideLoadingListener(Function0<Unit> function) {
        this.failureCallback = function;
    }

    public final void setShowLessListener(Function1<? super Boolean, Unit> function) {
        this.minimumCallback = function;
    }

    public final void setExpiringMilesTextListener(Function1<? super String, Unit> function) {
        this.messageCallback = function;
    }

    public final void setMilesUpdateListener(Function1<? super LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>, Unit> function) {
        this.statementCallback = function;
    }
}
