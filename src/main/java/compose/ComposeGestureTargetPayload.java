/*
 * Carries a compose node as a gesture target payload. Two payloads are equal exactly when their
 * nodes are equal, and the hash is the node's own hash, so payloads for the same node act as one
 * key in hash sets and maps.
 */
package compose;

import ui.gesture.GestureTarget;

import node.ComposeNode;

import kotlin.jvm.internal.Intrinsics;

public final class ComposeGestureTargetPayload implements GestureTarget.Payload {
    public final ComposeNode node;

    public ComposeGestureTargetPayload(ComposeNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        this.node = node;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComposeGestureTargetPayload)) {
            return false;
        }
        ComposeGestureTargetPayload that = (ComposeGestureTargetPayload) other;
        if (!Intrinsics.areEqual(this.node, that.node)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.node.hashCode();
    }

    @Override
    public final String toString() {
        return "ComposeGestureTargetPayload(node=" + this.node + ")";
    }
}
