/*
 * After a successful request, updates the stored map of booking references by reading the record,
 * changing one entry and writing the whole record back.
 */
package app.push.registration;

import app.booking.model2.BookingReferenceData;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import com.google.gson.Gson;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class Below15StoreUpdateCallback extends Lambda implements Function1 {
    final List<String> parts;

    Below15StoreUpdateCallback(List<String> parts) {
        super(1);
        this.parts = parts;
    }

    public final void updateStore(String it) {
        BookingReferenceData refData;
        // When nothing is stored yet, a new empty record is started so the first success still
        // gets saved.
        if (it == null || it.length() == 0) {
            refData = new BookingReferenceData(null, 1, null);
        } else {
            refData = (BookingReferenceData) new Gson().fromJson(it, BookingReferenceData.class);
        }
        // Type "PUT" marks the reference "SUCCESS". Any other type, such as "DELETE", removes it,
        // and removing an absent key changes nothing.
        if (Intrinsics.areEqual(parts.get(1), "PUT")) {
            refData.getBookingReferenceMap().put(parts.get(0), "SUCCESS");
        } else {
            refData.getBookingReferenceMap().remove(parts.get(0));
        }
        EntryStore.Accessor accessor = EntryStore.instance;
        String json = new Gson().toJson(refData);
        
        // Writes the whole record back under the same key it was read from, replacing the previous
        // JSON.
        EntryStore.Accessor.saveEntry$default(
                accessor,
                "BELOW15_BOOKING_REFERENCE_DATA",
                json,
                null,
                4,
                null
        );
    }

    @Override

    public Object invoke(Object obj) {
        updateStore((String) obj);
        
        return Unit.INSTANCE;
    }
}
