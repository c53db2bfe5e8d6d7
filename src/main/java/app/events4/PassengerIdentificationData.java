/*
 * Action holding a passenger's last, first and middle names, date of birth, nationality and a map
 * from string keys to string lists. The constructor stores all six values as passed, with no
 * trimming or format check on the date or nationality strings.
 */
package app.events4;

import org.rekotlin.Action;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only lastName, firstName and the form map go through Intrinsics.checkNotNullParameter. middleName, dateOfBirth and
 * nationality skip that step, so they may be null and readers must allow for it.
 */
public final class PassengerIdentificationData implements Action {

    private final String lastName;

    private final String firstName;

    private final String middleName;

    private final String dateOfBirth;

    private final String nationality;

    private final Map<String, List<String>> identificationFormMap;

    public PassengerIdentificationData(String lastName, String firstName, String middleName, String dateOfBirth, String nationality, Map<String, ? extends List<String>> identificationFormMap) {
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        // The checks run in the order lastName, firstName, map, so when several are null the error
        // names lastName.
        Intrinsics.checkNotNullParameter(identificationFormMap, "identificationFormMap");
        this.lastName = lastName;
        this.firstName = firstName;
        this.middleName = middleName;
        this.dateOfBirth = dateOfBirth;
        this.nationality = nationality;
        // The double cast only changes the static type from a map with wildcard list values to
        // Map<String, List<String>>; the same map object is stored, so later changes the caller
        // makes show through getIdentificationFormMap.
        this.identificationFormMap = (Map<String, List<String>>) (Map) identificationFormMap;
    }

    public final String getDateOfBirth() {
        return dateOfBirth;
    }

    public final String getMiddleName() {
        return middleName;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getNationality() {
        return nationality;
    }

    public final Map<String, List<String>> getIdentificationFormMap() {
        return identificationFormMap;
    }

    public final String getLastName() {
        return lastName;
    }
}
