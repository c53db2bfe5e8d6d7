/*
 * Lists five feedback categories, each pairing a numeric code string and a camelCase name with a
 * title fetched through RemoteConfig.Companion.getText.
 */
package app.tordalin;

import strings.RemoteConfig;

public enum RateUsCategory {
    FlightSearch 	("1", "flightSearch", RemoteConfig.Companion.getText("txt_rateus_category_1")),
    CheckIn 		("2", "checkIn", RemoteConfig.Companion.getText("txt_rateus_category_2")),
    FlightStatus 	("3", "flightStatus", RemoteConfig.Companion.getText( "txt_rateus_category_3")),
    ManageMyBooking ("4", "manageMyBooking", RemoteConfig.Companion.getText("txt_rateus_category_4")),
    Suggestions 	("5", "suggestions", RemoteConfig.Companion.getText("txt_rateus_category_5"))
    ;

    private final String code;
    private final String name;
    /**
     * Holds the text that getText returned for the listed key, not the key itself; it is read
     * once, when the enum class initializes.
     */
    private final String titleKey;

    RateUsCategory(String code, String name, String titleKey) {
        this.code = code;
        this.name = name;
        this.titleKey = titleKey;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getTitleKey() {
        return this.titleKey;
    }
}
