/*
 * Holds one ViewMaskingManager, checked for null at construction and exposed as a final field so
 * callers share the same instance.
 */
package app.masking;

import app.masking2.ViewMaskingManager;

import kotlin.jvm.internal.Intrinsics;

public final class MaskingStateHolder {

    public final ViewMaskingManager maskingStateManager;

    public MaskingStateHolder(ViewMaskingManager sessionReplayMaskingStateManager) {
        Intrinsics.checkNotNullParameter(sessionReplayMaskingStateManager, "sessionReplayMaskingStateManager");
        maskingStateManager = sessionReplayMaskingStateManager;
    }

}
