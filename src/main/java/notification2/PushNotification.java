/*
 * Holds the twelve string fields of a push message and moves them between JSON and Android
 * parcels. Gson maps each field from the key in its SerializedName annotation, while writeToParcel
 * and the nested creator carry the same fields through a Parcel in one fixed order. The
 * constructors, copy methods and setters reject null, so equals, hashCode and toString can treat
 * every field as a non-null string. A bit mask selects which fields take a fallback value, "" in
 * the defaults constructor or the source object's value in copyWithDefaults, with bits 1 through
 * 2048 standing for title through flightNumber in constructor order.
 */
package notification2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PushNotification implements Parcelable {
    /**
     * Android rebuilds instances from a parcel through this creator, so it must read fields in the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<PushNotification> CREATOR = new PushNotificationCreator();
    /**
     * The JSON keys differ from the Java names (hyphens, upper case), so these annotations carry
     * the mapping; Expose marks each field for a Gson instance that only handles exposed fields.
     */
    @SerializedName("alert")
    @Expose
    private String alert;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("CARD_EXPIRY")
    @Expose
    private String cardExpiry;
    @SerializedName("CARD_URL")
    @Expose
    private String cardUrl;
    @SerializedName("carrier-code")
    @Expose
    private String carrierCode;
    @SerializedName("cta-action")
    @Expose
    private String ctaAction;
    @SerializedName("cta-type")
    @Expose
    private String ctaType;
    @SerializedName("flight-number")
    @Expose
    private String flightNumber;

    @SerializedName("notification-identifier")
    @Expose
    private String notificationIdentifier;

    @SerializedName("page-title")
    @Expose
    private String pageTitle;

    @SerializedName("rec-loc")
    @Expose
    private String recLoc;

    @SerializedName("title")
    @Expose
    private String title;

    // All twelve fields default to "" (mask 4095 sets every default bit).
    public PushNotification() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
    }

    public static final class PushNotificationCreator implements Parcelable.Creator<PushNotification> {

        @Override
        public final PushNotification createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel,"parcel");
            // Each readString fills the next constructor argument, title first and flightNumber
            // last; a null read fails the constructor's check.
            return new PushNotification(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final PushNotification[] newArray(int i) {
            return new PushNotification[i];
        }
    }

    /**
     * For each bit set in the mask, that field is taken from the source object instead of the
     * matching argument; the trailing object is never read. Example: mask 3 keeps the source's
     * title and body and uses str3 to str12 for the rest, so those ten must be non-null or copy
     * throws.
     */
    public static PushNotification copyWithDefaults(PushNotification pushNotification, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, int i, Object obj) {
        String str13;
        String str14;
        String str15;
        String str16;
        String str17;
        String str18;
        String str19;
        String str20;
        String str21;
        PushNotification pushNotification2 = pushNotification;
        int i2 = i;
        // Bit order follows the constructor: 1 title, 2 body, 4 alert, 8 pageTitle, 16
        // notificationIdentifier, 32 ctaType, 64 ctaAction, 128 cardUrl, 256 cardExpiry, 512
        // recLoc, 1024 carrierCode, 2048 flightNumber.
        if ((i2 & 1) != 0) {
            str13 = pushNotification2.title;
        } else {
            str13 = str;
        }
        if ((i2 & 2) != 0) {
            str14 = pushNotification2.body;
        } else {
            str14 = str2;
        }
        if ((i2 & 4) != 0) {
            str15 = pushNotification2.alert;
        } else {
            str15 = str3;
        }
        if ((i2 & 8) != 0) {
            str16 = pushNotification2.pageTitle;
        } else {
            str16 = str4;
        }
        if ((i2 & 16) != 0) {
            str17 = pushNotification2.notificationIdentifier;
        } else {
            str17 = str5;
        }
        if ((i2 & 32) != 0) {
            str18 = pushNotification2.ctaType;
        } else {
            str18 = str6;
        }
        if ((i2 & 64) != 0) {
            str19 = pushNotification2.ctaAction;
        } else {
            str19 = str7;
        }
        if ((i2 & 128) != 0) {
            str20 = pushNotification2.cardUrl;
        } else {
            str20 = str8;
        }
        if ((i2 & 256) != 0) {
            str21 = pushNotification2.cardExpiry;
        } else {
            str21 = str9;
        }
        // The recLoc test is written the other way round (bit clear picks str10) but gives the
        // same rule as the other bits: a set bit keeps the source value.
        return pushNotification.copy(str13, str14, str15, str16, str17, str18, str19, str20, str21, (i2 & 512) == 0 ? str10 : pushNotification2.recLoc, (1024 & i2) != 0 ? pushNotification2.carrierCode : str11, (i2 & 2048) != 0 ? pushNotification2.flightNumber : str12);
    }

    /**
     * Builds a new object and leaves this one unchanged; every argument must be non-null.
     */
    public final PushNotification copy(String title, String body, String alert, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction, String cardUrl, String cardExpiry, String recLoc, String carrierCode, String flightNumber) {
        Intrinsics.checkNotNullParameter(title,"title");
        Intrinsics.checkNotNullParameter(body,"body");
        Intrinsics.checkNotNullParameter(alert,"alert");
        Intrinsics.checkNotNullParameter(pageTitle,"pageTitle");
        Intrinsics.checkNotNullParameter(notificationIdentifier,"notificationIdentifier");
        Intrinsics.checkNotNullParameter(ctaType,"ctaType");
        Intrinsics.checkNotNullParameter(ctaAction,"ctaAction");
        Intrinsics.checkNotNullParameter(cardUrl,"cardUrl");
        Intrinsics.checkNotNullParameter(cardExpiry,"cardExpiry");
        Intrinsics.checkNotNullParameter(recLoc,"recLoc");
        Intrinsics.checkNotNullParameter(carrierCode,"carrierCode");
        Intrinsics.checkNotNullParameter(flightNumber,"flightNumber");
        return new PushNotification(title, body, alert, pageTitle, notificationIdentifier, ctaType, ctaAction, cardUrl, cardExpiry, recLoc, carrierCode, flightNumber);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another PushNotification with all twelve fields equal; Intrinsics.areEqual
        // compares two nulls as equal instead of throwing.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushNotification)) {
            return false;
        }
        PushNotification pushNotification = (PushNotification) obj;
        if (!Intrinsics.areEqual(this.title, pushNotification.title) || !Intrinsics.areEqual(this.body, pushNotification.body) || !Intrinsics.areEqual(this.alert, pushNotification.alert) || !Intrinsics.areEqual(this.pageTitle, pushNotification.pageTitle) || !Intrinsics.areEqual(this.notificationIdentifier, pushNotification.notificationIdentifier) || !Intrinsics.areEqual(this.ctaType, pushNotification.ctaType) || !Intrinsics.areEqual(this.ctaAction, pushNotification.ctaAction) || !Intrinsics.areEqual(this.cardUrl, pushNotification.cardUrl) || !Intrinsics.areEqual(this.cardExpiry, pushNotification.cardExpiry) || !Intrinsics.areEqual(this.recLoc, pushNotification.recLoc) || !Intrinsics.areEqual(this.carrierCode, pushNotification.carrierCode) || !Intrinsics.areEqual(this.flightNumber, pushNotification.flightNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-times accumulation over the fields in constructor order, so objects
        // that are equal also hash equally. Each field's hashCode is called directly, which relies
        // on the non-null checks in the constructors and setters.
        return (((((((((((((((((((((this.title.hashCode() * 31) + this.body.hashCode()) * 31) + this.alert.hashCode()) * 31) + this.pageTitle.hashCode()) * 31) + this.notificationIdentifier.hashCode()) * 31) + this.ctaType.hashCode()) * 31) + this.ctaAction.hashCode()) * 31) + this.cardUrl.hashCode()) * 31) + this.cardExpiry.hashCode()) * 31) + this.recLoc.hashCode()) * 31) + this.carrierCode.hashCode()) * 31) + this.flightNumber.hashCode();
    }

    /**
     * Each setter rejects null, keeping every field non-null for equals, hashCode and parceling.
     */
    public final void setAlert(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.alert = str;
    }

    public final void setBody(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.body = str;
    }

    public final void setCardExpiry(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.cardExpiry = str;
    }

    public final void setCardUrl(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.cardUrl = str;
    }

    public final void setCarrierCode(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.carrierCode = str;
    }

    public final void setCtaAction(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.ctaAction = str;
    }

    public final void setCtaType(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.ctaType = str;
    }

    public final void setFlightNumber(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.flightNumber = str;
    }

    public final void setNotificationIdentifier(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.notificationIdentifier = str;
    }

    public final void setPageTitle(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.pageTitle = str;
    }

    public final void setRecLoc(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.recLoc = str;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.title = str;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getAlert() {
        return this.alert;
    }

    public final String getPageTitle() {
        return this.pageTitle;
    }

    public final String getNotificationIdentifier() {
        return this.notificationIdentifier;
    }

    public final String getCtaType() {
        return this.ctaType;
    }

    public final String getCtaAction() {
        return this.ctaAction;
    }

    public final String getCardUrl() {
        return this.cardUrl;
    }

    public final String getCardExpiry() {
        return this.cardExpiry;
    }

    public final String getRecLoc() {
        return this.recLoc;
    }

    public final String getCarrierCode() {
        return this.carrierCode;
    }

    public final String getFlightNumber() {
        return this.flightNumber;
    }

    @Override
    public String toString() {
        return "PushNotification(title=" + this.title + ", body=" + this.body + ", alert=" + this.alert + ", pageTitle=" + this.pageTitle + ", notificationIdentifier=" + this.notificationIdentifier + ", ctaType=" + this.ctaType + ", ctaAction=" + this.ctaAction + ", cardUrl=" + this.cardUrl + ", cardExpiry=" + this.cardExpiry + ", recLoc=" + this.recLoc + ", carrierCode=" + this.carrierCode + ", flightNumber=" + this.flightNumber + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must stay in step with createFromParcel and the constructor order, title
        // first and flightNumber last; reordering one side alone would put values into the wrong
        // fields.
        Intrinsics.checkNotNullParameter(parcel,"out");
        parcel.writeString(this.title);
        parcel.writeString(this.body);
        parcel.writeString(this.alert);
        parcel.writeString(this.pageTitle);
        parcel.writeString(this.notificationIdentifier);
        parcel.writeString(this.ctaType);
        parcel.writeString(this.ctaAction);
        parcel.writeString(this.cardUrl);
        parcel.writeString(this.cardExpiry);
        parcel.writeString(this.recLoc);
        parcel.writeString(this.carrierCode);
        parcel.writeString(this.flightNumber);
    }

    /**
     * Every field must be non-null; Intrinsics.checkNotNullParameter throws naming the first null
     * argument.
     */
    public PushNotification(String title, String body, String alert, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction, String cardUrl, String cardExpiry, String recLoc, String carrierCode, String flightNumber) {
        Intrinsics.checkNotNullParameter(title,"title");
        Intrinsics.checkNotNullParameter(body,"body");
        Intrinsics.checkNotNullParameter(alert,"alert");
        Intrinsics.checkNotNullParameter(pageTitle,"pageTitle");
        Intrinsics.checkNotNullParameter(notificationIdentifier,"notificationIdentifier");
        Intrinsics.checkNotNullParameter(ctaType,"ctaType");
        Intrinsics.checkNotNullParameter(ctaAction,"ctaAction");
        Intrinsics.checkNotNullParameter(cardUrl,"cardUrl");
        Intrinsics.checkNotNullParameter(cardExpiry,"cardExpiry");
        Intrinsics.checkNotNullParameter(recLoc,"recLoc");
        Intrinsics.checkNotNullParameter(carrierCode,"carrierCode");
        Intrinsics.checkNotNullParameter(flightNumber,"flightNumber");
        this.title = title;
        this.body = body;
        this.alert = alert;
        this.pageTitle = pageTitle;
        this.notificationIdentifier = notificationIdentifier;
        this.ctaType = ctaType;
        this.ctaAction = ctaAction;
        this.cardUrl = cardUrl;
        this.cardExpiry = cardExpiry;
        this.recLoc = recLoc;
        this.carrierCode = carrierCode;
        this.flightNumber = flightNumber;
    }

    public PushNotification(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in the mask replaces its argument with "" before the main constructor runs.
        // Example: mask 4095 (all twelve bits) empties every field, while mask 1 empties only
        // title and needs the other eleven arguments non-null.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? "" : str4, (i & 16) != 0 ? "" : str5, (i & 32) != 0 ? "" : str6, (i & 64) != 0 ? "" : str7, (i & 128) != 0 ? "" : str8, (i & 256) != 0 ? "" : str9, (i & 512) != 0 ? "" : str10, (i & 1024) != 0 ? "" : str11, (i & 2048) != 0 ? "" : str12);
    }
}
