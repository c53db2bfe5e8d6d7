/*
 * Offers two entry points for Crash messages that follow one sequence: get a builder, wrap it with
 * CrashKt.Dsl.Companion._create, invoke the block on that wrapper, then return its _build result.
 */
package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CrashKtKt {
    public static final SessionRecordingV1.Crash _initializecrash(Function1<? super CrashKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        CrashKt.Dsl.Companion companion = CrashKt.Dsl.Companion;
        // A fresh builder means the new message starts with no fields set, and the block supplies
        // them.
        SessionRecordingV1.Crash.Builder newBuilder = SessionRecordingV1.Crash.newBuilder();
        Intrinsics.checkNotNullExpressionValue(newBuilder, "newBuilder()");
        CrashKt.Dsl _create = companion._create(newBuilder);
        block.invoke(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.Crash copy(SessionRecordingV1.Crash crash, Function1<? super CrashKt.Dsl, Unit> block) {
        Intrinsics.checkNotNullParameter(crash, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        CrashKt.Dsl.Companion companion = CrashKt.Dsl.Companion;
        // Seeded from crash, so any field the block leaves alone keeps the value it has in crash.
        GeneratedMessageLite.Builder builder = crash.toBuilder();
        Intrinsics.checkNotNullExpressionValue(builder, "this.toBuilder()");
        CrashKt.Dsl _create = companion._create((SessionRecordingV1.Crash.Builder) builder);
        block.invoke(_create);
        return _create._build();
    }
}
