package app.registration2;

/**
 * Validatable field.
 */
public interface ValidityCheck {
    /**
     * @return Boolean indicating if the input data is valid
     */
    boolean isValid();
}
