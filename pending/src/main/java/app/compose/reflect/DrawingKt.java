package app.compose.reflect;

import compose.node.A_2;

import java.lang.reflect.InvocationTargetException;

import kotlin.Unit;

import xg.l_2;

public final class DrawingKt {

    public static final Object draw(A_2 node, W.j_2 canvas) {
        return ComposeReflector.DrawNodeMethods.getDrawFunction().o(node, canvas);
    }

    /** Runs {@code block} on every node of the modifier chain, from head to tail. */
    public static final Object forEachNode(androidx.compose.ui.node.a_2 chain, l_2<? super Q.g_2.c_2, Unit> block)
            throws IllegalAccessException, InvocationTargetException {
        Object ok;
        // Newer builds iterate through the internal headToTail with the block. Older builds are
        // walked directly through the release-mangled head and child accessors.
        if (ComposeReflector.INSTANCE.isComposeAtLeast110()) {
            ok = ComposeReflector.ModifierChainMethods.INSTANCE.getHeadToTailMethod().invoke(chain, block);
        } else {
            // The walk stops at the first null child, and a null head runs the block zero times.
            for (Q.g_2.c_2 node = chain.getHead$ui_release(); node != null; node = node.getChild$ui_release()) {
                block.k(node);
            }
            // The manual walk returns Unit.INSTANCE, while the reflective path returns whatever headToTail
            // returns.
            ok = Unit.INSTANCE;
        }
        return ok;
    }
}
