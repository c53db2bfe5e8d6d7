/*
 * Checks InputValidator's static form rules on edge cases: an empty string is not numeric but
 * leading zeros are, an address needs a domain after the @, and a single space does not count as
 * empty.
 */
package app.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    @Test
    public void formRulesRejectEmptyAndMalformedInput() {
        assertFalse(InputValidator.isNumeric(""));
        assertFalse(InputValidator.isNumeric("12a"));
        assertTrue(InputValidator.isNumeric("0123"));
        assertFalse(InputValidator.isValidEmail("member@"));
        assertTrue(InputValidator.isValidEmail("member@example.com"));
        assertFalse(InputValidator.isEmpty(" "));
    }
}
