package app.compose.reflect;

import androidx.compose.ui.node.LayoutNode;

import java.lang.reflect.InvocationTargetException;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DrawingKt {

    public static final Object draw(LayoutNode node, androidx.compose.ui.graphics.Canvas canvas) {
        return ComposeReflector.DrawNodeMethods.getDrawFunction().invoke(node, canvas);
    }

    /** Runs {@code block} on every node of the modifier chain, from head to tail. */
    public static final Object forEachNode(androidx.compose.ui.node.NodeChain chain, Function1<? super androidx.compose.ui.Modifier.Node, Unit> block)
            throws IllegalAccessException, InvocationTargetException {
        Object ok;
        // Newer builds iterate through the internal headToTail with the block. Older builds are
        // walked directly through the release-mangled head and child accessors.
        if (ComposeReflector.INSTANCE.isComposeAtLeast110()) {
            ok = ComposeReflector.ModifierChainMethods.INSTANCE.getHeadToTailMethod().invoke(chain, block);
        } else {
            // The walk stops at the first null child, and a null head runs the block zero times.
            for (androidx.compose.ui.Modifier.Node node = chain.getHead$ui_release(); node != null; node = node.getChild$ui_release()) {
                block.invoke(node);
            }
            // The manual walk returns Unit.INSTANCE, while the reflective path returns whatever headToTail
            // returns.
            ok = Unit.INSTANCE;
        }
        return ok;
    }
}
