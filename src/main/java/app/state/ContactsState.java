package app.state;

import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Store slice: the last analytics event (key and data) for the analytics wrapper.
 */
public final class ContactsState {
    private String key;
    private Object value;

    public ContactsState(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** A set bit i of mask gives field i its default instead of the argument. */
    public ContactsState(String key, Object value, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? null : value);
    }

    public ContactsState withAnalyticsEvent(String key, Object value) {
        return new ContactsState(key, value);
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContactsState)) {
            return false;
        }
        ContactsState other = (ContactsState) o;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
