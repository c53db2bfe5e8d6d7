/*
 * Pairs a rule's JSON result with a flag that says whether the rule should run. DynamicCardUtils
 * filters on the flag when saving and matches getRuleId against card rule ids when loading.
 * Equality and hashing both use the JSON object and the flag.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class RuleEngineOutput {
    private JSONObject ruleEngineOutput;
    private boolean shouldExecute;

    public RuleEngineOutput(JSONObject ruleEngineOutput, boolean shouldExecute) {
        this.ruleEngineOutput = ruleEngineOutput;
        this.shouldExecute = shouldExecute;
    }

    /**
     * Returns the text form of the id field whatever its JSON type, so the number 7 and the string
     * "7" both give "7". A missing id throws JSONException.
     */
    public final String getRuleId() throws JSONException {
        String idString = ruleEngineOutput.get("id").toString();
        return idString;
    }

    public final boolean getShouldExecute() {
        return shouldExecute;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof RuleEngineOutput)) {
            return false;
        } else {
            RuleEngineOutput rulesEngineOutput = (RuleEngineOutput) that;
            return !Intrinsics.areEqual(this.ruleEngineOutput, rulesEngineOutput.ruleEngineOutput) ? false : this.shouldExecute == rulesEngineOutput.shouldExecute;
        }
    }

    @Override
    public int hashCode() {
        int executeFlag = this.shouldExecute ? 1 : 0;
        // Combined as object hash × 31 + flag, so an object hash of 10 with the flag true gives
        // 311.
        return this.ruleEngineOutput.hashCode()*31 + executeFlag;
    }

    @Override
    public String toString() {
        JSONObject output = this.ruleEngineOutput;
        boolean execute = this.shouldExecute;
        return "RuleEngineOutput(ruleEngineOutput=" + output + ", shouldExecute=" + execute + ")";
    }
}
