package com.dalrotia.mdp.reduxAppStore.appcommon.parser;

import Eg.m_2;

import Hg.n_2;

import model.button.CustomButton;

import strings.RemoteConfig;

import kg.K_2;
import kg.r_2;

import org.json.JSONArray;

import app.session2.SessionInfo;

import app.text.StringUtilsKt;

import yg.t_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each element of the input must itself be a JSONArray read by position. Fields 1, 3, 4, 5, 7, 9,
 * 11, 12 and 13 are used.
 */
public final class CustomButtonParser {
    public static final CustomButtonParser INSTANCE = new CustomButtonParser();

    private CustomButtonParser() {
    }

    public final List<CustomButton> parseCustomButtons(JSONArray customButtonsData) {
        t_2.f(customButtonsData, "customButtonsData");
        // Returned whenever any step throws. A non-array element or a row too short for field 13
        // yields an empty list, never a partial one.
        List<CustomButton> emptyList = r_2.l();
        try {
            Iterable until = m_2.r(0, customButtonsData.length());
            ArrayList buttonArrays = new ArrayList(r_2.v(until, 10));
            Iterator it = until.iterator();
            while (it.hasNext()) {
                buttonArrays.add(customButtonsData.getJSONArray(((K_2) it).c()));
            }
            // Keeps only rows whose field 3 passes the "-N" check. Field 3 is the flow type tested
            // below.
            List flaggedButtons = new ArrayList();
            for (Object button : buttonArrays) {
                String flowType = ((JSONArray) button).getString(3);
                t_2.e(flowType, "it.getString(3)");
                if (n_2.R(flowType, "-N", false, 2, null)) {
                    flaggedButtons.add(button);
                }
            }
            // Login related buttons are dropped depending on the login feature flag and the session state.
            List visibleButtons = new ArrayList();
            for (Object button : flaggedButtons) {
                String flowType = ((JSONArray) button).getString(3);
                // With login enabled and the debug flag set, LOGIN buttons are dropped; with login
                // enabled and the flag unset, VIEWPROFILE and LOGOUT are dropped. With login
                // disabled, all three are dropped. The setting is read again for every row.
                if (StringUtilsKt.isAffirmative(RemoteConfig.Companion.getSetting("enableLogin"))) {
                    if (SessionInfo.isDebugEnabled()) {
                        t_2.e(flowType, "flowType");
                        if (n_2.M(flowType, "LOGIN", false, 2, null)) {
                            continue;
                        }
                    } else {
                        t_2.e(flowType, "flowType");
                        if (n_2.M(flowType, "VIEWPROFILE", false, 2, null) || n_2.M(flowType, "LOGOUT", false, 2, null)) {
                            continue;
                        }
                    }
                } else {
                    t_2.e(flowType, "flowType");
                    if (n_2.M(flowType, "LOGIN", false, 2, null) || n_2.M(flowType, "VIEWPROFILE", false, 2, null) || n_2.M(flowType, "LOGOUT", false, 2, null)) {
                        continue;
                    }
                }
                visibleButtons.add(button);
            }
            List filteredButtons = new ArrayList();
            for (Object button : visibleButtons) {
                // Rows whose field 5 matches "cars_n" or "hotels_n" are dropped.
                String id = ((JSONArray) button).getString(5);
                t_2.e(id, "id");
                if (!n_2.P(id, "cars_n", true) && !n_2.P(id, "hotels_n", true)) {
                    filteredButtons.add(button);
                }
            }
            ArrayList buttons = new ArrayList();
            Iterator it2 = filteredButtons.iterator();
            while (it2.hasNext()) {
                JSONArray buttonData = (JSONArray) it2.next();
                String field1 = buttonData.getString(1);
                String field3 = buttonData.getString(3);
                String field5 = buttonData.getString(5);
                String field7 = buttonData.getString(7);
                String field9 = buttonData.getString(9);
                String field11 = buttonData.getString(11);
                String field4 = buttonData.getString(4);
                t_2.e(field4, "it.getString(4)");
                buttons.add(new CustomButton(field1, StringUtilsKt.toIntOrZero(field4), field3, field5, field7, field9, 0, field11, buttonData.getString(12), buttonData.getString(13), false, 1088, null));
            }
            // Final order comes from ButtonOrderComparator, which compares priority.
            return r_2.B0(buttons, new ButtonOrderComparator<>());
        } catch (Exception e) {
            // Errors are only logged here. The caller sees the empty list.
            Sh.a_2.c(e.getMessage());
            return emptyList;
        }
    }
}
