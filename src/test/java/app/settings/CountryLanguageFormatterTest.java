/*
 * Checks the shared CountryLanguageFormatter against AppPreferences. Language and country site
 * come from stored preference keys and fall back to defaults when the keys are absent. A language
 * list still yields the entries after one whose native name is blank.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;

/** The start picks the stored language and country site, else the defaults US and MA. */
@RunWith(RobolectricTestRunner.class)
public class CountryLanguageFormatterTest {
    @Test
    public void storedLanguageAndCountryWinOverDefaults() {
        // The preferences are initialised before the formatter's getters read them.
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        CountryLanguageFormatter formatter = CountryLanguageFormatter.instance;
        assertEquals("US", formatter.getLanguage());
        assertEquals("MA", formatter.getCountrySite());

        // commit writes at once, and the same instance then returns FR and GB, so the getters read
        // the preferences on each call.
        AppPreferences.INSTANCE.getPreferences().edit().putString("LANGUAGE", "FR").putString("COUNTRY_SITE", "GB").commit();
        assertEquals("FR", formatter.getLanguage());
        assertEquals("GB", formatter.getCountrySite());
    }

    @Test
    public void aLanguageWithoutNativeNameKeepsTheNextOnes() throws Exception {
        CountryLanguageFormatter formatter = CountryLanguageFormatter.instance;
        // Entry "1" has a blank nativeName. The lookup below checks that entry "2" is still
        // formatted and found by its code in the LANGUAGE_CODE field.
        String languages = formatter.formatLanguageList("{\"1\":{\"code\":\"ar\",\"name\":\"Arabic\",\"nativeName\":\"\"},\"2\":{\"code\":\"fr\",\"name\":\"French\",\"nativeName\":\"Français\"}}");
        assertEquals("Français", formatter.findLanguage("fr", languages, "LANGUAGE_CODE").getLangName());
    }
}
