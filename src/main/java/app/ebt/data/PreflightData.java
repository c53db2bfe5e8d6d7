/*
 * Wraps a single Protocol with equality, hashing and a text form that defer to it; a null protocol
 * hashes to 0 and equals only another wrapper whose protocol is null.
 */
package app.ebt.data;

import kotlin.jvm.internal.Intrinsics;

public final class PreflightData {
    private Protocol protocol;

    public final Protocol getProtocol() {
        return this.protocol;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof PreflightData && Intrinsics.areEqual(this.protocol, ((PreflightData)other).protocol);
    }

    public int hashCode() {
        Protocol protocol = this.protocol;
        return protocol != null ? protocol.hashCode() : 0;
    }

    public String toString() {
        return "PreflightData(protocol=" + this.protocol + ")";
    }
}
