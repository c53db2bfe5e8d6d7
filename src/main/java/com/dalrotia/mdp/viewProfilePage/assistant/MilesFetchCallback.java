/*
 * Handles the reply to one miles-activity request. On success it groups the response body by year,
 * passing the requested start and end strings, and posts the grouping on the event bus. On success
 * or failure it then tells the profile service to hide loading. fetchActivities builds one per
 * request with the same strings it sent.
 */
package com.dalrotia.mdp.viewProfilePage.assistant;

import com.dalrotia.mdp.reduxAppStore.appcommon.parser.ActivityParser;

import app.events4.NestedFareMapData;

import app.passenger2.DateObject;
import app.passenger2.MilesActivityObject;
import app.passenger2.MilesDataObject;
import app.passenger2.YearObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;

import app.eventbus.EventBus;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class MilesFetchCallback extends Lambda implements Function2 {
    final String startDate;
    final String endDate;
     final MilesStatementAssistant assistant;

    /**
     * A failed request skips parsing and posts nothing, but still reaches the hideLoading call.
     */
    public final void handleFetchResult(boolean isSuccess, String responseBody) {
        if (isSuccess) {
            MilesDataObject milesDataObject = new MilesDataObject(null, 1, null);
            // The stored strings, yyyyMMdd digits plus 0000, are the exact range that was
            // requested.
            LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> data = ActivityParser.INSTANCE.groupActivitiesByYear(responseBody, startDate, endDate);
            milesDataObject.setMilesActivitiesPerYear(data);
            if (milesDataObject.getMilesActivitiesPerYear() != null) {
                EventBus.getInstance().dispatch(new NestedFareMapData(milesDataObject.getMilesActivitiesPerYear()));
            }
        }
        MilesStatementAssistant.access$getMilesView$p(assistant).getProfileService().hideLoading();
    }
    @Override
    public Object invoke(Object p1, Object p2) {
        handleFetchResult((Boolean) p1, (String)p2);
        return Unit.INSTANCE;
    }

    MilesFetchCallback(String startDate, String endDate, MilesStatementAssistant milesStatementAssistant) {
        super(2);
        this.startDate = startDate;
        this.endDate = endDate;
        this.assistant = milesStatementAssistant;
    }
}
