package com.solraren.proto.sessionreplay.v1;

import com.google.protobuf.GeneratedMessageLite;
import jg.J_2;
import xg.l_2;
import yg.t_2;

public final class RemovalMutationKtKt {

    /**
     * Starts from an empty builder, so fields that block does not set keep their protobuf
     * defaults.
     */
    public static final SessionRecordingV1.RemovalMutation _initializeremovalMutation(l_2<? super RemovalMutationKt.Dsl, J_2> block) {
        t_2.f(block, "block");
        RemovalMutationKt.Dsl.Companion companion = RemovalMutationKt.Dsl.Companion;
        SessionRecordingV1.RemovalMutation.Builder newBuilder = SessionRecordingV1.RemovalMutation.newBuilder();
        t_2.e(newBuilder, "newBuilder()");
        RemovalMutationKt.Dsl _create = companion._create(newBuilder);
        block.k(_create);
        return _create._build();
    }

    public static final SessionRecordingV1.RemovalMutation copy(SessionRecordingV1.RemovalMutation removalMutation, l_2<? super RemovalMutationKt.Dsl, J_2> block) {
        t_2.f(removalMutation, "<this>");
        t_2.f(block, "block");
        RemovalMutationKt.Dsl.Companion companion = RemovalMutationKt.Dsl.Companion;
        // toBuilder keeps every field of the receiver, so block only needs to set what should
        // differ. The receiver stays unchanged.
        GeneratedMessageLite.Builder builder = removalMutation.toBuilder();
        t_2.e(builder, "this.toBuilder()");
        RemovalMutationKt.Dsl _create = companion._create((SessionRecordingV1.RemovalMutation.Builder) builder);
        block.k(_create);
        // Built after block has had the Dsl, so its edits are in the result.
        return _create._build();
    }
}
