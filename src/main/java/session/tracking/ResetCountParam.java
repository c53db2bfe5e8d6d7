/*
 * Reports the public resetCount field as the pair 'rst', which is zero until something sets it.
 */
package session.tracking;

import kotlin.Pair;

public final class ResetCountParam implements ParamProvider {
    public long resetCount;

    public ResetCountParam() {
    }

    @Override
    public Pair<String, String> toParam() {
        return new Pair("rst", String.valueOf(this.resetCount));
    }
}
