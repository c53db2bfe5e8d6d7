/*
 * Lists the loyalty award categories; each constant maps to its upper-case JSON name through Gson
 * and keeps that string in value.
 */
package app.customer;

import com.google.gson.annotations.SerializedName;

public enum AwardCategory {
    @SerializedName("STANDARD")
    Standard("STANDARD"),
    @SerializedName("TIER")
    Tier("TIER"),
    @SerializedName("BENEFIT")
    Benefit("BENEFIT");

    private final String value;

    private AwardCategory(String value) {
        this.value = value;
    }
}
