package app.field;

/**
 * The fields of the sign-up and password forms. A field's name is also the key its value goes
 * under in the registration form's values (RegistrationSubmitter reads FIRST_NAME, EMAIL, ...).
 */
public enum FieldType {
    TITLE,
    FIRST_NAME,
    LAST_NAME,
    DATE_OF_BIRTH,
    GENDER,
    EMAIL,
    PASSWORD,
    COUNTRY_CODE,
    PHONE,
    SAFAR_FLAYER_ID
}
