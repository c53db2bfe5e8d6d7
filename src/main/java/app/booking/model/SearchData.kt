/*
 * Holds the whole state of a flight search form (trip type, airports, dates, passengers, cabin,
 * payment, multi-city legs, stopover and codes) and moves it between Android components as a
 * Parcelable. The secondary constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together. copyDeep gives an editable copy with fresh nested
 * objects, and isSameData decides whether two searches differ in the fields it checks.
 */
package app.booking.model

import android.os.Parcel
import android.os.Parcelable
import app.airport.Airport

/**
 * All properties are mutable vars, so the generated equals, hashCode and copy work on the current
 * values of the primary-constructor fields only.
 */
data class SearchData(
    var isInitialized: Boolean = false,
    var tripData: TabsData = TabsData(),
    var airportData: AirportData = AirportData(),
    var nearbyAirports: List<Airport>? = null,
    var calendarData: CalendarData = CalendarData(),
    var paxData: PaxData = PaxData(),
    var cabinData: CabinData = CabinData(),
    var paymentMethodData: PaymentMethodData = PaymentMethodData(),
    var flexibleDateData: FlexibleDateData = FlexibleDateData(),
    var containsOnlyRecentSearches: Boolean = false,
    var promoCode: String = "",
    var bookingMethod: String = "",
    var bannerName: String = "",
    var searchTimeInMillis: Long = 0L,
    var corporateCode: String = "",
    var isPayWithMilesChecked: Boolean = false,
    var multiCityList: ArrayList<MultiCityData> = ArrayList(),
    var multiCityListUpdatedPosition: Int = -1,
    var isCurrencyPrefChecked: Boolean = false,
    var preferredCurrency: String = "",
    var stopoverData: StopoverData? = null
) : Parcelable {
    // Form flags the search reducer sets (edited since load; the pricing toggle); not parcelled or compared.
    var isEdited: Boolean = false
    var isSelected: Boolean = false

    init {
        // A multi-city search always starts with two empty legs
        if (multiCityList.isEmpty()) {
            multiCityList.add(MultiCityData())
            multiCityList.add(MultiCityData())
        }
    }

    /**
     * Builds a copy whose nested objects come from their own copy helpers and whose multi-city
     * list is a new ArrayList of copied legs, so adding or removing legs on the copy leaves this
     * list alone. nearbyAirports is passed by reference, so both instances share that list.
     */
    fun copyDeep(): SearchData {
        return copy(
            tripData = tripData.deepCopy(),
            airportData = AirportData.`copy$default`(airportData, null, null, null, null, null, null, 63, null),
            nearbyAirports = nearbyAirports,
            calendarData = calendarData.deepCopy(),
            paxData = paxData.deepCopy(),
            cabinData = CabinData.`copy$default`(cabinData, 0, null, 0, 0, false, 31, null),
            paymentMethodData = PaymentMethodData.copyDefault(paymentMethodData, false, null, null, 7, null),
            flexibleDateData = FlexibleDateData.`copy$default`(flexibleDateData, false, false, 3, null),
            multiCityList = ArrayList(multiCityList.map { MultiCityData.`copyWith$default`(it, null, null, null, null, null, null, null, null, null, null, null, null, null, 0L, false, 32767, null) }),
            stopoverData = stopoverData?.let { StopoverData.`copy$default`(it, null, 0, 3, null) }
        )
    }

    // Compares only a subset of the fields; calendar data uses its own comparison
    fun isSameData(other: Any?): Boolean {
        // Fields left out of the comparison are bookingMethod, bannerName, searchTimeInMillis,
        // corporateCode, multiCityListUpdatedPosition, isCurrencyPrefChecked, preferredCurrency
        // and the two form flags, so changing only those still counts as the same data.
        if (this === other) return true
        // A null other gives a null class here, so null returns false. Any object that is not a
        // SearchData also returns false.
        if (javaClass != other?.javaClass) return false

        other as SearchData

        if (isInitialized != other.isInitialized) return false
        if (tripData != other.tripData) return false
        if (airportData != other.airportData) return false
        if (nearbyAirports != other.nearbyAirports) return false
        if (!calendarData.isSameData(other.calendarData)) return false
        if (paxData != other.paxData) return false
        if (cabinData != other.cabinData) return false
        if (flexibleDateData != other.flexibleDateData) return false
        if (containsOnlyRecentSearches != other.containsOnlyRecentSearches) return false
        if (multiCityList != other.multiCityList) return false
        if (paymentMethodData != other.paymentMethodData) return false
        if (isPayWithMilesChecked != other.isPayWithMilesChecked) return false
        if (promoCode != other.promoCode) return false
        if (stopoverData != other.stopoverData) return false

        return true
    }

    /**
     * Reads values in the same order writeToParcel writes them. A parcel with zero multi-city legs
     * still comes back with two empty legs, because the init block runs after these arguments are
     * read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        tripData = TabsData.CREATOR.createFromParcel(parcel),
        airportData = AirportData.CREATOR.createFromParcel(parcel),
        nearbyAirports = if(parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<Airport>(size).apply {
                repeat(size) {
                    add(Airport.CREATOR.createFromParcel(parcel))
                }
            }
        },
        calendarData = CalendarData.CREATOR.createFromParcel(parcel),
        paxData = PaxData.CREATOR.createFromParcel(parcel),
        cabinData = CabinData.CREATOR.createFromParcel(parcel),
        paymentMethodData = PaymentMethodData.CREATOR.createFromParcel(parcel),
        flexibleDateData = FlexibleDateData.CREATOR.createFromParcel(parcel),
        containsOnlyRecentSearches = parcel.readInt() != 0,
        promoCode = parcel.readString()!!,
        bookingMethod = parcel.readString()!!,
        bannerName = parcel.readString()!!,
        searchTimeInMillis = parcel.readLong(),
        corporateCode = parcel.readString()!!,
        isPayWithMilesChecked = parcel.readInt() != 0,
        multiCityList = parcel.readInt().let { size ->
            ArrayList<MultiCityData>(size).apply {
                repeat(size) {
                    add(MultiCityData.CREATOR.createFromParcel(parcel))
                }
            }
        },
        multiCityListUpdatedPosition = parcel.readInt(),
        isCurrencyPrefChecked = parcel.readInt() != 0,
        preferredCurrency = parcel.readString()!!,
        stopoverData = if(parcel.readInt() == 0) {
            null
        } else {
            StopoverData.CREATOR.createFromParcel(parcel)
        }
    )

    /**
     * Booleans are written as 1 or 0 because the reader converts with != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isInitialized) 1 else 0)
        tripData.writeToParcel(parcel, flags)
        airportData.writeToParcel(parcel, flags)
        // For example, two nearby airports write 1, then 2, then each airport's own fields. A null
        // list writes just 0.
        nearbyAirports.let {
            if(it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { airport ->
                    airport.writeToParcel(parcel, flags)
                }
            }
        }
        calendarData.writeToParcel(parcel, flags)
        paxData.writeToParcel(parcel, flags)
        cabinData.writeToParcel(parcel, flags)
        paymentMethodData.writeToParcel(parcel, flags)
        flexibleDateData.writeToParcel(parcel, flags)
        parcel.writeInt(if (containsOnlyRecentSearches) 1 else 0)
        parcel.writeString(promoCode)
        parcel.writeString(bookingMethod)
        parcel.writeString(bannerName)
        parcel.writeLong(searchTimeInMillis)
        parcel.writeString(corporateCode)
        parcel.writeInt(if (isPayWithMilesChecked) 1 else 0)
        // The size goes first so the reader knows how many legs to create before reading
        // multiCityListUpdatedPosition.
        parcel.writeInt(multiCityList.size)
        multiCityList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(multiCityListUpdatedPosition)
        parcel.writeInt(if (isCurrencyPrefChecked) 1 else 0)
        parcel.writeString(preferredCurrency)
        stopoverData.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable creator through a static field named CREATOR, which this named
     * companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<SearchData> {
        override fun createFromParcel(parcel: Parcel): SearchData {
            return SearchData(parcel)
        }

        /**
         * Fills the array with nulls. The framework fills in the elements itself.
         */
        override fun newArray(size: Int): Array<SearchData?> {
            return arrayOfNulls(size)
        }
    }
}
