/*
 * Offers asynchronous key/value operations on the entry table of the app database through the
 * single Accessor held in instance. Each public method checks its arguments, then passes
 * asyncCoroutinesExecutor a task lambda that calls the entry DAO and a callback lambda that adapts
 * the task's result for the caller. Every task catches UninitializedPropertyAccessException from
 * DatabaseHolder.getAppDatabase, logs it under the DatabaseError tag and yields null, so callers
 * get null instead of an exception when setAppDatabase has not run. fetchTripList is built on
 * fetchEntry: it reads the DB_TRIPLIST entry and decodes one booking's trips from its JSON.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import timber.log.Timber;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.booking.model2.TripObject;
import app.model.StringHolder;

import kotlin.text.StringsKt;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntryStore {
    /**
     * Shared instance; Accessor keeps no state of its own, so every call goes through this one
     * object.
     */
    public static final Accessor instance = new Accessor(null);

    public static final class Accessor {
        private Accessor() {
        }

        public /* synthetic */ Accessor(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Default-argument entry point: when bit value 4 is set in the mask, the callback counts
         * as omitted and null is passed on, so saveEntry still inserts but tells no one the new
         * id.
         */
        public static /* synthetic */ void saveEntry$default(Accessor accessor, String str, String str2, Function1 function1, int i, Object obj) {
            if ((i & 4) != 0) {
                function1 = null;
            }
            accessor.saveEntry(str, str2, function1);
        }

        /**
         * callback may be null here, unlike in the other operations. It receives the inserted id,
         * or null when the insert threw UninitializedPropertyAccessException.
         */
        public final void saveEntry(String key, String value, Function1<? super Long, Unit> callback) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            // A row is a StringHolder with the key in first and the value in second; fetchEntry
            // later hands back second for a matching key.
            StringHolder prepareEntry = new StringHolder();
            prepareEntry.setFirst(key);
            prepareEntry.setSecond(value);
            // LongResultCallback allows the null callback permitted above, so the insert still
            // runs when nobody waits for its id.
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new InsertEntryTask(prepareEntry), new LongResultCallback(callback));
        }

        /**
         * An empty map still dispatches insertAll with an empty list. The callback receives the
         * ids from insertAll, or null on UninitializedPropertyAccessException.
         */
        public final void saveEntries(Map<String, String> baseStringMap, Function1<? super long[], Unit> callback) {
            Intrinsics.checkNotNullParameter(baseStringMap, "baseStringMap");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Builds one StringHolder per map entry in the map's iteration order; only the map
            // itself is null-checked, so its keys and values are copied as they are.
            List<StringHolder> entries = new ArrayList<>();
            for (Map.Entry<String, String> entry : baseStringMap.entrySet()) {
                StringHolder prepareEntry = new StringHolder();
                prepareEntry.setFirst(entry.getKey());
                prepareEntry.setSecond(entry.getValue());
                entries.add(prepareEntry);
            }
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new InsertBatchTask(entries), new BatchResultCallback(callback));
        }

        public final void deleteEntry(String key, Function0<Unit> callback) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(callback, "callback");
            new StringHolder().setFirst(key);
            // The callback is called with no arguments once the task finishes, so a caller cannot
            // learn from it whether anything was deleted.
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new DeleteEntryTask(key), new DeleteDoneCallback(callback));
        }

        /**
         * The callback receives the stored value, or null both when no row matches and when the
         * read threw UninitializedPropertyAccessException. Callers cannot tell these two cases apart.
         */
        public final void fetchEntry(String key, Function1<? super String, Unit> callback) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(callback, "callback");
            new StringHolder().setFirst(key);
            // FetchValueCallback unwraps the returned StringHolder to its second field before
            // calling callback.
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new FetchEntryTask(key), new FetchValueCallback(callback));
        }

        public final void fetchTripList(String bookingRef, Function1<? super ArrayList<TripObject>, Unit> callback) {
            Intrinsics.checkNotNullParameter(bookingRef, "bookingRef");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // The full trip list lives in one entry under the fixed key DB_TRIPLIST;
            // TripListCallback then picks out the part stored for bookingRef.
            fetchEntry("DB_TRIPLIST", new TripListCallback(callback, bookingRef));
        }

        /**
         * Runs the single-row insert and returns the DAO's id, or null when DatabaseHolder has no
         * app database yet.
         */
        static final class InsertEntryTask extends Lambda<Long> implements Function0<Long> {
            final StringHolder entry;

            InsertEntryTask(StringHolder entry) {
                super(0);
                this.entry = entry;
            }

            @Override
            public final Long invoke() {
                Long newId = null;
                try {
                    newId = DatabaseHolder.getAppDatabase().getEntryDao().insert(entry);
                } catch (UninitializedPropertyAccessException e) {
                    Timber.tag("DatabaseError").e("Database Not Initialized Exception");
                }
                return newId;
            }
        }

        /**
         * Adapts the executor's untyped result to the caller's Long callback, and skips the call
         * entirely when the caller passed none.
         */
        static final class LongResultCallback extends Lambda implements Function1 {
            final Function1<Long, Unit> callback;

            LongResultCallback(Function1<? super Long, Unit> callback) {
                super(1);
                this.callback = (Function1<Long, Unit>) callback;
            }

            public final void onResult(Long l) {
                Function1<Long, Unit> function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(l);
                }
            }

            @Override
            public Object invoke(Object value) {
                onResult((Long) value);
                return Unit.INSTANCE;
            }
        }

        /**
         * Batch form of InsertEntryTask; when the app database is unset, the whole batch yields
         * null rather than a partial array.
         */
        static final class InsertBatchTask extends Lambda<long[]> implements Function0<long[]> {
            final List<StringHolder> list;

            @Override
            public final long[] invoke() {
                List<StringHolder> localList = list;
                long[] newIds = null;
                try {
                    newIds = DatabaseHolder.getAppDatabase().getEntryDao().insertAll(localList);
                } catch (UninitializedPropertyAccessException e) {
                    Timber.tag("DatabaseError").e("Database Not Initialized Exception");
                }
                return newIds;
            }

            InsertBatchTask(List<StringHolder> list) {
                super(0);
                this.list = list;
            }
        }

        /**
         * Unlike LongResultCallback, it calls callback without a null check; this holds because
         * saveEntries rejects a null callback.
         */
        static final class BatchResultCallback extends Lambda implements Function1 {
            final Function1<long[], Unit> callback;

            BatchResultCallback(Function1<? super long[], Unit> callback) {
                super(1);
                this.callback = (Function1<long[], Unit>) callback;
            }

            public final void onResult(long[] ids) {
                // ids is null when insertAll threw UninitializedPropertyAccessException, so the callback must accept null.
                this.callback.invoke(ids);
            }

            @Override
            public Object invoke(Object value) {
                onResult((long[]) value);
                return Unit.INSTANCE;
            }
        }

        /**
         * Deletes the row for key; the result reaches only DeleteDoneCallback, never the caller.
         */
        static final class DeleteEntryTask extends Lambda<Unit> implements Function0<Unit> {
            final String key;

            DeleteEntryTask(String key) {
                super(0);
                this.key = key;
            }

            @Override
            public final Unit invoke() {
                String localKey = key;
                Unit newId;
                try {
                    DatabaseHolder.getAppDatabase().getEntryDao().deleteByKey(localKey);
                    // Success is reported as Unit.INSTANCE and failure as null, but DeleteDoneCallback
                    // discards the difference.
                    newId = Unit.INSTANCE;
                } catch (UninitializedPropertyAccessException e) {
                    Timber.tag("DatabaseError").e("Database Not Initialized Exception");
                    newId = null;
                }
                return newId;
            }
        }

        /**
         * Bridges the one-argument executor callback to the caller's zero-argument Function0.
         */
        static final class DeleteDoneCallback extends Lambda implements Function1 {
            final Function0<Unit> callback;

            DeleteDoneCallback(Function0<Unit> callback) {
                super(1);
                this.callback = callback;
            }

            public final void onResult(Unit unit) {
                callback.invoke();
            }

            @Override
            public Object invoke(Object value) {
                onResult((Unit) value);
                return Unit.INSTANCE;
            }
        }

        /**
         * Returns the whole StringHolder; FetchValueCallback, not this task, extracts the value
         * from it.
         */
        static final class FetchEntryTask extends Lambda<StringHolder> implements Function0<StringHolder> {
            final String key;

            @Override
            public final StringHolder invoke() {
                String localKey = key;
                StringHolder fetchedEntries = null;
                try {
                    fetchedEntries = DatabaseHolder.getAppDatabase().getEntryDao().getByKey(localKey);
                } catch (UninitializedPropertyAccessException e) {
                    Timber.tag("DatabaseError").e("Database Not Initialized Exception");
                }
                return fetchedEntries;
            }

            FetchEntryTask(String key) {
                super(0);
                this.key = key;
            }
        }

        static final class FetchValueCallback extends Lambda implements Function1 {
            final Function1<String, Unit> callback;

            FetchValueCallback(Function1<? super String, Unit> callback) {
                super(1);
                this.callback = (Function1<String, Unit>) callback;
            }

            public final void onResult(StringHolder fetchedEntry) {
                // A missing row arrives as null and is passed on as null instead of being
                // dereferenced.
                callback.invoke(fetchedEntry != null ? fetchedEntry.getSecond() : null);
            }

            @Override
            public Object invoke(Object value) {
                onResult((StringHolder) value);
                return Unit.INSTANCE;
            }
        }

        /**
         * Chained after FetchValueCallback: it receives the raw DB_TRIPLIST string and answers
         * callback with a list, never null.
         */
        static final class TripListCallback extends Lambda implements Function1 {
            final Function1<ArrayList<TripObject>, Unit> callback;
            final String bookingRef;

            TripListCallback(Function1<? super ArrayList<TripObject>, Unit> callback, String bookingRef) {
                super(1);
                this.callback = (Function1<ArrayList<TripObject>, Unit>) (Function1) callback;
                this.bookingRef = bookingRef;
            }

            // Reads the trips stored for the booking under "newList"; any failure yields an empty list
            public final void parseTripList(String encodedList) {
                // Example: with bookingRef "B1", input {"newList":{"B1":[...]}} yields the decoded
                // trips, while a newList without "B1", or no newList at all, yields an empty list
                // without any error.
                if (encodedList != null && !StringsKt.isBlank(encodedList)) {
                    try {
                        JsonObject jsonBase = JsonParser.parseString(encodedList).getAsJsonObject();
                        JsonObject listObject = jsonBase.getAsJsonObject("newList");
                        ArrayList<TripObject> tripListRef = new ArrayList<>();
                        if (listObject != null && listObject.has(bookingRef)) {
                            JsonElement tripsArray = listObject.get(bookingRef);
                            // The TypeToken subclass carries the full generic type
                            // ArrayList<TripObject>, so Gson builds TripObject elements instead of
                            // untyped maps.
                            tripListRef.addAll((ArrayList) AppDataKt.getGson().fromJson(tripsArray, new TripListTypeToken().getType()));
                        }
                        callback.invoke(tripListRef);
                    } catch (Exception e) {
                        Timber.e(e, "Error parsing trip list from DB");
                        callback.invoke(new ArrayList<TripObject>());
                    }
                    return;
                }
                // Null or blank input skips parsing and still answers with an
                // empty list.
                callback.invoke(new ArrayList<TripObject>());
            }

            public static final class TripListTypeToken extends TypeToken<ArrayList<TripObject>> {
                TripListTypeToken() {
                }
            }

            @Override
            public Object invoke(Object value) {
                parseTripList((String) value);
                return Unit.INSTANCE;
            }
        }
    }
}
