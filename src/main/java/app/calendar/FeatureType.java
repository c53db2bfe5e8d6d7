/*
 * Enumerates feature kinds, each paired with a fixed string code that getCode returns. Several
 * codes differ from the constant name, for example TIME_TABLE maps to "TIMETABLE" and
 * FLIGHT_STATUS to "FLIGHT-STATUS".
 */
package app.calendar;

/**
 * This class represents feature types
 */
public enum FeatureType {
    FLIGHT_STATUS("FLIGHT-STATUS"), CHECK_IN("CHECK-IN"), SEARCH("SEARCH"), TRIP_DETAILS("TRIP-DETAILS"), ADD_SERVICES("ADD_SERVICES"), TIME_TABLE("TIMETABLE"), MY_TRIPS("MYTRIPS"), VIEW_PROFILE("VIEWPROFILE"), SELF_REACCOMODATION("SELF-REACCOMODATION"), SSO_LOGIN("SSO_LOGIN");

    private final String code;

    FeatureType(String code) {
        this.code = code;
    }

    /**
     * Getter method code
     *
     * @return String
     */
    public String getCode() {
        return code;
    }

}
