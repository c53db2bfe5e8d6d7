package com.dalrotia.mdp.androidCommon.mdpstorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.booking.model2.TripObject;
import app.model.StringHolder;

import Hg.n_2;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import jg.I_2;
import jg.J_2;

import xg.a_2;
import xg.l_2;

import yg.k_2;
import yg.t_2;
import yg.u_2;

/**
 * Asynchronous key/value access to the entry DAO of AppDatabase. Each call runs a task through
 * asyncCoroutinesExecutor and passes the task's result to a callback. Database failures arrive as
 * null results, not as exceptions.
 */
public final class EntryStore {
    public static final Accessor instance = new Accessor(null);

    public static final class Accessor {
        private Accessor() {
        }

        public /* synthetic */ Accessor(k_2 defaultConstructorMarker) {
            this();
        }

        /**
         * Bit value 4 in i marks the third argument, the callback, as omitted, so it becomes null.
         * No other bit is checked.
         */
        public static /* synthetic */ void saveEntry$default(Accessor accessor, String str, String str2, l_2 function1, int i, Object obj) {
            if ((i & 4) != 0) {
                function1 = null;
            }
            accessor.saveEntry(str, str2, function1);
        }

        /**
         * callback may be null here, unlike in the other operations. It receives the inserted id,
         * or null when the insert threw I_2.
         */
        public final void saveEntry(String key, String value, l_2<? super Long, J_2> callback) {
            t_2.f(key, "key");
            t_2.f(value, "value");
            StringHolder prepareEntry = new StringHolder();
            prepareEntry.setFirst(key);
            prepareEntry.setSecond(value);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new InsertEntryTask(prepareEntry), new LongResultCallback(callback));
        }

        /**
         * An empty map still dispatches insertAll with an empty list. The callback receives the
         * ids from insertAll, or null on I_2.
         */
        public final void saveEntries(Map<String, String> baseStringMap, l_2<? super long[], J_2> callback) {
            t_2.f(baseStringMap, "baseStringMap");
            t_2.f(callback, "callback");
            List<StringHolder> entries = new ArrayList<>();
            for (Map.Entry<String, String> entry : baseStringMap.entrySet()) {
                StringHolder prepareEntry = new StringHolder();
                prepareEntry.setFirst(entry.getKey());
                prepareEntry.setSecond(entry.getValue());
                entries.add(prepareEntry);
            }
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new InsertBatchTask(entries), new BatchResultCallback(callback));
        }

        /**
         * The callback takes no argument and runs whether or not the delete succeeded, because
         * DeleteDoneCallback ignores the task result.
         */
        public final void deleteEntry(String key, a_2<J_2> callback) {
            t_2.f(key, "key");
            t_2.f(callback, "callback");
            new StringHolder().setFirst(key);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new DeleteEntryTask(key), new DeleteDoneCallback(callback));
        }

        /**
         * The callback receives the stored value, or null both when no row matches and when the
         * read threw I_2. Callers cannot tell these two cases apart.
         */
        public final void fetchEntry(String key, l_2<? super String, J_2> callback) {
            t_2.f(key, "key");
            t_2.f(callback, "callback");
            new StringHolder().setFirst(key);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new FetchEntryTask(key), new FetchValueCallback(callback));
        }

        public final void fetchTripList(String bookingRef, l_2<? super ArrayList<TripObject>, J_2> callback) {
            t_2.f(bookingRef, "bookingRef");
            t_2.f(callback, "callback");
            // All trip lists share the single entry "DB_TRIPLIST". Picking out the list for
            // bookingRef happens in TripListCallback.
            fetchEntry("DB_TRIPLIST", new TripListCallback(callback, bookingRef));
        }

        static final class InsertEntryTask extends u_2<Long> implements a_2<Long> {
            final StringHolder entry;

            InsertEntryTask(StringHolder entry) {
                super(0);
                this.entry = entry;
            }

            @Override
            public final Long d() {
                Long newId = null;
                try {
                    newId = DatabaseHolder.getAppDatabase().getEntryDao().insert(entry);
                } catch (I_2 e) {
                    Sh.a_2.f("DatabaseError").c("Database Not Initialized Exception");
                }
                return newId;
            }
        }

        static final class LongResultCallback extends u_2 implements l_2 {
            final l_2<Long, J_2> callback;

            LongResultCallback(l_2<? super Long, J_2> callback) {
                super(1);
                this.callback = (l_2<Long, J_2>) callback;
            }

            public final void onResult(Long l) {
                l_2<Long, J_2> function1 = this.callback;
                // The null check is required because saveEntry accepts a null callback.
                if (function1 != null) {
                    function1.k(l);
                }
            }

            @Override
            public Object k(Object value) {
                onResult((Long) value);
                return J_2.a;
            }
        }

        static final class InsertBatchTask extends u_2<long[]> implements a_2<long[]> {
            final List<StringHolder> list;

            @Override
            public final long[] d() {
                List<StringHolder> localList = list;
                long[] newIds = null;
                try {
                    newIds = DatabaseHolder.getAppDatabase().getEntryDao().insertAll(localList);
                } catch (I_2 e) {
                    Sh.a_2.f("DatabaseError").c("Database Not Initialized Exception");
                }
                return newIds;
            }

            InsertBatchTask(List<StringHolder> list) {
                super(0);
                this.list = list;
            }
        }

        static final class BatchResultCallback extends u_2 implements l_2 {
            final l_2<long[], J_2> callback;

            BatchResultCallback(l_2<? super long[], J_2> callback) {
                super(1);
                this.callback = (l_2<long[], J_2>) callback;
            }

            public final void onResult(long[] ids) {
                // ids is null when insertAll threw I_2, so the callback must accept null.
                this.callback.k(ids);
            }

            @Override
            public Object k(Object value) {
                onResult((long[]) value);
                return J_2.a;
            }
        }

        static final class DeleteEntryTask extends u_2<J_2> implements a_2<J_2> {
            final String key;

            DeleteEntryTask(String key) {
                super(0);
                this.key = key;
            }

            @Override
            public final J_2 d() {
                String localKey = key;
                J_2 newId;
                try {
                    DatabaseHolder.getAppDatabase().getEntryDao().deleteByKey(localKey);
                    // Success is reported as J_2.a and failure as null, but DeleteDoneCallback
                    // discards the difference.
                    newId = J_2.a;
                } catch (I_2 e) {
                    Sh.a_2.f("DatabaseError").c("Database Not Initialized Exception");
                    newId = null;
                }
                return newId;
            }
        }

        static final class DeleteDoneCallback extends u_2 implements l_2 {
            final a_2<J_2> callback;

            DeleteDoneCallback(a_2<J_2> callback) {
                super(1);
                this.callback = callback;
            }

            public final void onResult(J_2 unit) {
                callback.d();
            }

            @Override
            public Object k(Object value) {
                onResult((J_2) value);
                return J_2.a;
            }
        }

        static final class FetchEntryTask extends u_2<StringHolder> implements a_2<StringHolder> {
            final String key;

            @Override
            public final StringHolder d() {
                String localKey = key;
                StringHolder fetchedEntries = null;
                try {
                    fetchedEntries = DatabaseHolder.getAppDatabase().getEntryDao().getByKey(localKey);
                } catch (I_2 e) {
                    Sh.a_2.f("DatabaseError").c("Database Not Initialized Exception");
                }
                return fetchedEntries;
            }

            FetchEntryTask(String key) {
                super(0);
                this.key = key;
            }
        }

        static final class FetchValueCallback extends u_2 implements l_2 {
            final l_2<String, J_2> callback;

            FetchValueCallback(l_2<? super String, J_2> callback) {
                super(1);
                this.callback = (l_2<String, J_2>) callback;
            }

            public final void onResult(StringHolder fetchedEntry) {
                // A missing row yields null instead of failing on getSecond.
                callback.k(fetchedEntry != null ? fetchedEntry.getSecond() : null);
            }

            @Override
            public Object k(Object value) {
                onResult((StringHolder) value);
                return J_2.a;
            }
        }

        static final class TripListCallback extends u_2 implements l_2 {
            final l_2<ArrayList<TripObject>, J_2> callback;
            final String bookingRef;

            TripListCallback(l_2<? super ArrayList<TripObject>, J_2> callback, String bookingRef) {
                super(1);
                this.callback = (l_2<ArrayList<TripObject>, J_2>) (l_2) callback;
                this.bookingRef = bookingRef;
            }

            // Reads the trips stored for the booking under "newList"; any failure yields an empty list
            public final void parseTripList(String encodedList) {
                if (encodedList != null && !n_2.z(encodedList)) {
                    try {
                        JsonObject jsonBase = JsonParser.parseString(encodedList).h();
                        JsonObject listObject = jsonBase.x("newList");
                        ArrayList<TripObject> tripListRef = new ArrayList<>();
                        if (listObject != null && listObject.A(bookingRef)) {
                            JsonElement tripsArray = listObject.v(bookingRef);
                            // The TypeToken subclass keeps the ArrayList<TripObject> element type
                            // at runtime, so Gson builds TripObject instances rather than generic
                            // maps.
                            tripListRef.addAll((ArrayList) AppDataKt.getGson().fromJson(tripsArray, new TripListTypeToken().getType()));
                        }
                        callback.k(tripListRef);
                    } catch (Exception e) {
                        Sh.a_2.e(e, "Error parsing trip list from DB");
                        callback.k(new ArrayList<TripObject>());
                    }
                    return;
                }
                // Null input, or input rejected by n_2.z, skips parsing and still answers with an
                // empty list.
                callback.k(new ArrayList<TripObject>());
            }

            public static final class TripListTypeToken extends TypeToken<ArrayList<TripObject>> {
                TripListTypeToken() {
                }
            }

            @Override
            public Object k(Object value) {
                parseTripList((String) value);
                return J_2.a;
            }
        }
    }
}
