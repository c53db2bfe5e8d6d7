/*
 * Builds an ordered list of custom buttons from a JSON array whose elements are themselves arrays
 * of string fields addressed by position. Rows pass three filters in turn: field 3 must contain
 * "-N", login-related types are removed according to the enableLogin setting and the SessionInfo
 * flag, and the ids cars_n and hotels_n are removed. The remaining rows become CustomButton
 * objects sorted by the priority in field 4. Any exception, such as a row that is not an array or
 * a missing position, is logged and yields an empty list, so one bad row hides every button.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.parser;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

import model.button.CustomButton;

import strings.RemoteConfig;

import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;

import app.session2.SessionInfo;

import app.text.StringUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CustomButtonParser {
    public static final CustomButtonParser INSTANCE = new CustomButtonParser();

    private CustomButtonParser() {
    }

    public final List<CustomButton> parseCustomButtons(JSONArray customButtonsData) {
        Intrinsics.checkNotNullParameter(customButtonsData, "customButtonsData");
        List<CustomButton> emptyList = CollectionsKt.emptyList();
        try {
            // Every element must be a JSONArray; getJSONArray throws otherwise, which ends in the
            // empty result.
            Iterable until = RangesKt.until(0, customButtonsData.length());
            ArrayList buttonArrays = new ArrayList(CollectionsKt.collectionSizeOrDefault(until, 10));
            Iterator it = until.iterator();
            while (it.hasNext()) {
                buttonArrays.add(customButtonsData.getJSONArray(((IntIterator) it).nextInt()));
            }
            List flaggedButtons = new ArrayList();
            for (Object button : buttonArrays) {
                String flowType = ((JSONArray) button).getString(3);
                Intrinsics.checkNotNullExpressionValue(flowType, "it.getString(3)");
                // Case-sensitive match anywhere in the type, e.g. "LOGIN-N" passes and "login-n"
                // does not.
                if (StringsKt.contains(flowType, "-N", false)) {
                    flaggedButtons.add(button);
                }
            }
            // Login related buttons are dropped depending on the login feature flag and the session state.
            List visibleButtons = new ArrayList();
            for (Object button : flaggedButtons) {
                String flowType = ((JSONArray) button).getString(3);
                // Three cases: with enableLogin affirmative and the flag set, LOGIN types are
                // dropped; with enableLogin affirmative and the flag unset, VIEWPROFILE and LOGOUT
                // are dropped; otherwise all three are dropped. The setting is read once per row.
                if (StringUtilsKt.isAffirmative(RemoteConfig.getSetting("enableLogin"))) {
                    if (SessionInfo.isDebugEnabled()) {
                        Intrinsics.checkNotNullExpressionValue(flowType, "flowType");
                        if (StringsKt.startsWith(flowType, "LOGIN", false)) {
                            continue;
                        }
                    } else {
                        Intrinsics.checkNotNullExpressionValue(flowType, "flowType");
                        if (StringsKt.startsWith(flowType, "VIEWPROFILE", false) || StringsKt.startsWith(flowType, "LOGOUT", false)) {
                            continue;
                        }
                    }
                } else {
                    Intrinsics.checkNotNullExpressionValue(flowType, "flowType");
                    if (StringsKt.startsWith(flowType, "LOGIN", false) || StringsKt.startsWith(flowType, "VIEWPROFILE", false) || StringsKt.startsWith(flowType, "LOGOUT", false)) {
                        continue;
                    }
                }
                visibleButtons.add(button);
            }
            List filteredButtons = new ArrayList();
            for (Object button : visibleButtons) {
                String id = ((JSONArray) button).getString(5);
                Intrinsics.checkNotNullExpressionValue(id, "id");
                // Case is ignored, so "CARS_N" is removed as well.
                if (!StringsKt.equals(id, "cars_n", true) && !StringsKt.equals(id, "hotels_n", true)) {
                    filteredButtons.add(button);
                }
            }
            ArrayList buttons = new ArrayList();
            Iterator it2 = filteredButtons.iterator();
            while (it2.hasNext()) {
                JSONArray buttonData = (JSONArray) it2.next();
                // Positions up to 13 are read, so each row needs at least fourteen elements; a
                // shorter row throws and empties the whole result.
                String field1 = buttonData.getString(1);
                String field3 = buttonData.getString(3);
                String field5 = buttonData.getString(5);
                String field7 = buttonData.getString(7);
                String field9 = buttonData.getString(9);
                String field11 = buttonData.getString(11);
                String field4 = buttonData.getString(4);
                Intrinsics.checkNotNullExpressionValue(field4, "it.getString(4)");
                // Field 4 is converted with parseIntOrZero, e.g. "2" gives priority 2; mask 1088
                // (64 plus 1024) marks the seventh and eleventh arguments, the 0 and false passed
                // there, for their defaults.
                buttons.add(new CustomButton(field1, StringUtilsKt.parseIntOrZero(field4), field3, field5, field7, field9, 0, field11, buttonData.getString(12), buttonData.getString(13), false, 1088, null));
            }
            // sortedWith returns a new list and sorts stably, so buttons with equal priority keep
            // their input order.
            return CollectionsKt.sortedWith(buttons, new ButtonOrderComparator<>());
        } catch (Exception e) {
            Timber.e(e.getMessage());
            return emptyList;
        }
    }
}
