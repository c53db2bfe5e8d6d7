/*
 * Starts background fetching of destination images for a list of trips. load posts a task to the
 * given Handler, which runs requestDestinationImages on that handler's thread after a delay. That
 * method turns the trips into an image request map via TripMapper.collectDestinationImages. Only
 * when the map has entries does it enqueue the map as an Intent extra for
 * DestinationImageIntentService and log it.
 */
package app.trip.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.core.app.JobIntentService;

import app.booking.model2.TripObject;
import logging.Logger2;
import app.trip.mapper.TripMapper;
import app.view.ItemsLoader;

import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DestinationImagePrefetcher implements ItemsLoader {

    private static final void requestDestinationImages(List<TripObject> upcomingTripListServiceObjects, Context safeContext) {
        Intrinsics.checkNotNullParameter(upcomingTripListServiceObjects, "$upcomingTripListServiceObjects");
        Intrinsics.checkNotNullParameter(safeContext, "$safeContext");
        HashMap imageRequest = TripMapper.collectDestinationImages(upcomingTripListServiceObjects);
        // An empty map means there are no images to request, so neither the job nor the log entry
        // is created.
        if (!imageRequest.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("imagesRequested", imageRequest);
            // JobIntentService requires the same job ID for all work enqueued to one service
            // class, so this fixed ID is shared by every call.
            JobIntentService.enqueueWork(safeContext, DestinationImageIntentService.class, 654, intent);
            Logger2.log("Destination images " + imageRequest);
        }
    }

    public void load(List<TripObject> upcomingTripListServiceObjects, Context safeContext, Handler handler) {
        Intrinsics.checkNotNullParameter(upcomingTripListServiceObjects, "upcomingTripListServiceObjects");
        Intrinsics.checkNotNullParameter(safeContext, "safeContext");
        Intrinsics.checkNotNullParameter(handler, "handler");
        // The image request is started two seconds later.
        handler.postDelayed(() -> requestDestinationImages(upcomingTripListServiceObjects, safeContext), 2000L);
    }
}
