/*
 * Holds one bag's data as Gson fills it from the JSON keys line1, line2, properties and labelData.
 * Three of the four fields have getters, and equality and hashing cover all four.
 */
package app.boarding;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Bag {

    @SerializedName("line1")
    private String line1;

    @SerializedName("line2")
    private String line2;

    @SerializedName("properties")
    private List<String> properties;

    @SerializedName("labelData")
    private String labelData;

    public final String getLabelData() {
        return this.labelData;
    }

    public final String getLine1() {
        return this.line1;
    }

    public final String getLine2() {
        return this.line2;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Bag) {
            Bag bag = (Bag) other;
            // Intrinsics.areEqual counts two nulls as equal. The properties lists are compared
            // element by element, in order.
            return Intrinsics.areEqual(this.line1, bag.line1) && Intrinsics.areEqual(this.line2, bag.line2) && Intrinsics.areEqual(this.properties, bag.properties) && Intrinsics.areEqual(this.labelData, bag.labelData);
        }
        return false;
    }

    public int hashCode() {
        String str = this.line1;
        // Hashes as ((h(line1)*31 + h(line2))*31 + h(properties))*31 + h(labelData), with null
        // counting as 0, so a bag whose fields are all null hashes to 0.
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + (this.line2 != null ? this.line2.hashCode() : 0)) * 31;
        List<String> list = this.properties;
        int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        String str2 = this.labelData;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    public String toString() {
        return "Bag(line1=" + this.line1 + ", line2=" + this.line2 + ", properties=" + this.properties + ", labelData=" + this.labelData + ")";
    }
}
