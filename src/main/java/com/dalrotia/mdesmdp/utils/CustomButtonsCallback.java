/*
 * Receives the remote-config value for custom buttons and parses it as a JSON array into button
 * objects. It stores them in ShortcutHelper, then registers the BOOKFLIGHT and RETRIEVE shortcuts
 * from that stored list.
 */
package com.dalrotia.mdesmdp.utils;

import android.content.Context;

import com.dalrotia.mdp.reduxAppStore.appcommon.parser.CustomButtonParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONException;

final class CustomButtonsCallback extends Lambda implements Function1 {
    final Context context;

    CustomButtonsCallback(Context context) {
        super(1);
        this.context = context;
    }

    public final void onCustomButtonsLoaded(Object it) {
        // A null value means nothing was fetched, so no buttons are stored and no shortcuts are
        // added.
        if (it != null) {
            Context context = this.context;
            ShortcutHelper shortcutHelper = ShortcutHelper.INSTANCE;
            List customButtonList;
            try {
                customButtonList = CustomButtonParser.INSTANCE.parseCustomButtons(new JSONArray(it.toString()));
            } catch (JSONException e) {
                // Function1.invoke cannot throw a checked exception, so malformed JSON surfaces as
                // an unchecked exception.
                throw new RuntimeException(e);
            }
            // Must run before addShortcuts, which reads this stored list and throws if it was
            // never set.
            ShortcutHelper.setCustomButtons(customButtonList);
            ArrayList shortcutList = CollectionsKt.arrayListOf(new String[]{"BOOKFLIGHT", "RETRIEVE"});
            shortcutHelper.addShortcuts(shortcutList, context);
        }

    }

    @Override
    public Object invoke(Object p1) {
        this.onCustomButtonsLoaded(p1);
        return Unit.INSTANCE;
    }
}
