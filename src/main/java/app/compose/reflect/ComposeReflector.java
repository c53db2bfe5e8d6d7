/*
 * Chooses, once, the name suffix that the Compose compiler puts on internal members, and resolves
 * those members by reflection using that suffix. The outer static block probes SemanticsNode for
 * getLayoutNode$ui and sets the suffix to "$ui" if it is found, else to "$ui_release". Nested
 * holder classes then look up their methods in their own static initializers through lookupMethod,
 * which appends the suffix. A missing method is logged and rethrown, so that holder class fails to
 * initialize and its Methods cannot be used. DrawNodeMethods also wraps one of two draw signatures
 * as a two-argument function.
 */
package app.compose.reflect;

import app.log.AppLog;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.DelegatingNode;

import java.lang.reflect.Method;

import kotlin.Result;
import kotlin.ResultKt;

import androidx.compose.ui.semantics.SemanticsNode;

import kotlin.jvm.functions.Function2;

public final class ComposeReflector {
    /**
     * Built before the static block runs; the empty constructor reads no static state, so
     * constructing it this early needs nothing else to be set.
     */
    public static final ComposeReflector INSTANCE = new ComposeReflector();

    private static final AppLog log = new AppLog("ComposeInternals");
    private static final boolean composeAtLeast110;
    /** Mangled-name suffix appended by the Compose compiler for internal functions. */
    private static final String ext;

    static {
        // The result holds either the found Method or a Kotlin Result.Failure wrapping the thrown
        // error, and only its kind is inspected.
        Object result;
        // The presence of getLayoutNode$ui on SemanticsNode decides the suffix for every later lookup, so
        // this probe must stay ahead of them.
        try {
            result = SemanticsNode.class.getDeclaredMethod("getLayoutNode$ui");
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // found is true only when getDeclaredMethod returned without throwing.
        boolean found = !(result instanceof Result.Failure);
        if (found) {
            log.debug("Using Compose >= 1.10.0");
        } else {
            log.debug("Using Compose < 1.10.0");
        }
        composeAtLeast110 = found;
        // For example, when the probe fails, a later lookup of getParent asks for
        // getParent$ui_release.
        ext = found ? "$ui" : "$ui_release";
    }

    private ComposeReflector() {}

    /**
     * Static entry point the nested holders use; it only forwards to the instance's findMethod.
     */
    public static final Method lookupMethod(ComposeReflector reflector, Class<?> clazz, String name, Class<?>... params) {
        return reflector.findMethod(clazz, name, params);
    }

    public static final String getExt() {
        return ext;
    }

    /**
     * Uses getDeclaredMethod, so the method must be declared on clazz itself rather than
     * inherited, and the parameter types must match exactly. On failure the error is logged with
     * the suffix and the class, then throwOnFailure rethrows it; otherwise the Method is returned.
     * The suffix is read at call time.
     */
    private Method findMethod(Class<?> clazz, String name, Class<?>... params) {
        Object result;
        try {
            result = clazz.getDeclaredMethod(name + ext, params);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            log.errorWithThrowable(failure, "Method not found (ext = " + ext + "): " + clazz.getSimpleName() + "." + name);
        }
        ResultKt.throwOnFailure(result);
        return (Method) result;
    }

    /**
     * Reports the probe's result; DrawingKt uses it to choose between a reflective headToTail call
     * and walking the chain by hand.
     */
    public final boolean isComposeAtLeast110() {
        return composeAtLeast110;
    }

    /** Reflects the internal accessor on the semantics node that returns its layout node. */
    public static final class LayoutNodeMethods {
        public static final LayoutNodeMethods INSTANCE = new LayoutNodeMethods();

        private static final Class<SemanticsNode> layoutNodeClass = SemanticsNode.class;

        /** `getLayoutNode` with the mangled suffix. */
        private static final Method layoutNodeGetter = ComposeReflector.lookupMethod(ComposeReflector.INSTANCE, SemanticsNode.class, "getLayoutNode");

        public static final int slotCount = 8;

        private LayoutNodeMethods() {}

        public final Method getLayoutNodeGetter() {
            return layoutNodeGetter;
        }
    }

    /** Reflects internal members on [LayoutNode]: parent, nodes, owner, children and draw. */
    public static final class DrawNodeMethods {
        public static final DrawNodeMethods INSTANCE = new DrawNodeMethods();

        private static final Class<LayoutNode> ownerClass = LayoutNode.class;

        /** `getParent` with the mangled suffix. */
        private static final Method parentGetter;

        /** `getNodes` with the mangled suffix. */
        private static final Method nodesGetter;

        /** `getOwner` with the mangled suffix. */
        private static final Method ownerGetter;

        /** `getChildren` with the mangled suffix. */
        private static final Method childrenGetter;

        /**
         * `draw(Canvas)` with the mangled suffix, or the variant that also takes a GraphicsLayer.
         * Throws if neither is found.
         */
        private static final Function2<LayoutNode, androidx.compose.ui.graphics.Canvas, Object> drawFunction;

        public static final int slotCount;

        static {
            // Each lookup can throw, which aborts this block and leaves the class unusable; the
            // draw method is resolved last.
            ComposeReflector reflector = ComposeReflector.INSTANCE;
            parentGetter = ComposeReflector.lookupMethod(reflector, LayoutNode.class, "getParent");
            nodesGetter = ComposeReflector.lookupMethod(reflector, LayoutNode.class, "getNodes");
            ownerGetter = ComposeReflector.lookupMethod(reflector, LayoutNode.class, "getOwner");
            childrenGetter = ComposeReflector.lookupMethod(reflector, LayoutNode.class, "getChildren");
            Object result;
            try {
                // First choice is draw taking only a Canvas, wrapped so that callers invoke it as
                // a two-argument function.
                Method m = LayoutNode.class.getDeclaredMethod("draw" + ComposeReflector.getExt(), androidx.compose.ui.graphics.Canvas.class);
                result = new DrawFunctionWithoutLayer(m);
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            // The fallback runs only when the first lookup failed. If the GraphicsLayer class or
            // this signature is also missing, the second error replaces the first and is the one
            // thrown below.
            if (result instanceof Result.Failure) {
                try {
                    Class<?> graphicsLayerClass = Class.forName("androidx.compose.ui.graphics.layer.GraphicsLayer");
                    Method m = ownerClass.getDeclaredMethod("draw" + ComposeReflector.getExt(), androidx.compose.ui.graphics.Canvas.class, graphicsLayerClass);
                    result = new DrawFunctionWithLayer(m);
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
            }
            // Throws the stored error when both lookups failed; otherwise the cast below is to one
            // of the two wrapper types.
            ResultKt.throwOnFailure(result);
            drawFunction = (Function2<LayoutNode, androidx.compose.ui.graphics.Canvas, Object>) result;
            slotCount = 8;
        }

        private DrawNodeMethods() {}

        public static final Function2<LayoutNode, androidx.compose.ui.graphics.Canvas, Object> getDrawFunction() {
            return drawFunction;
        }

        public final Method getChildrenGetter() {
            return childrenGetter;
        }

        public final Method getNodesGetter() {
            return nodesGetter;
        }

        public final Method getOwnerGetter() {
            return ownerGetter;
        }

        public final Method getParentGetter() {
            return parentGetter;
        }
    }

    /**
     * Reflects [androidx.compose.ui.node.NodeChain] (the modifier node chain) and
     * its head/tail traversal.
     */
    public static final class ModifierChainMethods {
        public static final ModifierChainMethods INSTANCE = new ModifierChainMethods();

        private static final Class<androidx.compose.ui.node.NodeChain> nodeClass = androidx.compose.ui.node.NodeChain.class;

        /** `getHead` with the mangled suffix. */
        private static final Method headGetter;

        /**
         * `headToTail(Function1)` with the mangled suffix.
         * Iterates the modifier chain from head to tail.
         */
        private static final Method headToTailMethod;

        public static final int slotCount;

        static {
            // Both lookups target NodeChain, and a failure in either leaves the class
            // uninitialized.
            ComposeReflector reflector = ComposeReflector.INSTANCE;
            headGetter = ComposeReflector.lookupMethod(reflector, androidx.compose.ui.node.NodeChain.class, "getHead");
            // The parameter type must be exactly Function1, or getDeclaredMethod will not match
            // headToTail.
            headToTailMethod = ComposeReflector.lookupMethod(reflector, androidx.compose.ui.node.NodeChain.class, "headToTail",
                    kotlin.jvm.functions.Function1.class);
            slotCount = 8;
        }

        private ModifierChainMethods() {}

        public final Method getHeadGetter() {
            return headGetter;
        }

        public final Method getHeadToTailMethod() {
            return headToTailMethod;
        }
    }

    /** Getter on [DelegatingNode] for the internal `delegate` property. */
    public static final class DelegateAccessor {
        public static final DelegateAccessor INSTANCE = new DelegateAccessor();
        private static final Class<DelegatingNode> delegateClass = DelegatingNode.class;
        /**
         * Resolved during class initialization, on first use of DelegateAccessor.
         */
        private static final Method delegateGetter = ComposeReflector.lookupMethod(ComposeReflector.INSTANCE, DelegatingNode.class, "getDelegate");
        public static final int slotCount = 8;

        private DelegateAccessor() {}

        public final Method getDelegateGetter() {
            return delegateGetter;
        }
    }
}
