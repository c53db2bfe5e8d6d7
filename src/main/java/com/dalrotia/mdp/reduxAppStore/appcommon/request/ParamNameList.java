/*
 * A fixed list of the eight query parameter names allowed for "type_my_trips" check-in URLs,
 * filled by the package-private constructor. The overrides route contains, indexOf, lastIndexOf
 * and remove through String-typed helpers, and a non-String argument, including null, gets false
 * or -1 without any search. size delegates to count, which reads the underlying ArrayList size.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.request;

import java.util.ArrayList;

public final class ParamNameList extends ArrayList<String> {
    ParamNameList() {
        add("language");
        add("identification");
        add("pnr");
        add("lname");
        add("fname");
        add("fltnum");
        add("depdate");
        add("fltcarrier");
    }

    public int count() {
        return super.size();
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return containsParam((String) obj);
    }

    public boolean containsParam(String str) {
        return super.contains(str);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return indexOfParam((String) obj);
    }

    public int indexOfParam(String str) {
        return super.indexOf(str);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return lastIndexOfParam((String) obj);
    }

    public int lastIndexOfParam(String str) {
        return super.lastIndexOf(str);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return removeParam((String) obj);
    }

    public boolean removeParam(String str) {
        return super.remove(str);
    }

    @Override
    public final int size() {
        return count();
    }
}
