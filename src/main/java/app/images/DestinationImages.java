/*
 * Helpers for a trip's destination images and duration text, held in one singleton with no fields.
 * buildImageRequest maps key 0 to the arrival airport code, and requestDestinationImages hands a
 * non-empty map to DestinationImageIntentService as a billboard-image job. findActiveGroup picks a
 * group of trip segments by departure time, and formatDuration renders milliseconds through a
 * remote-config template.
 */
package app.images;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.core.os.BundleKt;

import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.booking.model2.TripObject;
import app.booking.model2.TripSegment;
import app.text.StringUtilsKt;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;

import logging.Logger2;

import strings.RemoteConfig;

public final class DestinationImages {
   public static final DestinationImages instance = new DestinationImages();

   private DestinationImages() {
   }

   public final HashMap<Integer, String> buildImageRequest(TripObject trip, Context context) {
      HashMap<Integer, String> imageRequest = new HashMap<>();
      String arrAirport = trip.getArrAirportIATA();
      // A null arrival code yields an empty map, which requestDestinationImages then ignores.
      if (arrAirport != null) {
         imageRequest.put(0, arrAirport);

      }
      return imageRequest;
   }

   // Picks the first group whose earliest departure still lies in the future
   public final Integer findActiveGroup(Map<Integer, ? extends List<TripSegment>> groupedBounds) {
      // Keys are copied once, so the scan and the fallback both follow the map's key-set order; an
      // empty map ends with null.
      List<Integer> groupKeys = CollectionsKt.toList(groupedBounds.keySet());
      long nowMillis = System.currentTimeMillis();
      Iterator<Integer> keyIterator = groupKeys.iterator();

      Long earliestDeparture;
      while(keyIterator.hasNext()) {
         int groupKey = ((Number)keyIterator.next()).intValue();
         // A key with no list falls back to CollectionsKt.emptyList() instead of failing.
         Iterable<TripSegment> bounds = groupedBounds.get(groupKey);
         if (bounds == null) {
            bounds = CollectionsKt.emptyList();
         }

         Iterator<TripSegment> segments = bounds.iterator();
         // An empty group gets a null earliest departure and is skipped below.
         if (!segments.hasNext()) {
            earliestDeparture = null;
         } else {
            earliestDeparture = segments.next().getDepartureDateTimeGMT();

            while(segments.hasNext()) {
               Long candidate = segments.next().getDepartureDateTimeGMT();
               if (earliestDeparture.compareTo(candidate) > 0) {
                  earliestDeparture = candidate;
               }
            }
         }

         if (earliestDeparture != null) {
            // The departure must be strictly later than now. Example: groups {1: [100, 50], 2:
            // [300]} with now = 200 give earliest departures 50 and 300, so 2 is returned.
            if (earliestDeparture > nowMillis) {
               return groupKey;
            }
         }
      }

      // No group departs in the future, so the result comes from CollectionsKt.firstOrNull over the keys.
      return (Integer)CollectionsKt.firstOrNull(groupKeys);
   }

   public final void requestDestinationImages(HashMap<Integer, String> imageRequest, Context context) {
      if (!imageRequest.isEmpty()) {
         Intent intent = new Intent();
         // The service reads the request under "imagesRequested" and the billboard flag under
         // "isBillBoardImage".
         intent.putExtras(BundleKt.bundleOf(new Pair<>("imagesRequested", imageRequest), new Pair<>("isBillBoardImage", Boolean.TRUE)));
         // 654 is the job id of the image service
         JobIntentService.enqueueWork(context, DestinationImageIntentService.class, 654, intent);
         Logger2.log("Destination images " + imageRequest);
      }

   }

   public final  String formatDuration(int durationMillis) {
      // Leftover seconds are dropped. Example: 5,400,000 ms gives 5,400,000 / 3,600,000 = 1 hour
      // and 1,800,000 / 60,000 = 30 minutes.
      int hours = durationMillis / 3600000;
      int minutes = durationMillis % 3600000 / 60000;
      String template = RemoteConfig.instance.getString("tx_flight_details_flight_duration");
      // Hours come before minutes in the placeholder values.
      List values = CollectionsKt.listOf(new String[]{String.valueOf(hours), String.valueOf(minutes)});
      return StringUtilsKt.fillPlaceholders(template, values);
   }
}
