/*
 * Lists the stages of an update flow. The static ProgressMapper converts an UpdateState into the
 * stage of the same name.
 */
package app.boarding;

import app.ebt.data.UpdateState;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum UpdateStage {
    NFC_DETECTED,
    CONNECTING,
    UPDATING,
    VERIFYING,
    SUCCESS,
    ERROR;


    /**
     * This is the single shared mapper, built through the marker overload of its private
     * constructor.
     */
    public static final ProgressMapper INSTANCE = new ProgressMapper(null);

    public static final class ProgressMapper {
        private ProgressMapper() {
        }

        public ProgressMapper(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final UpdateStage toStage(UpdateState updateProgress) {
            // A null argument fails here, with an exception naming updateProgress, before the
            // switch runs.
            Intrinsics.checkNotNullParameter(updateProgress, "updateProgress");
            // Only CONNECTING, UPDATING, VERIFYING and SUCCESS map across. Any other value throws
            // NoWhenBranchMatchedException, so this method never returns NFC_DETECTED or ERROR.
            switch (updateProgress) {
                case CONNECTING:
                    return UpdateStage.CONNECTING;
                case UPDATING:
                    return UpdateStage.UPDATING;
                case VERIFYING:
                    return UpdateStage.VERIFYING;
                case SUCCESS:
                    return UpdateStage.SUCCESS;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
