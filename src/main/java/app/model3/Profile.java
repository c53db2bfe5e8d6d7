/*
 * Holds one profile record as a flat set of values, most of them paired with a boolean
 * ...Specified flag, and lets Android pass it between components as a Parcelable. The main
 * constructor rejects null strings but lets the list fields, audits and commPref be null. A
 * mask-driven constructor fills in defaults, and the no-argument constructor uses it to build an
 * all-default instance. equals, hashCode and toString each walk the same fields in declaration
 * order. writeToParcel and ProfileCreator.createFromParcel share one positional layout, so a field
 * added, removed or moved on one side must change identically on the other, or every later read is
 * misaligned.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * No method here changes a field after construction, and the class is final. Lists handed in are
 * kept as given, though, so their contents can still change through other references.
 */
public final class Profile implements Parcelable {

	/**
	 * Android looks up this public static field by name when it rebuilds a Profile from a parcel.
	 * Its reader must mirror writeToParcel exactly.
	 */
	public static final Parcelable.Creator<Profile> CREATOR = new ProfileCreator();
	/**
	 * Never null once constructed, because the main constructor checks it; hashCode relies on that
	 * and calls accNo.hashCode() directly.
	 */
	private String accNo;
	private boolean accNoSpecified;
	/**
	 * This class has no value field for this flag. The same holds for companyNameSpecified,
	 * eliteTiersAllSpecified, householdPrivilegesSpecified, otherLoyaltyNumbersSpecified,
	 * positionInCompanySpecified, refferedBySpecified and tagsSpecified. They are only stored,
	 * compared, hashed, printed and parcelled.
	 */
	private boolean additionalAttributesSpecified;
	/**
	 * May be null. It is parcelled as a presence int, a count and then the entries, so null and an
	 * empty list stay distinct after a round trip.
	 */
	private List<Address2> address;
	private boolean addressSpecified;
	private List<Assignment> assignment;
	private boolean assignmentSpecified;
	/**
	 * Nullable single object; when its mask bit is set, the default is null rather than a new
	 * instance.
	 */
	private Audits audits;
	private boolean auditsSpecified;
	private List<Balance> balances;
	private boolean balancesSpecified;
	private String cardNumber;
	private boolean cardNumberSpecified;
	private CommPref commPref;
	private boolean commPrefSpecified;
	private boolean companyNameSpecified;
	/**
	 * Unlike most values, dateOfBirth has no Specified flag; firstName and lastName are the same.
	 */
	private String dateOfBirth;
	private String description;
	private boolean descriptionSpecified;
	private List<DynamicAttribute> dynamicAttributes;
	private boolean dynamicAttributesSpecified;
	private String eliteTierCode;
	private boolean eliteTierCodeSpecified;
	private boolean eliteTierExpirationDateSpecified;
	private String eliteTierLevel;
	private boolean eliteTierLevelSpecified;
	private String eliteTierName;
	private boolean eliteTierNameSpecified;
	private boolean eliteTiersAllSpecified;
	private String enrollmentCode;
	private boolean enrollmentCodeSpecified;
	private boolean expiryForecastSpecified;
	private List<ExtAttribute> extAttributes;
	private boolean extAttributesSpecified;
	private String firstName;
	private String gender;
	private boolean genderSpecified;
	private boolean householdPrivilegesSpecified;
	private String lastName;
	private String login;
	private boolean loginSpecified;
	private String middleName;
	private boolean middleNameSpecified;
	private boolean otherLoyaltyNumbersSpecified;
	private String partnerCode;
	private boolean partnerCodeSpecified;
	private List<Phone> phones;
	private boolean phonesSpecified;
	private boolean positionInCompanySpecified;
	private boolean refferedBySpecified;
	private boolean suffixSpecified;
	private boolean tagsSpecified;
	private String tandCAcceptDate;
	private boolean tandCAcceptDateSpecified;

	private String title;
	private boolean titleSpecified;
	private String suffix;
	/**
	 * The only final field, set once by the main constructor. Its flag, expiryForecastSpecified,
	 * is handled among the other flags much earlier in every method, so the two are never
	 * adjacent.
	 */
	private final List<ExpiryForecast> expiryForecast;
	/**
	 * Declared apart from eliteTierExpirationDateSpecified, and the last value handled by equals,
	 * hashCode, toString and the parcel layout.
	 */
	private String eliteTierExpirationDate;

	/**
	 * Builds an all-default instance. firstMask -1 has all 32 bits set, and secondMask 134217727
	 * is 0x7FFFFFF, bits 0 to 26, exactly the bits the mask constructor tests. So every argument
	 * is replaced, and the nulls passed here never reach the null checks. The result has empty
	 * strings, fresh empty lists, null audits and commPref, and false flags.
	 */
	public Profile() {
		this(null, false, false, null, false, null, false, null, false, null, false, null, false,
				null, false, false, null, null, false, null, false, null, false,
				false, null, false, null, false, false, null, false, false,
				null, false, null, null, false, false, null, null, false,
				null, false, false, null, false, null,
				false, false, false, false, false, null,
				false, null, false, null, null, null, -1, 134217727, (DefaultConstructorMarker) null);
	}

	@Override
	public boolean equals(Object obj) {
		// The same reference matches at once, skipping the field walk.
		if (this == obj) {
			return true;
		}
		// instanceof also rejects null, and because Profile is final, no subclass can make the
		// comparison asymmetric.
		if (!(obj instanceof Profile)) {
			return false;
		}
		Profile other = (Profile) obj;
		// Intrinsics.areEqual treats two nulls as equal and one null as unequal; otherwise the
		// left value's equals decides. The first mismatch in declaration order returns false.
		if (!Intrinsics.areEqual(accNo, other.accNo)) {
			return false;
		}
		// Flags are plain boolean comparisons, so two profiles with equal values but different
		// Specified flags are unequal.
		if (accNoSpecified != other.accNoSpecified) {
			return false;
		}
		if (additionalAttributesSpecified != other.additionalAttributesSpecified) {
			return false;
		}
		// List equality compares elements position by position with the element type's equals, so
		// the same entries in another order make two profiles unequal.
		if (!Intrinsics.areEqual(address, other.address)) {
			return false;
		}
		if (addressSpecified != other.addressSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(assignment, other.assignment)) {
			return false;
		}
		if (assignmentSpecified != other.assignmentSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(audits, other.audits)) {
			return false;
		}
		if (auditsSpecified != other.auditsSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(balances, other.balances)) {
			return false;
		}
		if (balancesSpecified != other.balancesSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(cardNumber, other.cardNumber)) {
			return false;
		}
		if (cardNumberSpecified != other.cardNumberSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(commPref, other.commPref)) {
			return false;
		}
		if (commPrefSpecified != other.commPrefSpecified) {
			return false;
		}
		if (companyNameSpecified != other.companyNameSpecified) {
			return false;
		}
		// The string fields are never null, but areEqual is used for them anyway, the same as for
		// the nullable fields.
		if (!Intrinsics.areEqual(dateOfBirth, other.dateOfBirth)) {
			return false;
		}
		if (!Intrinsics.areEqual(description, other.description)) {
			return false;
		}
		if (descriptionSpecified != other.descriptionSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(dynamicAttributes, other.dynamicAttributes)) {
			return false;
		}
		if (dynamicAttributesSpecified != other.dynamicAttributesSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(eliteTierCode, other.eliteTierCode)) {
			return false;
		}
		if (eliteTierCodeSpecified != other.eliteTierCodeSpecified) {
			return false;
		}
		if (eliteTierExpirationDateSpecified != other.eliteTierExpirationDateSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(eliteTierLevel, other.eliteTierLevel)) {
			return false;
		}
		if (eliteTierLevelSpecified != other.eliteTierLevelSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(eliteTierName, other.eliteTierName)) {
			return false;
		}
		if (eliteTierNameSpecified != other.eliteTierNameSpecified) {
			return false;
		}
		if (eliteTiersAllSpecified != other.eliteTiersAllSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(enrollmentCode, other.enrollmentCode)) {
			return false;
		}
		if (enrollmentCodeSpecified != other.enrollmentCodeSpecified) {
			return false;
		}
		// The flag is compared here, in declaration order, while the expiryForecast list itself is
		// compared near the end.
		if (expiryForecastSpecified != other.expiryForecastSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(extAttributes, other.extAttributes)) {
			return false;
		}
		if (extAttributesSpecified != other.extAttributesSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(firstName, other.firstName)) {
			return false;
		}
		if (!Intrinsics.areEqual(gender, other.gender)) {
			return false;
		}
		if (genderSpecified != other.genderSpecified) {
			return false;
		}
		if (householdPrivilegesSpecified != other.householdPrivilegesSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(lastName, other.lastName)) {
			return false;
		}
		if (!Intrinsics.areEqual(login, other.login)) {
			return false;
		}
		if (loginSpecified != other.loginSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(middleName, other.middleName)) {
			return false;
		}
		if (middleNameSpecified != other.middleNameSpecified) {
			return false;
		}
		if (otherLoyaltyNumbersSpecified != other.otherLoyaltyNumbersSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(partnerCode, other.partnerCode)) {
			return false;
		}
		if (partnerCodeSpecified != other.partnerCodeSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(phones, other.phones)) {
			return false;
		}
		if (phonesSpecified != other.phonesSpecified) {
			return false;
		}
		if (positionInCompanySpecified != other.positionInCompanySpecified) {
			return false;
		}
		if (refferedBySpecified != other.refferedBySpecified) {
			return false;
		}
		if (suffixSpecified != other.suffixSpecified) {
			return false;
		}
		if (tagsSpecified != other.tagsSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(tandCAcceptDate, other.tandCAcceptDate)) {
			return false;
		}
		if (tandCAcceptDateSpecified != other.tandCAcceptDateSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(title, other.title)) {
			return false;
		}
		if (titleSpecified != other.titleSpecified) {
			return false;
		}
		if (!Intrinsics.areEqual(suffix, other.suffix)) {
			return false;
		}
		// The casts pick the Object overload of areEqual; the comparison works like the other list
		// checks.
		if (!Intrinsics.areEqual((Object) expiryForecast, (Object) other.expiryForecast)) {
			return false;
		}
		if (!Intrinsics.areEqual(eliteTierExpirationDate, other.eliteTierExpirationDate)) {
			return false;
		}
		// Reaching this point means every field matched. hashCode mixes the same field set, so
		// equal profiles get equal hashes.
		return true;
	}

	@Override
	public int hashCode() {
		// accNo needs no null check: the main constructor rejects a null for every String field
		// hashed below.
		int result = this.accNo.hashCode();
		// Each step multiplies the running value by 31 and adds the next field; booleans add 1 or
		// 0. Example: accNo hash h, accNoSpecified true and additionalAttributesSpecified false
		// give ((h*31+1)*31+0)*31 before address is added. int arithmetic wraps on overflow, so
		// negative results are normal.
		int hashCode = ((result * 31 + (this.accNoSpecified ? 1 : 0)) * 31
				+ (this.additionalAttributesSpecified ? 1 : 0)) * 31;
		// result is reused as scratch for each nullable member: its hashCode, or 0 when it is
		// null.
		List<Address2> address = this.address;
		if (address == null) {
			result = 0;
		} else {
			result = address.hashCode();
		}
		// The pending *31 from the previous step is already applied, so the member hash is simply
		// added before the next flag.
		int hashCode2 = ((hashCode + result) * 31
				+ (this.addressSpecified ? 1 : 0)) * 31;
		List<Assignment> assignment = this.assignment;
		if (assignment == null) {
			result = 0;
		} else {
			result = assignment.hashCode();
		}
		int hashCode3 = ((hashCode2 + result) * 31
				+ (this.assignmentSpecified ? 1 : 0)) * 31;
		Audits audits = this.audits;
		if (audits == null) {
			result = 0;
		} else {
			result = audits.hashCode();
		}
		int hashCode4 = ((hashCode3 + result) * 31
				+ (this.auditsSpecified ? 1 : 0)) * 31;
		List<Balance> balances = this.balances;
		if (balances == null) {
			result = 0;
		} else {
			result = balances.hashCode();
		}
		// Between nullable members, several non-null strings and flags are folded into one
		// expression. The nesting only preserves the multiply-by-31 order of the field sequence.
		int hashCode5 = ((((hashCode4 + result) * 31
				+ (this.balancesSpecified ? 1 : 0)) * 31
				+ this.cardNumber.hashCode()) * 31
				+ (this.cardNumberSpecified ? 1 : 0)) * 31;
		CommPref commPref = this.commPref;
		if (commPref == null) {
			result = 0;
		} else {
			result = commPref.hashCode();
		}
		// companyNameSpecified, dateOfBirth and description join here in the same order that
		// equals checks them.
		int hashCode6 = ((((((hashCode5 + result) * 31
				+ (this.commPrefSpecified ? 1 : 0)) * 31
				+ (this.companyNameSpecified ? 1 : 0)) * 31
				+ this.dateOfBirth.hashCode()) * 31
				+ this.description.hashCode()) * 31
				+ (this.descriptionSpecified ? 1 : 0)) * 31;
		List<DynamicAttribute> dynamicAttributes = this.dynamicAttributes;
		if (dynamicAttributes == null) {
			result = 0;
		} else {
			result = dynamicAttributes.hashCode();
		}
		// The elite-tier strings and flags run in declaration order.
		// eliteTierExpirationDateSpecified comes in here, while its string is the very last term.
		int hashCode7 = (((((((((((((hashCode6 + result) * 31
				+ (this.dynamicAttributesSpecified ? 1 : 0)) * 31
				+ this.eliteTierCode.hashCode()) * 31
				+ (this.eliteTierCodeSpecified ? 1 : 0)) * 31
				+ (this.eliteTierExpirationDateSpecified ? 1 : 0)) * 31
				+ this.eliteTierLevel.hashCode()) * 31
				+ (this.eliteTierLevelSpecified ? 1 : 0)) * 31
				+ this.eliteTierName.hashCode()) * 31
				+ (this.eliteTierNameSpecified ? 1 : 0)) * 31
				+ (this.eliteTiersAllSpecified ? 1 : 0)) * 31
				+ this.enrollmentCode.hashCode()) * 31
				+ (this.enrollmentCodeSpecified ? 1 : 0)) * 31
				+ (this.expiryForecastSpecified ? 1 : 0)) * 31;
		List<ExtAttribute> extAttributes = this.extAttributes;
		if (extAttributes == null) {
			result = 0;
		} else {
			result = extAttributes.hashCode();
		}
		// The name, login and partner fields are mixed in one chain, following equals exactly;
		// reordering terms would change every resulting hash.
		int hashCode8 = ((((((((((((((hashCode7 + result) * 31
				+ (this.extAttributesSpecified ? 1 : 0)) * 31
				+ this.firstName.hashCode()) * 31
				+ this.gender.hashCode()) * 31
				+ (this.genderSpecified ? 1 : 0)) * 31
				+ (this.householdPrivilegesSpecified ? 1 : 0)) * 31
				+ this.lastName.hashCode()) * 31
				+ this.login.hashCode()) * 31
				+ (this.loginSpecified ? 1 : 0)) * 31
				+ this.middleName.hashCode()) * 31
				+ (this.middleNameSpecified ? 1 : 0)) * 31
				+ (this.otherLoyaltyNumbersSpecified ? 1 : 0)) * 31
				+ this.partnerCode.hashCode()) * 31
				+ (this.partnerCodeSpecified ? 1 : 0)) * 31;
		List<Phone> phones = this.phones;
		if (phones == null) {
			result = 0;
		} else {
			result = phones.hashCode();
		}
		// Phones, then the remaining flags, then tandCAcceptDate, title and suffix, ending with
		// *31 so that expiryForecast can be added.
		int hashCode9 = (((((((((((hashCode8 + result) * 31
				+ (this.phonesSpecified ? 1 : 0)) * 31
				+ (this.positionInCompanySpecified ? 1 : 0)) * 31
				+ (this.refferedBySpecified ? 1 : 0)) * 31
				+ (this.suffixSpecified ? 1 : 0)) * 31
				+ (this.tagsSpecified ? 1 : 0)) * 31
				+ this.tandCAcceptDate.hashCode()) * 31
				+ (this.tandCAcceptDateSpecified ? 1 : 0)) * 31
				+ this.title.hashCode()) * 31
				+ (this.titleSpecified ? 1 : 0)) * 31
				+ this.suffix.hashCode()) * 31;
		// The expiryForecast hash comes near the end, matching equals; a null list adds 0 as with
		// the other members.
		List<ExpiryForecast> expiryForecast = this.expiryForecast;
		if (expiryForecast == null) {
			result = 0;
		} else {
			result = expiryForecast.hashCode();
		}
		// The final step has no trailing *31, so eliteTierExpirationDate's hash is added
		// unmultiplied.
		return ((hashCode9 + result) * 31) + this.eliteTierExpirationDate.hashCode();
	}

	@Override
	public String toString() {
		// Every field is copied to a local and then joined in one concatenation, named in
		// declaration order. Null members print as null, lists print through their own toString,
		// and values appear unaltered, including cardNumber and dateOfBirth.
		String accNo = this.accNo;
		boolean accNoSpecified = this.accNoSpecified;
		boolean additionalAttributesSpecified = this.additionalAttributesSpecified;
		List<Address2> address = this.address;
		boolean addressSpecified = this.addressSpecified;
		List<Assignment> assignment = this.assignment;
		boolean assignmentSpecified = this.assignmentSpecified;
		Audits audits = this.audits;
		boolean auditsSpecified = this.auditsSpecified;
		List<Balance> balances = this.balances;
		boolean balancesSpecified = this.balancesSpecified;
		String cardNumber = this.cardNumber;
		boolean cardNumberSpecified = this.cardNumberSpecified;
		CommPref commPref = this.commPref;
		boolean commPrefSpecified = this.commPrefSpecified;
		boolean companyNameSpecified = this.companyNameSpecified;
		String dateOfBirth = this.dateOfBirth;
		String description = this.description;
		boolean descriptionSpecified = this.descriptionSpecified;
		List<DynamicAttribute> dynamicAttributes = this.dynamicAttributes;
		boolean dynamicAttributesSpecified = this.dynamicAttributesSpecified;
		String eliteTierCode = this.eliteTierCode;
		boolean eliteTierCodeSpecified = this.eliteTierCodeSpecified;
		boolean eliteTierExpirationDateSpecified = this.eliteTierExpirationDateSpecified;
		String eliteTierLevel = this.eliteTierLevel;
		boolean eliteTierLevelSpecified = this.eliteTierLevelSpecified;
		String eliteTierName = this.eliteTierName;
		boolean eliteTierNameSpecified = this.eliteTierNameSpecified;
		boolean eliteTiersAllSpecified = this.eliteTiersAllSpecified;
		String enrollmentCode = this.enrollmentCode;
		boolean enrollmentCodeSpecified = this.enrollmentCodeSpecified;
		boolean expiryForecastSpecified = this.expiryForecastSpecified;
		List<ExtAttribute> extAttributes = this.extAttributes;
		boolean extAttributesSpecified = this.extAttributesSpecified;
		String firstName = this.firstName;
		String gender = this.gender;
		boolean genderSpecified = this.genderSpecified;
		boolean householdPrivilegesSpecified = this.householdPrivilegesSpecified;
		String lastName = this.lastName;
		String login = this.login;
		boolean loginSpecified = this.loginSpecified;
		String middleName = this.middleName;
		boolean middleNameSpecified = this.middleNameSpecified;
		boolean otherLoyaltyNumbersSpecified = this.otherLoyaltyNumbersSpecified;
		String partnerCode = this.partnerCode;
		boolean partnerCodeSpecified = this.partnerCodeSpecified;
		List<Phone> phones = this.phones;
		boolean phonesSpecified = this.phonesSpecified;
		boolean positionInCompanySpecified = this.positionInCompanySpecified;
		boolean refferedBySpecified = this.refferedBySpecified;
		boolean suffixSpecified = this.suffixSpecified;
		boolean tagsSpecified = this.tagsSpecified;
		String tandCAcceptDate = this.tandCAcceptDate;
		boolean tandCAcceptDateSpecified = this.tandCAcceptDateSpecified;
		String title = this.title;
		boolean titleSpecified = this.titleSpecified;
		String suffix = this.suffix;
		List<ExpiryForecast> expiryForecast = this.expiryForecast;
		String eliteTierExpirationDate = this.eliteTierExpirationDate;
		// The closing ')' is a char, which string concatenation appends as one character.
		return "Profile(accNo=" + accNo + ", accNoSpecified=" + accNoSpecified + ", additionalAttributesSpecified=" + additionalAttributesSpecified + ", address=" + address + ", addressSpecified=" + addressSpecified + ", assignment=" + assignment + ", assignmentSpecified=" + assignmentSpecified + ", audits=" + audits + ", auditsSpecified=" + auditsSpecified + ", balances=" + balances + ", balancesSpecified=" + balancesSpecified + ", cardNumber=" + cardNumber + ", cardNumberSpecified=" + cardNumberSpecified + ", commPref=" + commPref + ", commPrefSpecified=" + commPrefSpecified + ", companyNameSpecified=" + companyNameSpecified + ", dateOfBirth=" + dateOfBirth + ", description=" + description + ", descriptionSpecified=" + descriptionSpecified + ", dynamicAttributes=" + dynamicAttributes + ", dynamicAttributesSpecified=" + dynamicAttributesSpecified + ", eliteTierCode=" + eliteTierCode + ", eliteTierCodeSpecified=" + eliteTierCodeSpecified + ", eliteTierExpirationDateSpecified=" + eliteTierExpirationDateSpecified + ", eliteTierLevel=" + eliteTierLevel + ", eliteTierLevelSpecified=" + eliteTierLevelSpecified + ", eliteTierName=" + eliteTierName + ", eliteTierNameSpecified=" + eliteTierNameSpecified + ", eliteTiersAllSpecified=" + eliteTiersAllSpecified + ", enrollmentCode=" + enrollmentCode + ", enrollmentCodeSpecified=" + enrollmentCodeSpecified + ", expiryForecastSpecified=" + expiryForecastSpecified + ", extAttributes=" + extAttributes + ", extAttributesSpecified=" + extAttributesSpecified + ", firstName=" + firstName + ", gender=" + gender + ", genderSpecified=" + genderSpecified + ", householdPrivilegesSpecified=" + householdPrivilegesSpecified + ", lastName=" + lastName + ", login=" + login + ", loginSpecified=" + loginSpecified + ", middleName=" + middleName + ", middleNameSpecified=" + middleNameSpecified + ", otherLoyaltyNumbersSpecified=" + otherLoyaltyNumbersSpecified + ", partnerCode=" + partnerCode + ", partnerCodeSpecified=" + partnerCodeSpecified + ", phones=" + phones + ", phonesSpecified=" + phonesSpecified + ", positionInCompanySpecified=" + positionInCompanySpecified + ", refferedBySpecified=" + refferedBySpecified + ", suffixSpecified=" + suffixSpecified + ", tagsSpecified=" + tagsSpecified + ", tandCAcceptDate=" + tandCAcceptDate + ", tandCAcceptDateSpecified=" + tandCAcceptDateSpecified + ", title=" + title + ", titleSpecified=" + titleSpecified + ", suffix=" + suffix + ", expiryForecast=" + expiryForecast + ", eliteTierExpirationDate=" + eliteTierExpirationDate + ')';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The label "out" is only the name reported if parcel is null; the method then fails
		// before writing anything.
		Intrinsics.checkNotNullParameter(parcel, "out");
		parcel.writeString(this.accNo);
		// Booleans travel as ints 1 or 0; the reader treats any non-zero int as true.
		parcel.writeInt(this.accNoSpecified ? 1 : 0);
		parcel.writeInt(this.additionalAttributesSpecified ? 1 : 0);
		List<Address2> address = this.address;
		// Layout for a nullable list: a lone 0 when null; otherwise 1, the size, then each entry
		// through its own writeToParcel. Example: two addresses write 1, 2, entry, entry; an empty
		// list writes 1, 0; null writes 0.
		if (address == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(address.size());
			for (Address2 entry : address) {
				// The flags argument i is passed to each entry unchanged.
				entry.writeToParcel(parcel, i);
			}
		}
		parcel.writeInt(this.addressSpecified ? 1 : 0);
		List<Assignment> assignment = this.assignment;
		if (assignment == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(assignment.size());
			for (Assignment entry : assignment) {
				entry.writeToParcel(parcel, i);
			}
		}
		parcel.writeInt(this.assignmentSpecified ? 1 : 0);
		Audits audits = this.audits;
		// Single nullable objects use the same presence int but no count.
		if (audits == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			audits.writeToParcel(parcel, i);
		}
		parcel.writeInt(this.auditsSpecified ? 1 : 0);
		List<Balance> balances = this.balances;
		if (balances == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(balances.size());
			for (Balance entry : balances) {
				entry.writeToParcel(parcel, i);
			}
		}
		parcel.writeInt(this.balancesSpecified ? 1 : 0);
		// Strings are written with writeString and read back with readString, with no separate
		// presence int.
		parcel.writeString(this.cardNumber);
		parcel.writeInt(this.cardNumberSpecified ? 1 : 0);
		CommPref commPref = this.commPref;
		if (commPref == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			commPref.writeToParcel(parcel, i);
		}
		parcel.writeInt(this.commPrefSpecified ? 1 : 0);
		parcel.writeInt(this.companyNameSpecified ? 1 : 0);
		// dateOfBirth and description sit back to back with no flag between them, so the reader
		// must take two strings in a row here.
		parcel.writeString(this.dateOfBirth);
		parcel.writeString(this.description);
		parcel.writeInt(this.descriptionSpecified ? 1 : 0);
		List<DynamicAttribute> dynamicAttributes = this.dynamicAttributes;
		if (dynamicAttributes == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(dynamicAttributes.size());
			for (DynamicAttribute entry : dynamicAttributes) {
				entry.writeToParcel(parcel, i);
			}
		}
		parcel.writeInt(this.dynamicAttributesSpecified ? 1 : 0);
		parcel.writeString(this.eliteTierCode);
		parcel.writeInt(this.eliteTierCodeSpecified ? 1 : 0);
		// eliteTierExpirationDateSpecified is written here, far from eliteTierExpirationDate at
		// the end; createFromParcel keeps the same split.
		parcel.writeInt(this.eliteTierExpirationDateSpecified ? 1 : 0);
		parcel.writeString(this.eliteTierLevel);
		parcel.writeInt(this.eliteTierLevelSpecified ? 1 : 0);
		parcel.writeString(this.eliteTierName);
		parcel.writeInt(this.eliteTierNameSpecified ? 1 : 0);
		parcel.writeInt(this.eliteTiersAllSpecified ? 1 : 0);
		parcel.writeString(this.enrollmentCode);
		parcel.writeInt(this.enrollmentCodeSpecified ? 1 : 0);
		// The expiryForecastSpecified flag goes here, not beside its list, which is written near
		// the end.
		parcel.writeInt(this.expiryForecastSpecified ? 1 : 0);
		List<ExtAttribute> extAttributes = this.extAttributes;
		if (extAttributes == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(extAttributes.size());
			for (ExtAttribute entry : extAttributes) {
				entry.writeToParcel(parcel, i);
			}
		}
		parcel.writeInt(this.extAttributesSpecified ? 1 : 0);
		// firstName and gender are consecutive strings; only gender is followed by a flag.
		parcel.writeString(this.firstName);
		parcel.writeString(this.gender);
		parcel.writeInt(this.genderSpecified ? 1 : 0);
		parcel.writeInt(this.householdPrivilegesSpecified ? 1 : 0);
		parcel.writeString(this.lastName);
		parcel.writeString(this.login);
		parcel.writeInt(this.loginSpecified ? 1 : 0);
		parcel.writeString(this.middleName);
		parcel.writeInt(this.middleNameSpecified ? 1 : 0);
		parcel.writeInt(this.otherLoyaltyNumbersSpecified ? 1 : 0);
		parcel.writeString(this.partnerCode);
		parcel.writeInt(this.partnerCodeSpecified ? 1 : 0);
		List<Phone> phones = this.phones;
		if (phones == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(phones.size());
			for (Phone entry : phones) {
				entry.writeToParcel(parcel, i);
			}
		}
		parcel.writeInt(this.phonesSpecified ? 1 : 0);
		// A run of flags that have no value field, each as one int.
		parcel.writeInt(this.positionInCompanySpecified ? 1 : 0);
		parcel.writeInt(this.refferedBySpecified ? 1 : 0);
		parcel.writeInt(this.suffixSpecified ? 1 : 0);
		parcel.writeInt(this.tagsSpecified ? 1 : 0);
		parcel.writeString(this.tandCAcceptDate);
		parcel.writeInt(this.tandCAcceptDateSpecified ? 1 : 0);
		parcel.writeString(this.title);
		parcel.writeInt(this.titleSpecified ? 1 : 0);
		// suffix follows the title pair; after it comes expiryForecast, with no flag of its own at
		// this point.
		parcel.writeString(this.suffix);
		List<ExpiryForecast> expiryForecast = this.expiryForecast;
		if (expiryForecast == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(expiryForecast.size());
			for (ExpiryForecast entry : expiryForecast) {
				entry.writeToParcel(parcel, i);
			}
		}
		// The final write; createFromParcel reads this value last, after the expiryForecast list.
		parcel.writeString(this.eliteTierExpirationDate);
	}

	/**
	 * Every String parameter is checked for null first, and a null fails with that parameter's
	 * name. Lists, audits and commPref may be null. Arguments are stored without copying, so a
	 * list passed in stays shared with the caller.
	 */
	public Profile(String accNo, boolean accNoSpecified, boolean additionalAttributesSpecified, List<Address2> address, boolean addressSpecified, List<Assignment> assignment, boolean assignmentSpecified, Audits audits, boolean auditsSpecified, List<Balance> balances, boolean balancesSpecified, String cardNumber, boolean cardNumberSpecified, CommPref commPref, boolean commPrefSpecified, boolean companyNameSpecified, String dateOfBirth, String description, boolean descriptionSpecified, List<DynamicAttribute> dynamicAttributes, boolean dynamicAttributesSpecified, String eliteTierCode, boolean eliteTierCodeSpecified, boolean eliteTierExpirationDateSpecified, String eliteTierLevel, boolean eliteTierLevelSpecified, String eliteTierName, boolean eliteTierNameSpecified, boolean eliteTiersAllSpecified, String enrollmentCode, boolean enrollmentCodeSpecified, boolean expiryForecastSpecified, List<ExtAttribute> extAttributes, boolean extAttributesSpecified, String firstName, String gender, boolean genderSpecified, boolean householdPrivilegesSpecified, String lastName, String login, boolean loginSpecified, String middleName, boolean middleNameSpecified, boolean otherLoyaltyNumbersSpecified, String partnerCode, boolean partnerCodeSpecified, List<Phone> phones, boolean phonesSpecified, boolean positionInCompanySpecified, boolean refferedBySpecified, boolean suffixSpecified, boolean tagsSpecified, String tandCAcceptDate, boolean tandCAcceptDateSpecified, String title, boolean titleSpecified, String suffix, List<ExpiryForecast> expiryForecast, String eliteTierExpirationDate) {
		// All checks run before any assignment, so a failing call leaves no partly built object.
		Intrinsics.checkNotNullParameter(accNo, "accNo");
		Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
		Intrinsics.checkNotNullParameter(dateOfBirth, "dateOfBirth");
		Intrinsics.checkNotNullParameter(description, "description");
		Intrinsics.checkNotNullParameter(eliteTierCode, "eliteTierCode");
		Intrinsics.checkNotNullParameter(eliteTierLevel, "eliteTierLevel");
		Intrinsics.checkNotNullParameter(eliteTierName, "eliteTierName");
		Intrinsics.checkNotNullParameter(enrollmentCode, "enrollmentCode");
		Intrinsics.checkNotNullParameter(firstName, "firstName");
		Intrinsics.checkNotNullParameter(gender, "gender");
		Intrinsics.checkNotNullParameter(lastName, "lastName");
		Intrinsics.checkNotNullParameter(login, "login");
		Intrinsics.checkNotNullParameter(middleName, "middleName");
		Intrinsics.checkNotNullParameter(partnerCode, "partnerCode");
		Intrinsics.checkNotNullParameter(tandCAcceptDate, "tandCAcceptDate");
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(suffix, "suffix");
		Intrinsics.checkNotNullParameter(eliteTierExpirationDate, "eliteTierExpirationDate");
		// Assignments follow the parameter order, which is also the order of the parcel layout and
		// of equals.
		this.accNo = accNo;
		this.accNoSpecified = accNoSpecified;
		this.additionalAttributesSpecified = additionalAttributesSpecified;
		this.address = address;
		this.addressSpecified = addressSpecified;
		this.assignment = assignment;
		this.assignmentSpecified = assignmentSpecified;
		this.audits = audits;
		this.auditsSpecified = auditsSpecified;
		this.balances = balances;
		this.balancesSpecified = balancesSpecified;
		this.cardNumber = cardNumber;
		this.cardNumberSpecified = cardNumberSpecified;
		this.commPref = commPref;
		this.commPrefSpecified = commPrefSpecified;
		this.companyNameSpecified = companyNameSpecified;
		this.dateOfBirth = dateOfBirth;
		this.description = description;
		this.descriptionSpecified = descriptionSpecified;
		this.dynamicAttributes = dynamicAttributes;
		this.dynamicAttributesSpecified = dynamicAttributesSpecified;
		this.eliteTierCode = eliteTierCode;
		this.eliteTierCodeSpecified = eliteTierCodeSpecified;
		this.eliteTierExpirationDateSpecified = eliteTierExpirationDateSpecified;
		this.eliteTierLevel = eliteTierLevel;
		this.eliteTierLevelSpecified = eliteTierLevelSpecified;
		this.eliteTierName = eliteTierName;
		this.eliteTierNameSpecified = eliteTierNameSpecified;
		this.eliteTiersAllSpecified = eliteTiersAllSpecified;
		this.enrollmentCode = enrollmentCode;
		this.enrollmentCodeSpecified = enrollmentCodeSpecified;
		this.expiryForecastSpecified = expiryForecastSpecified;
		this.extAttributes = extAttributes;
		this.extAttributesSpecified = extAttributesSpecified;
		this.firstName = firstName;
		this.gender = gender;
		this.genderSpecified = genderSpecified;
		this.householdPrivilegesSpecified = householdPrivilegesSpecified;
		this.lastName = lastName;
		this.login = login;
		this.loginSpecified = loginSpecified;
		this.middleName = middleName;
		this.middleNameSpecified = middleNameSpecified;
		this.otherLoyaltyNumbersSpecified = otherLoyaltyNumbersSpecified;
		this.partnerCode = partnerCode;
		this.partnerCodeSpecified = partnerCodeSpecified;
		this.phones = phones;
		this.phonesSpecified = phonesSpecified;
		this.positionInCompanySpecified = positionInCompanySpecified;
		this.refferedBySpecified = refferedBySpecified;
		this.suffixSpecified = suffixSpecified;
		this.tagsSpecified = tagsSpecified;
		this.tandCAcceptDate = tandCAcceptDate;
		this.tandCAcceptDateSpecified = tandCAcceptDateSpecified;
		this.title = title;
		this.titleSpecified = titleSpecified;
		this.suffix = suffix;
		this.expiryForecast = expiryForecast;
		this.eliteTierExpirationDate = eliteTierExpirationDate;
	}

	/* Each set bit in firstMask/secondMask replaces the matching argument with its default value. */
	public Profile(String accNo, boolean accNoSpecified, boolean additionalAttributesSpecified, List address, boolean addressSpecified, List assignment, boolean assignmentSpecified, Audits audits, boolean auditsSpecified, List balances, boolean balancesSpecified, String cardNumber, boolean cardNumberSpecified, CommPref commPref, boolean commPrefSpecified, boolean companyNameSpecified, String dateOfBirth, String description, boolean descriptionSpecified, List dynamicAttributes, boolean dynamicAttributesSpecified, String eliteTierCode, boolean eliteTierCodeSpecified, boolean eliteTierExpirationDateSpecified, String eliteTierLevel, boolean eliteTierLevelSpecified, String eliteTierName, boolean eliteTierNameSpecified, boolean eliteTiersAllSpecified, String enrollmentCode, boolean enrollmentCodeSpecified, boolean expiryForecastSpecified, List extAttributes, boolean extAttributesSpecified, String firstName, String gender, boolean genderSpecified, boolean householdPrivilegesSpecified, String lastName, String login, boolean loginSpecified, String middleName, boolean middleNameSpecified, boolean otherLoyaltyNumbersSpecified, String partnerCode, boolean partnerCodeSpecified, List phones, boolean phonesSpecified, boolean positionInCompanySpecified, boolean refferedBySpecified, boolean suffixSpecified, boolean tagsSpecified, String tandCAcceptDate, boolean tandCAcceptDateSpecified, String title, boolean titleSpecified, String suffix, List expiryForecast, String eliteTierExpirationDate, int firstMask, int secondMask, DefaultConstructorMarker marker) {
		// Bits follow parameter order. firstMask bit 0 (1) covers accNo, up to bit 31 (0x80000000)
		// for expiryForecastSpecified; secondMask bit 0 covers extAttributes, up to bit 26
		// (0x4000000) for eliteTierExpirationDate. Defaults are "" for strings, a fresh ArrayList
		// for each list, null for audits and commPref, and false for flags. Example: firstMask 0x9
		// resets accNo and address only. The marker is never read; it just gives this constructor
		// a distinct signature.
		this((firstMask & 1) != 0 ? "" : accNo, (firstMask & 2) != 0 ? false : accNoSpecified, (firstMask & 4) != 0 ? false : additionalAttributesSpecified,
				(firstMask & 8) != 0 ? new ArrayList() : address, (firstMask & 0x10) != 0 ? false : addressSpecified,
				(firstMask & 0x20) != 0 ? new ArrayList() : assignment, (firstMask & 0x40) != 0 ? false : assignmentSpecified,
				(firstMask & 0x80) != 0 ? null : audits, (firstMask & 0x100) != 0 ? false : auditsSpecified,
				(firstMask & 0x200) != 0 ? new ArrayList() : balances, (firstMask & 0x400) != 0 ? false : balancesSpecified,
				(firstMask & 0x800) != 0 ? "" : cardNumber, (firstMask & 0x1000) != 0 ? false : cardNumberSpecified,
				(firstMask & 0x2000) != 0 ? null : commPref, (firstMask & 0x4000) != 0 ? false : commPrefSpecified,
				(firstMask & 0x8000) != 0 ? false : companyNameSpecified, (firstMask & 0x10000) != 0 ? "" : dateOfBirth,
				(firstMask & 0x20000) != 0 ? "" : description, (firstMask & 0x40000) != 0 ? false : descriptionSpecified,
				(firstMask & 0x80000) != 0 ? new ArrayList() : dynamicAttributes, (firstMask & 0x100000) != 0 ? false : dynamicAttributesSpecified,
				(firstMask & 0x200000) != 0 ? "" : eliteTierCode, (firstMask & 0x400000) != 0 ? false : eliteTierCodeSpecified,
				(firstMask & 0x800000) != 0 ? false : eliteTierExpirationDateSpecified, (firstMask & 0x1000000) != 0 ? "" : eliteTierLevel,
				(firstMask & 0x2000000) != 0 ? false : eliteTierLevelSpecified, (firstMask & 0x4000000) != 0 ? "" : eliteTierName,
				(firstMask & 0x8000000) != 0 ? false : eliteTierNameSpecified, (firstMask & 0x10000000) != 0 ? false : eliteTiersAllSpecified,
				(firstMask & 0x20000000) != 0 ? "" : enrollmentCode, (firstMask & 0x40000000) != 0 ? false : enrollmentCodeSpecified,
				(firstMask & 0x80000000) != 0 ? false : expiryForecastSpecified, (secondMask & 1) != 0 ? new ArrayList() : extAttributes,
				(secondMask & 2) != 0 ? false : extAttributesSpecified, (secondMask & 4) != 0 ? "" : firstName, (secondMask & 8) != 0 ? "" : gender,
				(secondMask & 0x10) != 0 ? false : genderSpecified, (secondMask & 0x20) != 0 ? false : householdPrivilegesSpecified,
				(secondMask & 0x40) != 0 ? "" : lastName, (secondMask & 0x80) != 0 ? "" : login, (secondMask & 0x100) != 0 ? false : loginSpecified,
				(secondMask & 0x200) != 0 ? "" : middleName, (secondMask & 0x400) != 0 ? false : middleNameSpecified,
				(secondMask & 0x800) != 0 ? false : otherLoyaltyNumbersSpecified, (secondMask & 0x1000) != 0 ? "" : partnerCode,
				(secondMask & 0x2000) != 0 ? false : partnerCodeSpecified, (secondMask & 0x4000) != 0 ? new ArrayList() : phones,
				(secondMask & 0x8000) != 0 ? false : phonesSpecified, (secondMask & 0x10000) != 0 ? false : positionInCompanySpecified,
				(secondMask & 0x20000) != 0 ? false : refferedBySpecified, (secondMask & 0x40000) != 0 ? false : suffixSpecified,
				(secondMask & 0x80000) != 0 ? false : tagsSpecified, (secondMask & 0x100000) != 0 ? "" : tandCAcceptDate,
				(secondMask & 0x200000) != 0 ? false : tandCAcceptDateSpecified, (secondMask & 0x400000) != 0 ? "" : title,
				(secondMask & 0x800000) != 0 ? false : titleSpecified, (secondMask & 0x1000000) != 0 ? "" : suffix,
				(secondMask & 0x2000000) != 0 ? new ArrayList() : expiryForecast,
				(secondMask & 0x4000000) != 0 ? "" : eliteTierExpirationDate);
	}

	/**
	 * Rebuilds a Profile by reading in exactly the order writeToParcel wrote; any mismatch shifts
	 * every later read.
	 */
	public static final class ProfileCreator implements Parcelable.Creator<Profile> {
		@Override
		public Profile createFromParcel(Parcel parcel) {
			// The label "parcel" names the argument in the failure raised when it is null.
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// readString can return null. For any String field, a null here makes the main
			// constructor throw instead of returning a profile.
			String accNo = parcel.readString();
			// Any non-zero int counts as true, matching the 1 or 0 that writeToParcel emits.
			boolean accNoSpecified = parcel.readInt() != 0;
			boolean additionalAttributesSpecified = parcel.readInt() != 0;
			ArrayList address;
			// 0 means the list was null. Otherwise a count follows, and that many entries are
			// built by the element type's CREATOR, each consuming its own data from the parcel.
			if (parcel.readInt() == 0) {
				address = null;
			} else {
				int size = parcel.readInt();
				// Pre-sized to the count read; a negative count makes the ArrayList constructor
				// throw IllegalArgumentException.
				address = new ArrayList(size);
				// The loop runs until i equals the count, so exactly size entries are consumed
				// before the next flag is read.
				for (int i = 0; i != size; i++) {
					address.add(Address2.CREATOR.createFromParcel(parcel));
				}
			}
			boolean addressSpecified = parcel.readInt() != 0;
			ArrayList assignment;
			if (parcel.readInt() == 0) {
				assignment = null;
			} else {
				int size = parcel.readInt();
				assignment = new ArrayList(size);
				for (int i = 0; i != size; i++) {
					assignment.add(Assignment.CREATOR.createFromParcel(parcel));
				}
			}
			boolean assignmentSpecified = parcel.readInt() != 0;
			// A presence int, then the object itself, with no count.
			Audits audits = parcel.readInt() == 0 ? null : Audits.CREATOR.createFromParcel(parcel);
			boolean auditsSpecified = parcel.readInt() != 0;
			ArrayList balances;
			if (parcel.readInt() == 0) {
				balances = null;
			} else {
				int size = parcel.readInt();
				balances = new ArrayList(size);
				for (int i = 0; i != size; i++) {
					balances.add(Balance.CREATOR.createFromParcel(parcel));
				}
			}
			boolean balancesSpecified = parcel.readInt() != 0;
			String cardNumber = parcel.readString();
			boolean cardNumberSpecified = parcel.readInt() != 0;
			// commPref uses the same single-object layout as audits.
			CommPref commPref = parcel.readInt() == 0 ? null : CommPref.CREATOR.createFromParcel(parcel);
			boolean commPrefSpecified = parcel.readInt() != 0;
			boolean companyNameSpecified = parcel.readInt() != 0;
			String dateOfBirth = parcel.readString();
			String description = parcel.readString();
			boolean descriptionSpecified = parcel.readInt() != 0;
			ArrayList dynamicAttributes;
			if (parcel.readInt() == 0) {
				dynamicAttributes = null;
			} else {
				int size = parcel.readInt();
				dynamicAttributes = new ArrayList(size);
				for (int i = 0; i != size; i++) {
					dynamicAttributes.add(DynamicAttribute.CREATOR.createFromParcel(parcel));
				}
			}
			boolean dynamicAttributesSpecified = parcel.readInt() != 0;
			String eliteTierCode = parcel.readString();
			boolean eliteTierCodeSpecified = parcel.readInt() != 0;
			boolean eliteTierExpirationDateSpecified = parcel.readInt() != 0;
			String eliteTierLevel = parcel.readString();
			boolean eliteTierLevelSpecified = parcel.readInt() != 0;
			String eliteTierName = parcel.readString();
			boolean eliteTierNameSpecified = parcel.readInt() != 0;
			boolean eliteTiersAllSpecified = parcel.readInt() != 0;
			String enrollmentCode = parcel.readString();
			boolean enrollmentCodeSpecified = parcel.readInt() != 0;
			// Read at the same position where writeToParcel put it, well before the expiryForecast
			// list.
			boolean expiryForecastSpecified = parcel.readInt() != 0;
			ArrayList extAttributes;
			if (parcel.readInt() == 0) {
				extAttributes = null;
			} else {
				int size = parcel.readInt();
				extAttributes = new ArrayList(size);
				for (int i = 0; i != size; i++) {
					extAttributes.add(ExtAttribute.CREATOR.createFromParcel(parcel));
				}
			}
			boolean extAttributesSpecified = parcel.readInt() != 0;
			// firstName and gender are read as two consecutive strings, mirroring the writer.
			String firstName = parcel.readString();
			String gender = parcel.readString();
			boolean genderSpecified = parcel.readInt() != 0;
			boolean householdPrivilegesSpecified = parcel.readInt() != 0;
			String lastName = parcel.readString();
			String login = parcel.readString();
			boolean loginSpecified = parcel.readInt() != 0;
			String middleName = parcel.readString();
			boolean middleNameSpecified = parcel.readInt() != 0;
			boolean otherLoyaltyNumbersSpecified = parcel.readInt() != 0;
			String partnerCode = parcel.readString();
			boolean partnerCodeSpecified = parcel.readInt() != 0;
			ArrayList phones;
			// Phones use the nullable-list layout; the flag that follows belongs to phones.
			if (parcel.readInt() == 0) {
				phones = null;
			} else {
				int size = parcel.readInt();
				phones = new ArrayList(size);
				for (int i = 0; i != size; i++) {
					phones.add(Phone.CREATOR.createFromParcel(parcel));
				}
			}
			boolean phonesSpecified = parcel.readInt() != 0;
			boolean positionInCompanySpecified = parcel.readInt() != 0;
			boolean refferedBySpecified = parcel.readInt() != 0;
			boolean suffixSpecified = parcel.readInt() != 0;
			boolean tagsSpecified = parcel.readInt() != 0;
			String tandCAcceptDate = parcel.readString();
			boolean tandCAcceptDateSpecified = parcel.readInt() != 0;
			String title = parcel.readString();
			boolean titleSpecified = parcel.readInt() != 0;
			// suffix is read directly after the title flag, with no flag of its own at this
			// position.
			String suffix = parcel.readString();
			ArrayList expiryForecast;
			if (parcel.readInt() == 0) {
				// The expiryForecast list comes directly after suffix, with no flag after it.
				expiryForecast = null;
			} else {
				int size = parcel.readInt();
				expiryForecast = new ArrayList(size);
				for (int i = 0; i != size; i++) {
					expiryForecast.add(ExpiryForecast.CREATOR.createFromParcel(parcel));
				}
			}
			// The last read; after it, the parcel position sits just past this Profile's data.
			String eliteTierExpirationDate = parcel.readString();
			// The values go through the checking constructor, so the list fields hold the
			// ArrayLists built above or null, never mask defaults.
			return new Profile(accNo, accNoSpecified, additionalAttributesSpecified, address, addressSpecified, assignment, assignmentSpecified, audits, auditsSpecified, balances, balancesSpecified, cardNumber, cardNumberSpecified, commPref, commPrefSpecified, companyNameSpecified, dateOfBirth, description, descriptionSpecified, dynamicAttributes, dynamicAttributesSpecified, eliteTierCode, eliteTierCodeSpecified, eliteTierExpirationDateSpecified, eliteTierLevel, eliteTierLevelSpecified, eliteTierName, eliteTierNameSpecified, eliteTiersAllSpecified, enrollmentCode, enrollmentCodeSpecified, expiryForecastSpecified, extAttributes, extAttributesSpecified, firstName, gender, genderSpecified, householdPrivilegesSpecified, lastName, login, loginSpecified, middleName, middleNameSpecified, otherLoyaltyNumbersSpecified, partnerCode, partnerCodeSpecified, phones, phonesSpecified, positionInCompanySpecified, refferedBySpecified, suffixSpecified, tagsSpecified, tandCAcceptDate, tandCAcceptDateSpecified, title, titleSpecified, suffix, expiryForecast, eliteTierExpirationDate);
		}

		@Override
		public Profile[] newArray(int i) {
			return new Profile[i];
		}
	}
}
