package booking.model

import chrono.BirthDate
import com.google.gson.annotations.SerializedName

/** A traveler of an order or a customer profile (DX traveler): names, birth date, nationalities. */
class TravelerProfile {
    var id: String? = null
    var passengerTypeCode: String? = null
    var names: List<TravelerName>? = ArrayList()
    var dateOfBirth: BirthDate? = null
    var nationalityCountryCodes: List<String>? = null
}

/** One name of a traveler; isPreferred marks the name to show when there are several. */
class TravelerName {
    var title: String? = null
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    @SerializedName("isPreferred")
    var isIsPreferred: Boolean = false
}

/** A contact of a customer profile; the subclasses are the address, e-mail and phone contacts. */
abstract class Contact {
    var id: String? = null
    var category: ContactCategory? = null

    enum class ContactCategory { PERSONAL, BUSINESS }
}

/** A postal address of a customer; addresseeName is the name the post goes to. */
class ContactAddress : Contact() {
    var addresseeName: String? = null
    var lines: List<String>? = null
    var postalCode: String? = null
    var cityName: String? = null
    var stateCode: String? = null
    var countryCode: String? = null
}

class EmailContact : Contact() {
    var address: String? = null
    var purpose: ContactPurpose? = null

    enum class ContactPurpose { STANDARD, NOTIFICATION }
}

class PhoneContact : Contact() {
    var deviceType: DeviceType? = null
    var countryPhoneExtension: String? = null
    var number: String? = null
    var purpose: PhonePurpose? = null

    enum class PhonePurpose { STANDARD, NOTIFICATION }
    enum class DeviceType { MOBILE, LANDLINE, FAX }
}

/** A frequent flyer card: the loyalty programme's airline, the card number and the tier. */
class FrequentFlyerCard {
    var companyCode: String? = null
    var cardNumber: String? = null
    var tierLevel: String? = null
}
