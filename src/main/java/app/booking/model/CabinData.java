/*
 * Holds the chosen index into one of two shared cabin lists in SearchConfig and resolves it to a
 * CabinObject. It keeps two indexes. multiCitySelection applies when selectedTripType equals "C"
 * and multiCityFP is false, and defaultSelection applies otherwise. getCabinObjects and
 * getSelectedCabin apply that test to the stored fields when called, so changing either field with
 * its setter switches which list and which index are used. The state can be written to an Android
 * Parcel and copied with chosen fields overridden.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CabinData implements Parcelable {
    /**
     * Rebuilds instances by reading the fields in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<CabinData> CREATOR = new CabinDataCreator();

    /**
     * Holds the last index given to select, whichever slot it went to. It has no getter and is
     * read only by equals, hashCode, toString and writeToParcel.
     */
    private int selection;
    private String selectedTripType;
    private int multiCitySelection;
    private int defaultSelection;
    private boolean multiCityFP;

    public CabinData() {
        // Mask 31 (binary 11111) sets all five bits, so every field takes its default: both
        // indexes and selection are 0, the trip type is "R" and multiCityFP is false.
        this(0, null, 0, 0, false, 31, null);
    }

    public CabinData(int selection, String selectedTripType, int multiCitySelection, int defaultSelection, boolean multiCityFP) {
        // Throws if selectedTripType is null; hashCode calls hashCode on it without a null check.
        Intrinsics.checkNotNullParameter(selectedTripType, "selectedTripType");
        this.selection = selection;
        this.selectedTripType = selectedTripType;
        this.multiCitySelection = multiCitySelection;
        this.defaultSelection = defaultSelection;
        this.multiCityFP = multiCityFP;
    }

    // Each bit set in i4 replaces the matching argument with its default value.
    public CabinData(int i, String str, int i2, int i3, boolean z, int i4, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 2 keeps i, i2, i3 and z and replaces only str with "R".
        this((i4 & 1) != 0 ? 0 : i, (i4 & 2) != 0 ? "R" : str, (i4 & 4) != 0 ? 0 : i2, (i4 & 8) != 0 ? 0 : i3, (i4 & 16) != 0 ? false : z);
    }

    public final ArrayList<CabinObject> getCabinObjects() {
        // Chooses getAirports only when the trip type equals "C" and multiCityFP is false. Every
        // other combination uses getAirportSuggestions, including "C" with multiCityFP true.
        return (!Intrinsics.areEqual(this.selectedTripType, "C") || this.multiCityFP) ? SearchConfig.INSTANCE.getAirportSuggestions() : SearchConfig.INSTANCE.getAirports();
    }

    public final CabinObject getSelectedCabin() {
        CabinObject cabinObject;
        // An empty suggestions list returns a new all-default CabinObject. This check runs before
        // the "C" branch, so it applies even though that branch reads getAirports.
        if (SearchConfig.INSTANCE.getAirportSuggestions().isEmpty()) {
            return new CabinObject(null, null, null, false, null, 31, null);
        }
        if (Intrinsics.areEqual(this.selectedTripType, "C") && !this.multiCityFP) {
            SearchConfig searchConfig = SearchConfig.INSTANCE;
            // multiCitySelection must be a valid index into getAirports, otherwise get throws
            // IndexOutOfBoundsException.
            Object obj = searchConfig.getAirports().get(this.multiCitySelection);
            Intrinsics.checkNotNullExpressionValue(obj, "{\n                Search…ySelection]\n            }");
            return (CabinObject) obj;
        }
        // An index exactly one past the end falls back to the last suggestion. For example, with 3
        // suggestions and defaultSelection 3, item 2 is returned instead of throwing. Larger or
        // negative indexes still throw in the get below.
        if (SearchConfig.INSTANCE.getAirportSuggestions().size() == this.defaultSelection) {
            SearchConfig searchConfig2 = SearchConfig.INSTANCE;
            cabinObject = (CabinObject) CollectionsKt.last(searchConfig2.getAirportSuggestions());
        } else {
            SearchConfig searchConfig3 = SearchConfig.INSTANCE;
            Object obj2 = searchConfig3.getAirportSuggestions().get(this.defaultSelection);
            Intrinsics.checkNotNullExpressionValue(obj2, "{\n                    Se…ection]\n                }");
            return (CabinObject) obj2;
        }
        return cabinObject;
    }

    public final String getSelectedTripType() {
        return this.selectedTripType;
    }

    public final int getMultiCitySelection() {
        return this.multiCitySelection;
    }

    public final int getDefaultSelection() {
        return this.defaultSelection;
    }

    public final boolean isMultiCityFP() {
        return this.multiCityFP;
    }

    public final void setSelectedTripType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.selectedTripType = str;
    }

    public final void setDefaultSelection(int i) {
        this.defaultSelection = i;
    }

    public final void setMultiCityFP(boolean z) {
        this.multiCityFP = z;
    }

    public final void select(int selection, String selectedTripType) {
        Intrinsics.checkNotNullParameter(selectedTripType, "type");
        // Decides by the passed type, not the stored selectedTripType, and this method does not
        // update the field. getSelectedCabin reads the slot written here only if the passed type
        // and the stored field give the same result in this test.
        if (Intrinsics.areEqual(selectedTripType, "C") && !this.multiCityFP) {
            this.multiCitySelection = selection;
        } else {
            this.defaultSelection = selection;
        }
        // Records the latest index no matter which slot received it.
        this.selection = selection;
    }

    @Override
    public String toString() {
        return "CabinData(selection=" + this.selection + ", selectedTripType=" + this.selectedTripType + ", multiCitySelection=" + this.multiCitySelection + ", defaultSelection=" + this.defaultSelection + ", multiCityFP=" + this.multiCityFP + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        // The write order must match the read order in createFromParcel. The boolean is written as
        // the int 1 or 0.
        dest.writeInt(this.selection);
        dest.writeString(this.selectedTripType);
        dest.writeInt(this.multiCitySelection);
        dest.writeInt(this.defaultSelection);
        dest.writeInt(this.multiCityFP ? 1 : 0);
    }

    public static final class CabinDataCreator implements Parcelable.Creator<CabinData> {
        @Override
        public final CabinData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the reads consume the parcel in the
            // order writeToParcel wrote it. Any int other than 0 becomes true.
            CabinData cabinData = new CabinData(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
            return cabinData;
        }

        @Override
        public final CabinData[] newArray(int i) {
            return new CabinData[i];
        }
    }

    /**
     * Each set bit in i4 keeps the current value of one field instead of the passed argument: 1 is
     * selection, 2 selectedTripType, 4 multiCitySelection, 8 defaultSelection and 16 multiCityFP.
     * For example, i4 = 29 (16+8+4+1) keeps every field except selectedTripType, which is taken
     * from str.
     */
    public static CabinData copy$default(CabinData cabinData, int i, String str, int i2, int i3, boolean z, int i4, Object obj) {
        if ((i4 & 1) != 0) {
            i = cabinData.selection;
        }
        if ((i4 & 2) != 0) {
            str = cabinData.selectedTripType;
        }
        String str2 = str;
        if ((i4 & 4) != 0) {
            i2 = cabinData.multiCitySelection;
        }
        int i5 = i2;
        if ((i4 & 8) != 0) {
            i3 = cabinData.defaultSelection;
        }
        int i6 = i3;
        if ((i4 & 16) != 0) {
            z = cabinData.multiCityFP;
        }
        return cabinData.copy(i, str2, i5, i6, z);
    }

    public final CabinData copy(int i, String str, int i2, int i3, boolean z) {
        Intrinsics.checkNotNullParameter(str, "selectedTripType");
        return new CabinData(i, str, i2, i3, z);
    }

    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.selection);
        String str = this.selectedTripType;
        // Folds the five fields with multiplier 31 in declaration order, counting multiCityFP as 1
        // or 0, and uses the same fields that equals compares.
        return (((((((hashCode * 31) + str.hashCode()) * 31) + Integer.hashCode(this.multiCitySelection)) * 31) + Integer.hashCode(this.defaultSelection)) * 31) + (this.multiCityFP ? 1 : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof CabinData) {
                CabinData cabinData = (CabinData) object;
                // All five fields must match, including selection. Two instances that resolve to
                // the same cabin can therefore still be unequal.
                if (this.selection == cabinData.selection && Intrinsics.areEqual(this.selectedTripType, cabinData.selectedTripType) && this.multiCitySelection == cabinData.multiCitySelection && this.defaultSelection == cabinData.defaultSelection && this.multiCityFP == cabinData.multiCityFP) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
