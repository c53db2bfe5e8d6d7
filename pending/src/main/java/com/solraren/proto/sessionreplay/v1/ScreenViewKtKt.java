package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import jg.J_2;
import xg.l_2;
import yg.t_2;

public final class ScreenViewKtKt {

    /**
     * Starts from an empty builder, so fields that block skips keep their protobuf defaults.
     */
    public static final SessionRecordingV1.ScreenView _initializescreenView(l_2<? super ScreenViewKt.Dsl, J_2> block) {
        t_2.f(block, "block");
        ScreenViewKt.Dsl.Companion companion = ScreenViewKt.Dsl.Companion;
        SessionRecordingV1.ScreenView.Builder newBuilder = SessionRecordingV1.ScreenView.newBuilder();
        t_2.e(newBuilder, "newBuilder()");
        ScreenViewKt.Dsl _create = companion._create(newBuilder);
        block.k(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.ScreenView copy(SessionRecordingV1.ScreenView screenView, l_2<? super ScreenViewKt.Dsl, J_2> block) {
        t_2.f(screenView, "<this>");
        t_2.f(block, "block");
        ScreenViewKt.Dsl.Companion companion = ScreenViewKt.Dsl.Companion;
        // The original keeps its values; only this builder copy is edited through the Dsl.
        GeneratedMessageLite.Builder builder = screenView.toBuilder();
        t_2.e(builder, "this.toBuilder()");
        // The cast holds because toBuilder on a ScreenView returns its own Builder type.
        ScreenViewKt.Dsl _create = companion._create((SessionRecordingV1.ScreenView.Builder) builder);
        block.k(_create);
        return _create._build();
    }
}
