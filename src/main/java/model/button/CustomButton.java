/*
 * Holds one button's data and moves it between Android components through a Parcel. writeToParcel
 * and CustomButtonCreator.createFromParcel must handle the same fields in the same order with the
 * same types. equals, hashCode and toString cover all eleven fields in declaration order, so
 * buttons with equal fields compare equal and hash alike. setShowCategoryLabel is the only method
 * that changes a button after it is built.
 */
package model.button;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomButton implements Parcelable {

    private String label;

    private int priority;

    private String flowType;

    private String id;

    private String target;

    private String action;

    private int count;

    private String actionData;

    private String groupCategory;

    private String groupLabel;

    private boolean isShowCategoryLabel;

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator<CustomButton> CREATOR = new CustomButtonCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class CustomButtonCreator implements Parcelable.Creator<CustomButton> {
        @Override
        public final CustomButton createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in exactly the order writeToParcel writes: a string, an int, four strings, an
            // int, three strings, then an int that becomes the flag, where any nonzero value means
            // true. Java evaluates arguments from left to right, and that is what keeps this
            // order.
            return new CustomButton(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), (parcel.readInt() != 0));
        }
        @Override
        public final CustomButton[] newArray(int size) {
            // Every slot of the returned array starts as null.
            return new CustomButton[size];
        }
    }

    public final String getAction() {
        return this.action;
    }

    public final String getActionData() {
        return this.actionData;
    }

    public final String getFlowType() {
        return this.flowType;
    }

    public final String getGroupCategory() {
        return this.groupCategory;
    }

    public final String getGroupLabel() {
        return this.groupLabel;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setShowCategoryLabel(boolean isShowCategoryLabel) {
        this.isShowCategoryLabel = isShowCategoryLabel;
    }

    public CustomButton() {
        // Mask 2047 is eleven 1 bits, so the masking constructor swaps in every default: null
        // strings, zero ints and false.
        this(null, 0, null, null, null, null, 0, null, null, null, false, 2047, null);
    }

    public CustomButton(String label, int priority, String flowType, String id, String target, String action, int count, String actionData, String groupCategory, String groupLabel, boolean isShowCategoryLabel) {
        this.label = label;
        this.priority = priority;
        this.flowType = flowType;
        this.id = id;
        this.target = target;
        this.action = action;
        this.count = count;
        this.actionData = actionData;
        this.groupCategory = groupCategory;
        this.groupLabel = groupLabel;
        this.isShowCategoryLabel = isShowCategoryLabel;
    }

    @Override
    public String toString() {
        return "CustomButton(label=" + this.label + ", priority=" + this.priority + ", flowType=" + this.flowType + ", id=" + this.id + ", target=" + this.target + ", action=" + this.action + ", count=" + this.count + ", actionData=" + this.actionData + ", groupCategory=" + this.groupCategory + ", groupLabel=" + this.groupLabel + ", isShowCategoryLabel=" + this.isShowCategoryLabel + ")";
    }

    @Override
    public int hashCode() {
        String label = this.label;
        // Each step multiplies the running value by 31 and adds the next field's hash, and a null
        // string adds 0. For example, a null label with priority 5 gives (0*31 + 5)*31 = 155.
        int labelHash = (((label != null ? label.hashCode() : 0) * 31) + Integer.hashCode(this.priority)) * 31;
        String flowType = this.flowType;
        int flowTypeHash = (labelHash + (flowType != null ? flowType.hashCode() : 0)) * 31;
        String id = this.id;
        int idHash = (flowTypeHash + (id != null ? id.hashCode() : 0)) * 31;
        String target = this.target;
        int targetHash = (idHash + (target != null ? target.hashCode() : 0)) * 31;
        String action = this.action;
        int actionHash = ((targetHash + (action != null ? action.hashCode() : 0)) * 31) + Integer.hashCode(this.count);
        String actionData = this.actionData;
        // actionHash already includes count, so this step only multiplies by 31 before actionData
        // is added.
        int countHash = actionHash * 31;
        int groupLabelHash = 0;
        int actionDataHash = (countHash + (actionData != null ? actionData.hashCode() : 0)) * 31;
        String groupCategory = this.groupCategory;
        int groupCategoryHash = (actionDataHash + (groupCategory != null ? groupCategory.hashCode() : 0)) * 31;
        String groupLabel = this.groupLabel;
        if (groupLabel != null) {
            groupLabelHash = groupLabel.hashCode();
        }
        int fieldsHash = (groupCategoryHash + groupLabelHash) * 31;
        boolean showCategoryLabel = this.isShowCategoryLabel;
        if (showCategoryLabel) {
            showCategoryLabel = true;
        }
        // The flag is the last term and adds 1 when true, 0 when false.
        return fieldsHash + (showCategoryLabel ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomButton)) {
            return false;
        }
        CustomButton customButton = (CustomButton) obj;
        // Intrinsics.areEqual treats two nulls as equal, which agrees with hashCode giving null
        // the value 0. Comparison stops and returns false at the first field that differs.
        if (!Intrinsics.areEqual(this.label, customButton.label)) {
            return false;
        }
        if (this.priority != customButton.priority) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flowType, customButton.flowType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, customButton.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, customButton.target)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, customButton.action)) {
            return false;
        }
        if (this.count != customButton.count) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionData, customButton.actionData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupCategory, customButton.groupCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupLabel, customButton.groupLabel)) {
            return false;
        }
        return this.isShowCategoryLabel == customButton.isShowCategoryLabel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel throws here, and the error names it "out". Adding a field means changing
        // both this method and createFromParcel, in matching positions.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.label);
        parcel.writeInt(this.priority);
        parcel.writeString(this.flowType);
        parcel.writeString(this.id);
        parcel.writeString(this.target);
        parcel.writeString(this.action);
        parcel.writeInt(this.count);
        parcel.writeString(this.actionData);
        parcel.writeString(this.groupCategory);
        parcel.writeString(this.groupLabel);
        // The flag is written as 1 or 0 because createFromParcel reads it back with a nonzero
        // test.
        parcel.writeInt(this.isShowCategoryLabel ? 1 : 0);
    }

    public CustomButton(String label, int priority, String flowType, String id, String target, String action, int count, String actionData, String groupCategory, String groupLabel, boolean isShowCategoryLabel, int mask, DefaultConstructorMarker marker) {
        // A set bit in mask (1 for label, doubling up to 1024 for isShowCategoryLabel) replaces
        // that argument with its default. For example, mask 6 (2|4) resets priority to 0 and
        // flowType to null and keeps the rest. The marker argument is not read.
        this((mask & 1) != 0 ? null : label, (mask & 2) != 0 ? 0 : priority, (mask & 4) != 0 ? null : flowType, (mask & 8) != 0 ? null : id, (mask & 16) != 0 ? null : target, (mask & 32) != 0 ? null : action, (mask & 64) != 0 ? 0 : count, (mask & 128) != 0 ? null : actionData, (mask & 256) != 0 ? null : groupCategory, (mask & 512) != 0 ? null : groupLabel, (mask & 1024) != 0 ? false : isShowCategoryLabel);
    }
}
