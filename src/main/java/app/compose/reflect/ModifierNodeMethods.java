package app.compose.reflect;

import java.lang.reflect.Method;

/** Reflects internal members on the modifier node class [androidx.compose.ui.Modifier.Node]. */
public final class ModifierNodeMethods {
    public static final ModifierNodeMethods INSTANCE = new ModifierNodeMethods();

    private static final Class<androidx.compose.ui.Modifier.Node> modifierNodeClass = androidx.compose.ui.Modifier.Node.class;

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
        kindSetGetter = ComposeReflector.lookupMethod(reflector, androidx.compose.ui.Modifier.Node.class, "getKindSet");
        childGetter = ComposeReflector.lookupMethod(reflector, androidx.compose.ui.Modifier.Node.class, "getChild");
        coordinatorGetter = ComposeReflector.lookupMethod(reflector, androidx.compose.ui.Modifier.Node.class, "getCoordinator");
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
