package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import preferences.AppPreferences;

/**
 * The dynamic home page's rule engine: runs the stored rules (RULE_JSON_STRNG, a JSON array) against
 * the stored base facts and saves the outcome. A rule executes when each of its "conditions"
 * ({"fact", "operator": "equal" | "notEqual", "value"}) holds for the fact's stored value; a rule
 * without conditions always executes.
 */
public final class ViewScrollSync {
    public static final ViewScrollSync instance = new ViewScrollSync();

    private ViewScrollSync() {
    }

    public final void processRules() {
        String rulesJson = AppPreferences.instance.dhpSharedPreferences().getString("RULE_JSON_STRNG", "");
        List<RuleEngineOutput> outputs = new ArrayList<>();
        try {
            JSONArray rules = new JSONArray(rulesJson == null || rulesJson.isEmpty() ? "[]" : rulesJson);
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.getJSONObject(i);
                outputs.add(new RuleEngineOutput(rule, isSatisfied(rule.optJSONArray("conditions"))));
            }
        } catch (JSONException e) {
            // Unreadable rules clear the stored result, so no card shows.
            DynamicHomeRepository.instance.saveFilteredJson(e.toString());
            return;
        }
        DynamicHomeRepository.instance.saveFilteredRules(outputs);
    }

    private static boolean isSatisfied(JSONArray conditions) throws JSONException {
        if (conditions == null) {
            return true;
        }
        for (int i = 0; i < conditions.length(); i++) {
            JSONObject condition = conditions.getJSONObject(i);
            boolean equal = DynamicCardUtils.getStoredValue(condition.getString("fact")).equals(condition.optString("value"));
            if (equal != !"notEqual".equals(condition.optString("operator", "equal"))) {
                return false;
            }
        }
        return true;
    }
}
