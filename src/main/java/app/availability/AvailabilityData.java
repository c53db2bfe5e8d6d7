/*
 * Holds the inputs of one flight availability search as a value object: route codes and times,
 * passenger and payment data, site and locale settings, boolean feature flags, promo and corporate
 * codes, multi-city legs, time zone, currency and booking labels. The main constructor rejects
 * null for every reference argument except stopoverData, then stores each argument as passed.
 * equals, hashCode and toString each walk the same 35 fields in declaration order, so any change
 * to the field list must be mirrored in all three. The mask constructor swaps selected arguments
 * for defaults before delegating to the main constructor. The no-argument constructor uses it with
 * every bit set.
 */
package app.availability;

import app.booking.model.MultiCityData;
import app.booking.model.PaxData;
import app.booking.model.PaymentMethodData;
import app.booking.model.StopoverData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Availability search data model.
 * 
 * Holds the trip details, passenger and payment data, site settings
 * and booking preferences of a flight availability search.
 */
public final class AvailabilityData {
    /**
     * Required: the main constructor rejects null here, as it does for every String field in this
     * class. An empty string is allowed and is what the mask constructor supplies as the default.
     */
    private String tripType;
    private String depCode;
    private String arrCode;
    /**
     * Taken as given with no range check; the mask constructor defaults it to 0. equals compares
     * it with != and hashCode folds it in through Long.hashCode, as it does for arrTime.
     */
    private long depTime;
    private long arrTime;
    /**
     * Never null after construction; when defaulted, a new PaxData is built, so two default-built
     * instances compare equal only if PaxData's own equals says so.
     */
    private PaxData paxData;
    private PaymentMethodData paymentMethodData;
    private String cabinCode;
    private String host;
    private String siteName;
    private String protocol;
    private String countrySite;
    private String siteCode;
    private String langCode;
    private String externalId;
    private String siteOfficeId;
    private String appVersion;
    /**
     * One of five boolean fields; each defaults to false when its mask bit is set, is compared
     * with != in equals and adds 1 or 0 to the running hash.
     */
    private boolean isFlexDateEnabled;
    private String dateRangeValue;
    private boolean showCabinClass;
    private String defaultCFF;
    private String defaultCabin;
    private boolean isCompanionFlowEnabled;
    private boolean isStrictFlowEnabled;
    private String encT;
    private String enc;
    private String promoCode;
    private String corporateCode;
    private boolean isPayWithMilesChecked;
    /**
     * Never null after construction. equals relies on ArrayList.equals, so two searches match only
     * if their legs are equal element by element and in the same order.
     */
    private ArrayList<MultiCityData> multiCityList;
    /**
     * A time zone ID string. When defaulted it is read from TimeZone.getDefault() at construction,
     * so default-built instances on JVMs with different default zones are not equal.
     */
    private String timeZone;
    private String preferredCurrency;
    /**
     * The only nullable reference field and the only final one: no null check guards it, the mask
     * constructor defaults it to null, and hashCode maps null to 0.
     */
    private final StopoverData stopoverData;
    private String bannerName;
    private String bookingMethod;

    /**
     * Builds an all-default instance by passing mask -1, which sets all 32 bits, and extraMask 7,
     * which sets the three extra bits. Every placeholder argument is therefore ignored: strings
     * become empty, longs 0, booleans false, stopoverData null, and timeZone the JVM default zone
     * ID.
     */
    public AvailabilityData() {
        this(null, null, null, 0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, false, false, null, null, null, null, false, null, null, null, null, null, null, -1, 7, null);
    }

    public final String getTripType() {
        return this.tripType;
    }

    public final boolean isCompanionFlowEnabled() {
        return this.isCompanionFlowEnabled;
    }

    public final boolean isFlexDateEnabled() {
        return this.isFlexDateEnabled;
    }

    public final boolean isPayWithMilesChecked() {
        return this.isPayWithMilesChecked;
    }

    public final String getArrCode() {
        return this.arrCode;
    }

    public final long getArrTime() {
        return this.arrTime;
    }

    public final String getBannerName() {
        return this.bannerName;
    }

    public final String getBookingMethod() {
        return this.bookingMethod;
    }

    public final String getCabinCode() {
        return this.cabinCode;
    }

    /**
     * Returns false at the first field that differs, checking fields in declaration order.
     * Reference fields go through Intrinsics.areEqual, which treats two nulls as equal and
     * otherwise calls equals. A null stopoverData therefore matches only another null. Primitive
     * fields are compared with !=. This must stay in step with hashCode, so that equal objects
     * always hash equally.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(other instanceof AvailabilityData)) {
            return false;
        }
        AvailabilityData otherData = (AvailabilityData)other;
        if (!Intrinsics.areEqual(this.tripType, otherData.tripType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.depCode, otherData.depCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrCode, otherData.arrCode)) {
            return false;
        }
        if (this.depTime != otherData.depTime) {
            return false;
        }
        if (this.arrTime != otherData.arrTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paxData, otherData.paxData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethodData, otherData.paymentMethodData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cabinCode, otherData.cabinCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.host, otherData.host)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteName, otherData.siteName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.protocol, otherData.protocol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countrySite, otherData.countrySite)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteCode, otherData.siteCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.langCode, otherData.langCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.externalId, otherData.externalId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteOfficeId, otherData.siteOfficeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appVersion, otherData.appVersion)) {
            return false;
        }
        if (this.isFlexDateEnabled != otherData.isFlexDateEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateRangeValue, otherData.dateRangeValue)) {
            return false;
        }
        if (this.showCabinClass != otherData.showCabinClass) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultCFF, otherData.defaultCFF)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultCabin, otherData.defaultCabin)) {
            return false;
        }
        if (this.isCompanionFlowEnabled != otherData.isCompanionFlowEnabled) {
            return false;
        }
        if (this.isStrictFlowEnabled != otherData.isStrictFlowEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.encT, otherData.encT)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enc, otherData.enc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promoCode, otherData.promoCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.corporateCode, otherData.corporateCode)) {
            return false;
        }
        if (this.isPayWithMilesChecked != otherData.isPayWithMilesChecked) {
            return false;
        }
        // List equality is order-sensitive; the same legs in a different order make the searches
        // unequal.
        if (!Intrinsics.areEqual(this.multiCityList, otherData.multiCityList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeZone, otherData.timeZone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preferredCurrency, otherData.preferredCurrency)) {
            return false;
        }
        // The only comparison where null can actually occur on either side, since stopoverData is
        // never null-checked.
        if (!Intrinsics.areEqual(this.stopoverData, otherData.stopoverData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bannerName, otherData.bannerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookingMethod, otherData.bookingMethod)) {
            return false;
        }
        return true;
    }

    public final String getCorporateCode() {
        return this.corporateCode;
    }

    public final String getCountrySite() {
        return this.countrySite;
    }

    public final String getDateRangeValue() {
        return this.dateRangeValue;
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields and order as equals. Booleans count
     * as 1 or 0 and longs go through Long.hashCode. Int overflow simply wraps, which is harmless
     * for hashing.
     */
    @Override
    public int hashCode() {
        // Calls hashCode() directly on each of these reference fields; this depends on the
        // constructor's null checks and would throw NullPointerException if any of them were null.
        int result = ((((((((((((((((this.tripType.hashCode() * 31 + this.depCode.hashCode()) * 31 + this.arrCode.hashCode()) * 31 + Long.hashCode(this.depTime)) * 31 + Long.hashCode(this.arrTime)) * 31 + this.paxData.hashCode()) * 31 + this.paymentMethodData.hashCode()) * 31 + this.cabinCode.hashCode()) * 31 + this.host.hashCode()) * 31 + this.siteName.hashCode()) * 31 + this.protocol.hashCode()) * 31 + this.countrySite.hashCode()) * 31 + this.siteCode.hashCode()) * 31 + this.langCode.hashCode()) * 31 + this.externalId.hashCode()) * 31 + this.siteOfficeId.hashCode()) * 31 + this.appVersion.hashCode()) * 31;
        // Each boolean is added before the next multiply. For example, with running value r,
        // isFlexDateEnabled true and dateRangeValue hash h, this gives ((r + 1) * 31 + h) * 31;
        // with the flag false it gives (r * 31 + h) * 31.
        result = ((result + (this.isFlexDateEnabled ? 1 : 0)) * 31 + this.dateRangeValue.hashCode()) * 31;

        result = (((result + (this.showCabinClass ? 1 : 0)) * 31 + this.defaultCFF.hashCode()) * 31 + this.defaultCabin.hashCode()) * 31;

        result = (result + (this.isCompanionFlowEnabled ? 1 : 0)) * 31;

        result = (((((result + (this.isStrictFlowEnabled ? 1 : 0)) * 31 + this.encT.hashCode()) * 31 + this.enc.hashCode()) * 31 + this.promoCode.hashCode()) * 31 + this.corporateCode.hashCode()) * 31;

        result = ((((result + (this.isPayWithMilesChecked ? 1 : 0)) * 31 + this.multiCityList.hashCode()) * 31 + this.timeZone.hashCode()) * 31 + this.preferredCurrency.hashCode()) * 31;
        // stopoverData is the one field that may be null, so it hashes as 0 in that case, matching
        // equals treating two nulls as equal.
        StopoverData stopover = this.stopoverData;
        int stopoverHash;
        if (stopover == null) {
            stopoverHash = 0;
        } else {
            stopoverHash = stopover.hashCode();
        }

        // The last two fields close the fold without a trailing multiply, ending the chain in
        // declaration order.
        return ((result + stopoverHash) * 31 + this.bannerName.hashCode()) * 31 + this.bookingMethod.hashCode();
    }

    public final String getDefaultCFF() {
        return this.defaultCFF;
    }

    public final String getDefaultCabin() {
        return this.defaultCabin;
    }

    public final String getDepCode() {
        return this.depCode;
    }

    public final long getDepTime() {
        return this.depTime;
    }

    public final String getExternalId() {
        return this.externalId;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getLangCode() {
        return this.langCode;
    }

    /**
     * Returns the stored list itself, so adding or removing legs through it changes this object's
     * equals and hashCode results.
     */
    public final ArrayList<MultiCityData> getMultiCityList() {
        return this.multiCityList;
    }

    public final PaxData getPaxData() {
        return this.paxData;
    }

    public final PaymentMethodData getPaymentMethodData() {
        return this.paymentMethodData;
    }

    public final String getPreferredCurrency() {
        return this.preferredCurrency;
    }

    public final String getPromoCode() {
        return this.promoCode;
    }

    /**
     * Renders every field as name=value in declaration order inside AvailabilityData(...). Nested
     * objects use their own toString, and booleans and longs print as their literal values.
     */
    @Override
    public String toString() {
        // Each field is read once into a local, then appended in the same order.
        String tripType = this.tripType;
        String depCode = this.depCode;
        String arrCode = this.arrCode;
        long depTime = this.depTime;
        long arrTime = this.arrTime;
        PaxData paxData = this.paxData;
        PaymentMethodData paymentMethodData = this.paymentMethodData;
        String cabinCode = this.cabinCode;
        String host = this.host;
        String siteName = this.siteName;
        String protocol = this.protocol;
        String countrySite = this.countrySite;
        String siteCode = this.siteCode;
        String langCode = this.langCode;
        String externalId = this.externalId;
        String siteOfficeId = this.siteOfficeId;
        String appVersion = this.appVersion;
        boolean isFlexDateEnabled = this.isFlexDateEnabled;
        String dateRangeValue = this.dateRangeValue;
        boolean showCabinClass = this.showCabinClass;
        String defaultCFF = this.defaultCFF;
        String defaultCabin = this.defaultCabin;
        boolean isCompanionFlowEnabled = this.isCompanionFlowEnabled;
        boolean isStrictFlowEnabled = this.isStrictFlowEnabled;
        String encT = this.encT;
        String enc = this.enc;
        String promoCode = this.promoCode;
        String corporateCode = this.corporateCode;
        boolean isPayWithMilesChecked = this.isPayWithMilesChecked;
        ArrayList multiCityList = this.multiCityList;
        String timeZone = this.timeZone;
        String preferredCurrency = this.preferredCurrency;
        StopoverData stopoverData = this.stopoverData;
        String bannerName = this.bannerName;
        String bookingMethod = this.bookingMethod;
        StringBuilder builder = new StringBuilder();
        builder.append("AvailabilityData(tripType=");
        builder.append(tripType);
        builder.append(", depCode=");
        builder.append(depCode);
        builder.append(", arrCode=");
        builder.append(arrCode);
        builder.append(", depTime=");
        builder.append(depTime);
        builder.append(", arrTime=");
        builder.append(arrTime);
        builder.append(", paxData=");
        builder.append(paxData);
        builder.append(", paymentMethodData=");
        builder.append(paymentMethodData);
        builder.append(", cabinCode=");
        builder.append(cabinCode);
        builder.append(", host=");
        builder.append(host);
        builder.append(", siteName=");
        builder.append(siteName);
        builder.append(", protocol=");
        builder.append(protocol);
        builder.append(", countrySite=");
        builder.append(countrySite);
        builder.append(", siteCode=");
        builder.append(siteCode);
        builder.append(", langCode=");
        builder.append(langCode);
        builder.append(", externalId=");
        builder.append(externalId);
        builder.append(", siteOfficeId=");
        builder.append(siteOfficeId);
        builder.append(", appVersion=");
        builder.append(appVersion);
        builder.append(", isFlexDateEnabled=");
        builder.append(isFlexDateEnabled);
        builder.append(", dateRangeValue=");
        builder.append(dateRangeValue);
        builder.append(", showCabinClass=");
        builder.append(showCabinClass);
        builder.append(", defaultCFF=");
        builder.append(defaultCFF);
        builder.append(", defaultCabin=");
        builder.append(defaultCabin);
        builder.append(", isCompanionFlowEnabled=");
        builder.append(isCompanionFlowEnabled);
        builder.append(", isStrictFlowEnabled=");
        builder.append(isStrictFlowEnabled);
        builder.append(", encT=");
        builder.append(encT);
        builder.append(", enc=");
        builder.append(enc);
        builder.append(", promoCode=");
        builder.append(promoCode);
        builder.append(", corporateCode=");
        builder.append(corporateCode);
        builder.append(", isPayWithMilesChecked=");
        builder.append(isPayWithMilesChecked);
        builder.append(", multiCityList=");
        builder.append(multiCityList);
        builder.append(", timeZone=");
        builder.append(timeZone);
        builder.append(", preferredCurrency=");
        builder.append(preferredCurrency);
        builder.append(", stopoverData=");
        // StringBuilder writes a null stopoverData as the four characters null rather than
        // failing.
        builder.append(stopoverData);
        builder.append(", bannerName=");
        builder.append(bannerName);
        builder.append(", bookingMethod=");
        builder.append(bookingMethod);
        builder.append(')');
        return builder.toString();
    }

    public final String getProtocol() {
        return this.protocol;
    }

    public final boolean getShowCabinClass() {
        return this.showCabinClass;
    }

    public final String getSiteCode() {
        return this.siteCode;
    }

    public final String getSiteName() {
        return this.siteName;
    }

    /**
     * May return null, unlike every other reference getter here.
     */
    public final StopoverData getStopoverData() {
        return this.stopoverData;
    }

    /**
     * When defaulted, this holds the zone ID that was current at construction; later changes to
     * the JVM default do not affect it.
     */
    public final String getTimeZone() {
        return this.timeZone;
    }

    /**
     * Checks every reference argument except stopoverData with Intrinsics.checkNotNullParameter,
     * which throws an exception naming the failing parameter. All checks run before any field is
     * assigned, so construction stops before any state is set. Primitives and stopoverData are
     * accepted as given.
     */
    public AvailabilityData(String tripType,
            String depCode,
            String arrCode,
            long depTime,
            long arrTime,
            PaxData paxData,
            PaymentMethodData paymentMethodData,
            String cabinCode,
            String host,
            String siteName,
            String protocol,
            String countrySite,
            String siteCode,
            String langCode,
            String externalId,
            String siteOfficeId,
            String appVersion,
            boolean isFlexDateEnabled,
            String dateRangeValue,
            boolean showCabinClass,
            String defaultCFF,
            String defaultCabin,
            boolean isCompanionFlowEnabled,
            boolean isStrictFlowEnabled,
            String encT,
            String enc,
            String promoCode,
            String corporateCode,
            boolean isPayWithMilesChecked,
            ArrayList<MultiCityData> multiCityList,
            String timeZone,
            String preferredCurrency,
            StopoverData stopoverData,
            String bannerName,
            String bookingMethod) {
        Intrinsics.checkNotNullParameter(tripType, "tripType");
        Intrinsics.checkNotNullParameter(depCode, "depCode");
        Intrinsics.checkNotNullParameter(arrCode, "arrCode");
        Intrinsics.checkNotNullParameter(paxData, "paxData");
        Intrinsics.checkNotNullParameter(paymentMethodData, "paymentMethodData");
        Intrinsics.checkNotNullParameter(cabinCode, "cabinCode");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(siteName, "siteName");
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        Intrinsics.checkNotNullParameter(countrySite, "countrySite");
        Intrinsics.checkNotNullParameter(siteCode, "siteCode");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Intrinsics.checkNotNullParameter(externalId, "externalId");
        Intrinsics.checkNotNullParameter(siteOfficeId, "siteOfficeId");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(dateRangeValue, "dateRangeValue");
        Intrinsics.checkNotNullParameter(defaultCFF, "defaultCFF");
        Intrinsics.checkNotNullParameter(defaultCabin, "defaultCabin");
        Intrinsics.checkNotNullParameter(encT, "encT");
        Intrinsics.checkNotNullParameter(enc, "enc");
        Intrinsics.checkNotNullParameter(promoCode, "promoCode");
        Intrinsics.checkNotNullParameter(corporateCode, "corporateCode");
        Intrinsics.checkNotNullParameter(multiCityList, "multiCityList");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(preferredCurrency, "preferredCurrency");
        Intrinsics.checkNotNullParameter(bannerName, "bannerName");
        Intrinsics.checkNotNullParameter(bookingMethod, "bookingMethod");
        // References are stored as passed, with no copying. The caller and this object therefore
        // share the same PaxData, PaymentMethodData and multi-city list.
        this.tripType = tripType;
        this.depCode = depCode;
        this.arrCode = arrCode;
        this.depTime = depTime;
        this.arrTime = arrTime;
        this.paxData = paxData;
        this.paymentMethodData = paymentMethodData;
        this.cabinCode = cabinCode;
        this.host = host;
        this.siteName = siteName;
        this.protocol = protocol;
        this.countrySite = countrySite;
        this.siteCode = siteCode;
        this.langCode = langCode;
        this.externalId = externalId;
        this.siteOfficeId = siteOfficeId;
        this.appVersion = appVersion;
        this.isFlexDateEnabled = isFlexDateEnabled;
        this.dateRangeValue = dateRangeValue;
        this.showCabinClass = showCabinClass;
        this.defaultCFF = defaultCFF;
        this.defaultCabin = defaultCabin;
        this.isCompanionFlowEnabled = isCompanionFlowEnabled;
        this.isStrictFlowEnabled = isStrictFlowEnabled;
        this.encT = encT;
        this.enc = enc;
        this.promoCode = promoCode;
        this.corporateCode = corporateCode;
        this.isPayWithMilesChecked = isPayWithMilesChecked;
        this.multiCityList = multiCityList;
        this.timeZone = timeZone;
        this.preferredCurrency = preferredCurrency;
        this.stopoverData = stopoverData;
        this.bannerName = bannerName;
        this.bookingMethod = bookingMethod;
    }

    // Replaces each parameter whose bit is set in mask (or, for the last three, in extraMask) with its default value.
    // Bit n of mask stands for the nth parameter, counting from 0; bit 31 (the sign bit) is preferredCurrency.
    // extraMask: bit 0 stopoverData, bit 1 bannerName, bit 2 bookingMethod. Each defaulted PaxData,
    // PaymentMethodData and ArrayList is a fresh object. The defaults go through the main constructor's null checks.
    public AvailabilityData(String tripType, String depCode, String arrCode, long depTime, long arrTime, PaxData paxData, PaymentMethodData paymentMethodData, String cabinCode, String host, String siteName, String protocol, String countrySite, String siteCode, String langCode, String externalId, String siteOfficeId, String appVersion, boolean isFlexDateEnabled, String dateRangeValue, boolean showCabinClass, String defaultCFF, String defaultCabin, boolean isCompanionFlowEnabled, boolean isStrictFlowEnabled, String encT, String enc, String promoCode, String corporateCode, boolean isPayWithMilesChecked, ArrayList multiCityList, String timeZone, String preferredCurrency, StopoverData stopoverData, String bannerName, String bookingMethod, int mask, int extraMask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 0 and 2) with extraMask 0 keeps every argument except tripType and
        // arrCode, which become empty strings. mask 8 resets depTime to 0 and ignores the value
        // passed. Arguments whose bit is set are never read, so callers may pass null or 0 there
        // without tripping the null checks. The TimeZone default is looked up only when bit 30 is
        // set.
        this((mask & 1) != 0 ? "" : tripType, (mask & 2) != 0 ? "" : depCode, (mask & 4) != 0 ? "" : arrCode, (mask & 8) != 0 ? 0L : depTime, (mask & 16) != 0 ? 0L : arrTime,
                (mask & 32) != 0 ? new PaxData(null, null, null, null, 15, null) : paxData,
                (mask & 64) != 0 ? new PaymentMethodData(false, null, null, 7, null) : paymentMethodData,
                (mask & 128) != 0 ? "" : cabinCode, (mask & 256) != 0 ? "" : host, (mask & 512) != 0 ? "" : siteName, (mask & 1024) != 0 ? "" : protocol,
                (mask & 2048) != 0 ? "" : countrySite, (mask & 4096) != 0 ? "" : siteCode, (mask & 8192) != 0 ? "" : langCode, (mask & 16384) != 0 ? "" : externalId,
                (mask & 32768) != 0 ? "" : siteOfficeId, (mask & 65536) != 0 ? "" : appVersion, (mask & 131072) != 0 ? false : isFlexDateEnabled,
                (mask & 262144) != 0 ? "" : dateRangeValue, (mask & 524288) != 0 ? false : showCabinClass, (mask & 1048576) != 0 ? "" : defaultCFF,
                (mask & 2097152) != 0 ? "" : defaultCabin, (mask & 4194304) != 0 ? false : isCompanionFlowEnabled, (mask & 8388608) != 0 ? false : isStrictFlowEnabled,
                (mask & 16777216) != 0 ? "" : encT, (mask & 33554432) != 0 ? "" : enc, (mask & 67108864) != 0 ? "" : promoCode, (mask & 134217728) != 0 ? "" : corporateCode,
                (mask & 268435456) != 0 ? false : isPayWithMilesChecked, (mask & 536870912) != 0 ? new ArrayList() : multiCityList,
                (mask & 1073741824) != 0 ? TimeZone.getDefault().getID() : timeZone, (Integer.MIN_VALUE & mask) != 0 ? "" : preferredCurrency,
                (extraMask & 1) != 0 ? null : stopoverData, (extraMask & 2) != 0 ? "" : bannerName, (extraMask & 4) != 0 ? "" : bookingMethod);
    }
}
