package app.compose.reflect;

import app.log.AppLog;

import compose.node.A_2;
import compose.node.l_2;

import java.lang.reflect.Method;

import jg.s_2;
import jg.t_2;

import k0.k_2;

import xg.p_2;

public final class ComposeReflector {
    /**
     * INSTANCE and log are initialised before the static block, which uses log. Nested classes
     * reach ComposeReflector.INSTANCE, so the probe below has always run before their lookups.
     */
    public static final ComposeReflector INSTANCE = new ComposeReflector();

    private static final AppLog log = new AppLog("ComposeInternals");
    private static final boolean composeAtLeast110;
    /** Mangled-name suffix appended by the Compose compiler for internal functions. */
    private static final String ext;

    static {
        Object result;
        // The presence of getLayoutNode$ui on k_2 decides the suffix for every later lookup, so
        // this probe must stay ahead of them.
        try {
            result = s_2.b(k_2.class.getDeclaredMethod("getLayoutNode$ui"));
        } catch (Throwable e) {
            result = s_2.b(Intrinsics.areEqual(e));
        }
        boolean found = s_2.h(result);
        if (found) {
            log.debug("Using Compose >= 1.10.0");
        } else {
            log.debug("Using Compose < 1.10.0");
        }
        composeAtLeast110 = found;
        // Newer builds use "$ui" and older ones "$ui_release". findMethod appends this, so callers
        // pass plain names such as "getParent".
        ext = found ? "$ui" : "$ui_release";
    }

    private ComposeReflector() {}

    public static final Method lookupMethod(ComposeReflector reflector, Class<?> clazz, String name, Class<?>... params) {
        return reflector.findMethod(clazz, name, params);
    }

    public static final String getExt() {
        return ext;
    }

    /**
     * getDeclaredMethod needs exact parameter types and sees only members declared on clazz
     * itself, not inherited ones.
     */
    private Method findMethod(Class<?> clazz, String name, Class<?>... params) {
        Object result;
        try {
            result = s_2.b(clazz.getDeclaredMethod(name + ext, params));
        } catch (Throwable e) {
            result = s_2.b(Intrinsics.areEqual(e));
        }
        Throwable failure = s_2.e(result);
        if (failure != null) {
            // The log line names the suffix in use, so a wrong version guess shows up as a missing
            // method.
            log.error(failure, "Method not found (ext = " + ext + "): " + clazz.getSimpleName() + "." + name);
        }
        t_2.b(result);
        return (Method) result;
    }

    public final boolean isComposeAtLeast110() {
        return composeAtLeast110;
    }

    /** Reflects the internal accessor on the semantics node that returns its layout node. */
    public static final class LayoutNodeMethods {
        public static final LayoutNodeMethods INSTANCE = new LayoutNodeMethods();

        private static final Class<k_2> layoutNodeClass = k_2.class;

        /** `getLayoutNode` with the mangled suffix. */
        private static final Method layoutNodeGetter = ComposeReflector.lookupMethod(ComposeReflector.INSTANCE, k_2.class, "getLayoutNode");

        public static final int slotCount = 8;

        private LayoutNodeMethods() {}

        public final Method getLayoutNodeGetter() {
            return layoutNodeGetter;
        }
    }

    /** Reflects internal members on [A_2]: parent, nodes, owner, children and draw. */
    public static final class DrawNodeMethods {
        public static final DrawNodeMethods INSTANCE = new DrawNodeMethods();

        private static final Class<A_2> ownerClass = A_2.class;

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
        private static final p_2<A_2, W.j_2, Object> drawFunction;

        public static final int slotCount;

        static {
            // Each lookup runs once, when this holder class is first initialised. The getters only
            // return the cached Method.
            ComposeReflector reflector = ComposeReflector.INSTANCE;
            parentGetter = ComposeReflector.lookupMethod(reflector, A_2.class, "getParent");
            nodesGetter = ComposeReflector.lookupMethod(reflector, A_2.class, "getNodes");
            ownerGetter = ComposeReflector.lookupMethod(reflector, A_2.class, "getOwner");
            childrenGetter = ComposeReflector.lookupMethod(reflector, A_2.class, "getChildren");
            Object result;
            try {
                // The canvas-only draw is tried first. The variant with a GraphicsLayer is tried
                // only if this one is missing, so the first wins when both exist.
                Method m = A_2.class.getDeclaredMethod("draw" + ComposeReflector.getExt(), W.j_2.class);
                result = s_2.b(new DrawFunctionWithoutLayer(m));
            } catch (Throwable e) {
                result = s_2.b(Intrinsics.areEqual(e));
            }
            if (s_2.e(result) != null) {
                try {
                    // GraphicsLayer is loaded by name, because the two-parameter draw exists only
                    // where that class does.
                    Class<?> graphicsLayerClass = Class.forName("androidx.compose.ui.graphics.layer.GraphicsLayer");
                    Method m = ownerClass.getDeclaredMethod("draw" + ComposeReflector.getExt(), W.j_2.class, graphicsLayerClass);
                    result = s_2.b(new DrawFunctionWithLayer(m));
                } catch (Throwable e) {
                    result = s_2.b(Intrinsics.areEqual(e));
                }
            }
            t_2.b(result);
            drawFunction = (p_2<A_2, W.j_2, Object>) result;
            slotCount = 8;
        }

        private DrawNodeMethods() {}

        public static final p_2<A_2, W.j_2, Object> getDrawFunction() {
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
     * Reflects [androidx.compose.ui.node.a_2] (the modifier node chain) and
     * its head/tail traversal.
     */
    public static final class ModifierChainMethods {
        public static final ModifierChainMethods INSTANCE = new ModifierChainMethods();

        private static final Class<androidx.compose.ui.node.a_2> nodeClass = androidx.compose.ui.node.a_2.class;

        /** `getHead` with the mangled suffix. */
        private static final Method headGetter;

        /**
         * `headToTail(Function1)` with the mangled suffix.
         * Iterates the modifier chain from head to tail.
         */
        private static final Method headToTailMethod;

        public static final int slotCount;

        static {
            ComposeReflector reflector = ComposeReflector.INSTANCE;
            headGetter = ComposeReflector.lookupMethod(reflector, androidx.compose.ui.node.a_2.class, "getHead");
            // The parameter type must be exactly xg.l_2, or getDeclaredMethod will not match
            // headToTail.
            headToTailMethod = ComposeReflector.lookupMethod(reflector, androidx.compose.ui.node.a_2.class, "headToTail",
                    xg.l_2.class);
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

    /** Getter on [l_2] for the internal `delegate` property. */
    public static final class DelegateAccessor {
        public static final DelegateAccessor INSTANCE = new DelegateAccessor();
        private static final Class<l_2> delegateClass = l_2.class;
        private static final Method delegateGetter = ComposeReflector.lookupMethod(ComposeReflector.INSTANCE, l_2.class, "getDelegate");
        public static final int slotCount = 8;

        private DelegateAccessor() {}

        public final Method getDelegateGetter() {
            return delegateGetter;
        }
    }
}
