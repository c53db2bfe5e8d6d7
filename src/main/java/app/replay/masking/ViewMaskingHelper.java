/*
 * Picks a downscaled copy of a view's bitmap for views marked sensitive and returns other bitmaps
 * unchanged. The copy's index in the recycled bitmap list depends on whether the view has a
 * masking override and on a remote feature flag.
 */
package app.replay.masking;

import remoteconfig.FeatureFlagUtils;

import replay.bitmap.RecyclableBitmapScale;

import android.graphics.Bitmap;

import app.masking2.MaskingRuleResolver;

import app.component.AppComponent;

import app.replay.snapshot.ViewState;

public final class ViewMaskingHelper {

    public final MaskingRuleResolver configuration;

    public ViewMaskingHelper(MaskingRuleResolver sessionReplayConfiguration) {
        this.configuration = sessionReplayConfiguration;
    }

    public final Bitmap maskBitmap(Bitmap viewBitmap, ViewState viewState, RecyclableBitmapScale recyclableBitmapScale) {
        // Boolean.TRUE.equals treats a null sensitivity as not sensitive, so the input bitmap
        // comes back as is.
        if (Boolean.TRUE.equals(viewState.isSensitive())) {
            int scaleFactor;
            if (viewState.getMaskingOverride() == null) {
                configuration.getClass();
                if (FeatureFlagUtils.isFeatureEnabled(AppComponent.getInstance(), "session_replay_harmonized_masking")) {
                    scaleFactor = 8;
                } else {
                    scaleFactor = 4;
                }

            } else {
                scaleFactor = 2;
            }
            // The index is capped at one below sampleSize: with sampleSize 5 and factor 8 the
            // index is 4, and with factor 2 it stays 2.
            int downscaleIndex = Math.min(scaleFactor, recyclableBitmapScale.sampleSize - 1);
            // If there is a scaled version of the view for the provided factor, we use it instead
            viewBitmap = recyclableBitmapScale.recycledBitmaps.get(downscaleIndex).getBitmap();
        }
        return viewBitmap;
    }
}
