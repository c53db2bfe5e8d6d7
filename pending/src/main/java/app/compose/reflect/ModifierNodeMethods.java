package app.compose.reflect;

import java.lang.reflect.Method;

/** Reflects internal members on the modifier node class [Q.g_2.c_2]. */
public final class ModifierNodeMethods {
    public static final ModifierNodeMethods INSTANCE = new ModifierNodeMethods();

    private static final Class<Q.g_2.c_2> modifierNodeClass = Q.g_2.c_2.class;

    /** `getKindSet` with the mangled suffix. */
    private static final Method kindSetGetter;

    /** `getChild` with the mangled suffix: the next node in the chain. */
    private static final Method childGetter;

    /** `getCoordinator` with the mangled suffix. */
    private static final Method coordinatorGetter;

    public static final int slotCount;

    static {
        // Referencing ComposeReflector.INSTANCE ensures the version probe has run, so these
        // lookups use the suffix of the running Compose build.
        ComposeReflector reflector = ComposeReflector.INSTANCE;
        // The lookups run once, when this class is first used. The getters below return the cached
        // Method objects.
        kindSetGetter = ComposeReflector.lookupMethod(reflector, Q.g_2.c_2.class, "getKindSet");
        childGetter = ComposeReflector.lookupMethod(reflector, Q.g_2.c_2.class, "getChild");
        coordinatorGetter = ComposeReflector.lookupMethod(reflector, Q.g_2.c_2.class, "getCoordinator");
        slotCount = 8;
    }

    private ModifierNodeMethods() {}

    public final Method getChildGetter() {
        return childGetter;
    }

    public final Method getCoordinatorGetter() {
        return coordinatorGetter;
    }

    public final Method getKindSetGetter() {
        return kindSetGetter;
    }
}
