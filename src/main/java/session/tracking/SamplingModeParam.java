/*
 * Turns the sampling mode into the parameter pair 'rt', choosing the value by the mode's ordinal.
 */
package session.tracking;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import sampling.SamplingMode;

public final class SamplingModeParam implements ParamProvider {
    public final SamplingMode samplingMode;


    public SamplingModeParam(SamplingMode samplingMode) {
        Intrinsics.checkNotNullParameter(samplingMode, "samplingMode");
        this.samplingMode = samplingMode;
    }

    @Override
    public Pair<String, String> toParam() {
        // Ordinal 0 gives '5' and ordinal 1 gives '7'; any other ordinal throws
        // NoWhenBranchMatchedException, so an added mode constant needs its own branch here.
        int ordinal = this.samplingMode.ordinal();
        String value;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            value = "7";
        } else {
            value = "5";
        }
        return new Pair("rt", value);
    }
}
