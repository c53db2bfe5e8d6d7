package app.rules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import strings.RemoteConfig;

/** The JSON rule engine: and/or trees of uiFact / operator / constant, site-parameter or system-property conditions. */
@RunWith(RobolectricTestRunner.class)
public class RuleTest {

    private static Rule rule(String condition) throws Exception {
        return new Rule(new JSONObject("{\"rule\":\"r\",\"priority\":\"2\",\"result\":{\"card\":\"upgrade\"},\"condition\":" + condition + "}"));
    }

    @Test
    public void conditionsCompareFactsWithConstantsSiteParametersAndSystemProperties() throws Exception {
        RemoteConfig.saveSiteParams("{\"tierPoints\":\"1200\",\"upgradeThreshold\":\"1000\",\"market\":\"US\"}");
        // and/or tree over constants
        Rule rule = rule("{\"and\":[{\"uiFact\":\"market\",\"operator\":\"Equal\",\"constant\":\"US\"},"
                + "{\"or\":[{\"uiFact\":\"tierPoints\",\"operator\":\"lesserThan\",\"constant\":\"100\"},"
                + "{\"uiFact\":\"tierPoints\",\"operator\":\"greaterThanInclusive\",\"constant\":\"1200.0\"}]}]}");
        assertTrue(rule.evaluate());
        assertTrue(rule.getPriority() == 2);
        // right side from another site parameter, named by siteParameterKey
        assertTrue(rule("{\"uiFact\":\"tierPoints\",\"operator\":\"greaterThan\",\"siteParameterKey\":\"upgradeThreshold\"}").evaluate());
        assertFalse(rule("{\"uiFact\":\"upgradeThreshold\",\"operator\":\"greaterThan\",\"siteParameterKey\":\"tierPoints\"}").evaluate());
        // right side from the platform
        assertTrue(rule("{\"uiFact\":\"platformName\",\"operator\":\"notEqual\",\"systemProperty\":\"Platform\"}").evaluate());
        // a number compared with text does not match, and an unknown operator never does
        assertFalse(rule("{\"uiFact\":\"market\",\"operator\":\"greaterThan\",\"constant\":\"5\"}").evaluate());
        assertFalse(rule("{\"uiFact\":\"market\",\"operator\":\"contains\",\"constant\":\"US\"}").evaluate());
        assertTrue(rule("{\"uiFact\":\"market\",\"operator\":\"always\"}").evaluate());
    }
}
