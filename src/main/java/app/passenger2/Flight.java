/*
 * Holds a traveler's profile as mutable string fields, one boolean and five nested parcelable
 * objects, filled through setters and read through getters, some values under a second name.
 * writeToParcel and CREATOR carry the whole object across a Parcel: twenty-five strings in one
 * fixed order, then the primary-customer flag as an int, then the five nested objects.
 * createFromParcel must read them back in exactly that order, so adding, removing or moving a
 * field means changing both sides together.
 */
package app.passenger2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in traveler's profile: names, frequent flyer data, contact, passport, address,
 * billing and preference details. Parcelled into fragment arguments and stored as JSON.
 */
public final class Flight implements Parcelable {
    private String type;
    private String title;
    private String firstName;
    private String middleName;
    private String lastName;
    private String suffix;
    private String dateOfBirth;
    /**
     * The only non-string scalar field; it travels through the parcel as an int.
     */
    private boolean isPrimaryCustomer;
    private String nationality;
    private String frequentFlyerAirline;
    private String frequentFlyerNumber;
    private String frequentFlyerPin;
    private String frequentFlyerLevel;
    private String frequentFlyerLevelName;
    private String frequentFlyerMiles;
    private String frequentFlyerNextLevel;
    private String frequentFlyerTierMiles;
    private String frequentFlyerSector;
    private String frequentFlyerRequiredPoints;
    private String frequentFlyerValidFrom;
    private String frequentFlyerValidUntil;
    private String email;
    private String meal;
    private String emergencyContactName;
    private String gender;
    private String previousProfile;
    /**
     * These five nested objects are parcelled after all the scalar fields, each as a whole
     * Parcelable.
     */
    private PaxAddress paxAddress;
    private BillingAddress billingAddress;
    private ContactObject contactObject;
    private PassportObject passportObject;
    private PreferenceObject preferenceObject;

    /**
     * Getters return the stored references as they are. Any of them may be null, since a new
     * Flight starts with every reference field null and isPrimaryCustomer false.
     */
    public final String getTitle() { return title; }
    public final String getFirstName() { return firstName; }
    public final String getMiddleName() { return middleName; }
    public final String getLastName() { return lastName; }
    public final String getSuffix() { return suffix; }
    public final String getDateOfBirth() { return dateOfBirth; }
    public final String getNationality() { return nationality; }
    public final String getFrequentFlyerAirline() { return frequentFlyerAirline; }
    public final String getFrequentFlyerNumber() { return frequentFlyerNumber; }
    public final String getFrequentFlyerLevel() { return frequentFlyerLevel; }
    public final String getFrequentFlyerLevelName() { return frequentFlyerLevelName; }
    public final String getFrequentFlyerMiles() { return frequentFlyerMiles; }
    public final String getEmail() { return email; }
    public final String getGender() { return gender; }
    public final PaxAddress getPaxAddress() { return paxAddress; }
    public final BillingAddress getBillingAddress() { return billingAddress; }
    public final ContactObject getContactObject() { return contactObject; }
    // The names the profile and miles pages read the loyalty values under.
    public final String getProfileId() { return frequentFlyerLevel; }
    /**
     * getUserId gives the same value as getFrequentFlyerNumber, and getMilesBalance the same as
     * getFrequentFlyerMiles. Setting either field therefore changes both readings.
     */
    public final String getUserId() { return frequentFlyerNumber; }
    public final String getMilesBalance() { return frequentFlyerMiles; }
    public final String getTierMiles() { return frequentFlyerTierMiles; }
    public final String getTierSector() { return frequentFlyerSector; }

    /**
     * Setters store the value as given, with no checks; null is accepted and is parcelled as null.
     */
    public final void setType(String type) { this.type = type; }
    public final void setTitle(String title) { this.title = title; }
    public final void setFirstName(String firstName) { this.firstName = firstName; }
    public final void setMiddleName(String middleName) { this.middleName = middleName; }
    public final void setLastName(String lastName) { this.lastName = lastName; }
    public final void setSuffix(String suffix) { this.suffix = suffix; }
    public final void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public final void setPrimaryCustomer(boolean isPrimaryCustomer) { this.isPrimaryCustomer = isPrimaryCustomer; }
    public final void setNationality(String nationality) { this.nationality = nationality; }
    public final void setFrequentFlyerAirline(String value) { this.frequentFlyerAirline = value; }
    public final void setFrequentFlyerNumber(String value) { this.frequentFlyerNumber = value; }
    public final void setFrequentFlyerPin(String value) { this.frequentFlyerPin = value; }
    public final void setFrequentFlyerLevel(String value) { this.frequentFlyerLevel = value; }
    public final void setFrequentFlyerLevelName(String value) { this.frequentFlyerLevelName = value; }
    public final void setFrequentFlyerMiles(String value) { this.frequentFlyerMiles = value; }
    public final void setFrequentFlyerNextLevel(String value) { this.frequentFlyerNextLevel = value; }
    public final void setFrequentFlyerTierMiles(String value) { this.frequentFlyerTierMiles = value; }
    public final void setFrequentFlyerSector(String value) { this.frequentFlyerSector = value; }
    public final void setFrequentFlyerRequiredPoints(String value) { this.frequentFlyerRequiredPoints = value; }
    public final void setFrequentFlyerValidFrom(String value) { this.frequentFlyerValidFrom = value; }
    public final void setFrequentFlyerValidUntil(String value) { this.frequentFlyerValidUntil = value; }
    public final void setEmail(String email) { this.email = email; }
    public final void setMeal(String meal) { this.meal = meal; }
    public final void setEmergencyContactName(String name) { this.emergencyContactName = name; }
    public final void setGender(String gender) { this.gender = gender; }
    public final void setPreviousProfile(String previousProfile) { this.previousProfile = previousProfile; }
    public final void setPaxAddress(PaxAddress paxAddress) { this.paxAddress = paxAddress; }
    public final void setBillingAddress(BillingAddress billingAddress) { this.billingAddress = billingAddress; }
    public final void setContactObject(ContactObject contactObject) { this.contactObject = contactObject; }
    public final void setPassportObject(PassportObject passportObject) { this.passportObject = passportObject; }
    public final void setPreferenceObject(PreferenceObject preferenceObject) { this.preferenceObject = preferenceObject; }

    /**
     * 0 declares that the parcelled form carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /** The creator reads back in exactly this order. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The strings go first, in the order of this array, and createFromParcel assigns them in
        // the same sequence. Moving firstName after middleName here alone would read the middle
        // name into firstName. Null entries are written as null strings and come back as null.
        for (String s : new String[]{type, title, firstName, middleName, lastName, suffix, dateOfBirth, nationality,
                frequentFlyerAirline, frequentFlyerNumber, frequentFlyerPin, frequentFlyerLevel, frequentFlyerLevelName,
                frequentFlyerMiles, frequentFlyerNextLevel, frequentFlyerTierMiles, frequentFlyerSector,
                frequentFlyerRequiredPoints, frequentFlyerValidFrom, frequentFlyerValidUntil, email, meal,
                emergencyContactName, gender, previousProfile}) {
            out.writeString(s);
        }
        // The flag goes as an int after the twenty-five strings: true is written as 1 and false as
        // 0.
        out.writeInt(isPrimaryCustomer ? 1 : 0);
        // Each nested object is written with its class name and its own writeToParcel, or as a
        // null marker when it is unset. The flags are passed on unchanged.
        out.writeParcelable(paxAddress, flags);
        out.writeParcelable(billingAddress, flags);
        out.writeParcelable(contactObject, flags);
        out.writeParcelable(passportObject, flags);
        out.writeParcelable(preferenceObject, flags);
    }

    /**
     * Android finds the creator through this public static field named CREATOR, so renaming it
     * would break unparcelling.
     */
    public static final Creator<Flight> CREATOR = new Creator<Flight>() {
        @Override
        public Flight createFromParcel(Parcel in) {
            // Starts from the default constructor, so any field not read below stays null. Fields
            // are set directly, not through the setters.
            Flight f = new Flight();
            f.type = in.readString(); f.title = in.readString(); f.firstName = in.readString();
            f.middleName = in.readString(); f.lastName = in.readString(); f.suffix = in.readString();
            f.dateOfBirth = in.readString(); f.nationality = in.readString();
            f.frequentFlyerAirline = in.readString(); f.frequentFlyerNumber = in.readString();
            f.frequentFlyerPin = in.readString(); f.frequentFlyerLevel = in.readString();
            f.frequentFlyerLevelName = in.readString(); f.frequentFlyerMiles = in.readString();
            f.frequentFlyerNextLevel = in.readString(); f.frequentFlyerTierMiles = in.readString();
            f.frequentFlyerSector = in.readString(); f.frequentFlyerRequiredPoints = in.readString();
            f.frequentFlyerValidFrom = in.readString(); f.frequentFlyerValidUntil = in.readString();
            f.email = in.readString(); f.meal = in.readString(); f.emergencyContactName = in.readString();
            f.gender = in.readString(); f.previousProfile = in.readString();
            // Read right after the twenty-five strings, matching the write order. Any non-zero
            // value becomes true: 1 gives true, 0 gives false.
            f.isPrimaryCustomer = in.readInt() != 0;
            // Nested objects are read with this class's loader so their app classes can be found.
            // They come back in the write order paxAddress, billingAddress, contactObject,
            // passportObject, preferenceObject, each null where null was written.
            ClassLoader loader = Flight.class.getClassLoader();
            f.paxAddress = in.readParcelable(loader);
            f.billingAddress = in.readParcelable(loader);
            f.contactObject = in.readParcelable(loader);
            f.passportObject = in.readParcelable(loader);
            f.preferenceObject = in.readParcelable(loader);
            return f;
        }

        @Override
        public Flight[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for unparcelling arrays
            // of Flight.
            return new Flight[size];
        }
    };
}
