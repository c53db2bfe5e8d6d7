package app.messaging.events;

import com.adobe.marketing.mobile.Event;

import java.util.Map;
import java.util.Objects;

import i2.DataReader;

/**
 * Reads fields of the "triggeredconsequence" map in an event; a missing level at any depth yields
 * the getter's default rather than an exception.
 */
public final class MessageEventsKt {

    /**
     * Returns the triggered consequence from the provided event
     */
    private static final Map<String, Object> getTriggeredConsequence(Event event) {
        // When o() is null nothing is read and null is returned, which the getters below turn into
        // their defaults.
        if (event.o() == null) {
            return null;
        }
        return DataReader.optTypedMap(Object.class, event.o(), "triggeredconsequence", null);
    }

    /**
     * Returns the type of consequence from triggered consequence of the provided event
     */
    private static final String getConsequenceType(Event event) {
        return DataReader.optString(getTriggeredConsequence(event), "type", null);
    }

    /**
     * Returns the content type from triggered consequence of the provided event
     */
    public static final String getContentType(Event event) {
        // Unlike the other string getters, this one defaults to an empty string rather than null.
        return DataReader.optString(getDetail(event), "contenttype", "");
    }

    /**
     * Returns the detail from triggered consequence of the provided event
     */
    private static final Map<String, Object> getDetail(Event event) {
        return DataReader.optTypedMap(Object.class, getTriggeredConsequence(event), "detail", null);
    }

    /**
     * Returns true if type of consequence from triggered consequence is PII, false otherwise.
     */
    public static final boolean isCollectPii(Event event) {
        // Objects.equals accepts a null type, so a missing consequence makes all three checks
        // false.
        return Objects.equals(getConsequenceType(event), "pii");
    }

    /**
     * Returns true if type of consequence from triggered consequence is URL, false otherwise.
     */
    public static final boolean isOpenUrl(Event event) {
        return Objects.equals(getConsequenceType(event), "url");
    }

    /**
     * Returns true if type of consequence from triggered consequence is POSTBACK, false otherwise.
     */
    public static final boolean isPostback(Event event) {
        return Objects.equals(getConsequenceType(event), "pb");
    }

    /**
     * Returns `templatebody` from detail of the consequence
     */
    public static final String getTemplateBody(Event event) {
        return DataReader.optString(getDetail(event), "templatebody", null);
    }

    /**
     * Returns `templateurl` from detail of the consequence
     */
    public static final String getTemplateUrl(Event event) {
        return DataReader.optString(getDetail(event), "templateurl", null);
    }

    /**
     * Returns `timeout` from detail of the consequence
     */
    public static final int getTimeout(Event event) {
        // Gives 0 when the detail or its "timeout" key is absent.
        return DataReader.optInt(getDetail(event), "timeout", 0);
    }

    /**
     * Returns `url` from detail of the consequence
     */
    public static final String getUrlToOpen(Event event) {
        return DataReader.optString(getDetail(event), "url", null);
    }
}
