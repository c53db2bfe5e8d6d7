package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import java.util.List;

/**
 * One card of the stored dynamic home data: the rule that enables it, its type ("upcomingTrip",
 * "recentSearch", "pushNotification"), the base-fact keys it is fetched with and its position.
 */
public final class DynamicCardItem {
    private double ruleId;
    private String type = "";
    private List<String> keys;
    private int index;

    public double getRuleId() {
        return ruleId;
    }

    public String getType() {
        return type;
    }

    public List<String> getKeys() {
        return keys;
    }

    public int getIndex() {
        return index;
    }
}
