package com.dalrotia.mdp.androidCommon.mdpstorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.StringHolder;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KeyValueStore {

    public static  final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each map entry becomes one StringHolder, with the key as first and the value as second,
         * in the map's iteration order. The callback receives the insert result, or null if
         * insertAll throws UninitializedPropertyAccessException.
         */
        public final void saveAll(Map<String, String> baseStringMap, Function1<? super long[], Unit> callback) {
            Intrinsics.checkNotNullParameter(baseStringMap, "baseStringMap");
            Intrinsics.checkNotNullParameter(callback, "callback");

            List<StringHolder> entries = new ArrayList<>();
            for (Map.Entry<String, String> entry : baseStringMap.entrySet()) {
                StringHolder stringModel = new StringHolder();
                stringModel.setFirst(entry.getKey());
                stringModel.setSecond(entry.getValue());
                entries.add(stringModel);
            }

            Function0<long[]> insertStorageExecutor = new InsertMapTask(entries);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(insertStorageExecutor, new LongArrayCallback(callback));
        }

        /**
         * The callback receives the value of the found entry, or null when the lookup yields no
         * entry or throws UninitializedPropertyAccessException.
         */
        public final void loadValue(String key, Function1<? super String, Unit> callback)
        {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(callback, "callback");

            StringHolder searchStringModel = new StringHolder();
            searchStringModel.setFirst(key);

            Function0<StringHolder> loadStorageExecutor = new LoadEntryTask(key);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(loadStorageExecutor, new EntryValueCallback(callback));
        }
    }

    public static final Companion companion;

    static {
        // The marker argument is ignored; null is passed only to reach the public constructor.
        companion = new Companion(null);
    }
}
