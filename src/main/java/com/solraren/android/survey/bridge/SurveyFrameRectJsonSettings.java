/*
 * Json builder setup for SurveyFrameRect's Json instance: keys with no matching property are
 * skipped rather than failing decoding, and every other option keeps the value inherited from
 * Json.Default.
 */
package com.solraren.android.survey.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

public final class SurveyFrameRectJsonSettings extends Lambda implements Function1 {
    public static final SurveyFrameRectJsonSettings INSTANCE = new SurveyFrameRectJsonSettings();
    public SurveyFrameRectJsonSettings() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        JsonBuilder jsonBuilder = (JsonBuilder) obj;
        jsonBuilder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
