/*
 * Declares an asynchronous contract for deleting event-history records, optionally replaying them,
 * and inserting one event, each reporting through a result handler.
 */
package app.eventhistory;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.EventHistoryRequest;
import com.adobe.marketing.mobile.EventHistoryResultHandler;

public interface EventHistoryFetcher {
    void deleteEvents(EventHistoryRequest[] requests, boolean shouldReplay, EventHistoryResultHandler<Integer> callback);
    void insertEvent(Event event, EventHistoryResultHandler<Boolean> callback);
}
