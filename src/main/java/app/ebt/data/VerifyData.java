/*
 * Wraps one list of strings; equality compares it element by element, and a null list hashes to 0
 * and equals only another null list.
 */
package app.ebt.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyData {
    private List<String> data;

    public boolean equals(Object other) {
        return this == other || other instanceof VerifyData && Intrinsics.areEqual(this.data, ((VerifyData)other).data);
    }

    public int hashCode() {
        List<String> list = this.data;
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        return "VerifyData(data=" + this.data + ")";
    }
}
