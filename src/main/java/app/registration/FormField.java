/*
 * Describes one input field of a registration page: its data key, labels, mandatory flag, type,
 * dropdown options and URLs. Equality, hashing and the string form are all value-based over these
 * nine properties. Getters exist for only some of them, so placeHolderLabel and both action labels
 * are read only by equals, hashCode and toString.
 */
package app.registration;

import com.dalrotia.mdp.reduxAppStore.models.registration.DropDownOptions;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FormField {
    private String actionLabelText1;
    private String actionLabelText2;
    private String dataKey;
    private String labelText;
    private boolean mandatory;
    private List<DropDownOptions> options;
    private String placeHolderLabel;
    private String type;
    private List<String> urls;

    public final String getDataKey() {
        return this.dataKey;
    }

    public final String getLabelText() {
        return this.labelText;
    }

    public final boolean isMandatory() {
        return this.mandatory;
    }

    public final List<DropDownOptions> getOptions() {
        return this.options;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Two fields are equal only when all nine properties match. Intrinsics.areEqual treats two
     * nulls as equal, and the lists compare element by element in order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormField)) {
            return false;
        }
        FormField formField = (FormField) obj;
        if (!Intrinsics.areEqual(this.dataKey, formField.dataKey) || !Intrinsics.areEqual(this.labelText, formField.labelText) || !Intrinsics.areEqual(this.placeHolderLabel, formField.placeHolderLabel) || !Intrinsics.areEqual(this.actionLabelText1, formField.actionLabelText1) || !Intrinsics.areEqual(this.actionLabelText2, formField.actionLabelText2) || this.mandatory != formField.mandatory || !Intrinsics.areEqual(this.type, formField.type) || !Intrinsics.areEqual(this.options, formField.options) || !Intrinsics.areEqual(this.urls, formField.urls)) {
            return false;
        }
        return true;
    }

    public final List<String> getUrls() {
        return this.urls;
    }

    public int hashCode() {
        // Folds the string hashes with a multiply-by-31 step, in the same order that equals checks
        // them, so equal fields always give equal hashes.
        int hashCode = ((((((((this.dataKey.hashCode() * 31) + this.labelText.hashCode()) * 31) + this.placeHolderLabel.hashCode()) * 31) + this.actionLabelText1.hashCode()) * 31) + this.actionLabelText2.hashCode()) * 31;
        // mandatory adds 1 when true and 0 when false. It is then multiplied by 31 three more
        // times, so two fields that differ only in this flag have hashes 29791 apart, modulo int
        // overflow.
        int mandatoryHash = this.mandatory ? 1 : 0;
        return ((((((hashCode + mandatoryHash) * 31) + this.type.hashCode()) * 31) + this.options.hashCode()) * 31) + this.urls.hashCode();
    }

    public String toString() {
        return "FormField(dataKey=" + this.dataKey + ", labelText=" + this.labelText + ", placeHolderLabel=" + this.placeHolderLabel + ", actionLabelText1=" + this.actionLabelText1 + ", actionLabelText2=" + this.actionLabelText2 + ", mandatory=" + this.mandatory + ", type=" + this.type + ", options=" + this.options + ", urls=" + this.urls + ")";
    }
}
