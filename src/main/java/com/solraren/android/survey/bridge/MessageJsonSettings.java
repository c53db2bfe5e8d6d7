/*
 * Json builder setup for Message's Json instance: keys with no matching property are skipped
 * instead of failing decoding, and every other option keeps its Json.Default value.
 */
package com.solraren.android.survey.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

public final class MessageJsonSettings extends Lambda implements Function1 {
    public static final MessageJsonSettings INSTANCE = new MessageJsonSettings();
    public MessageJsonSettings() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        JsonBuilder jsonBuilder = (JsonBuilder) obj;
        jsonBuilder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
