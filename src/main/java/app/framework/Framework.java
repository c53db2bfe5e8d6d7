/*
 * Exposes a Framework singleton through a static getInstance and through a shared
 * InstanceProvider, whose getInstance throws IllegalStateException whenever that lookup returns
 * null.
 */
package app.framework;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Framework {

    public static final InstanceProvider factory = new InstanceProvider(null);

    public static final class InstanceProvider {
         private InstanceProvider() {
        }

        /**
         * Ignores the marker and delegates to the private constructor, which is how factory is
         * built with null.
         */
        public InstanceProvider(DefaultConstructorMarker marker) {
            this();
        }

        public final Framework getInstance() {
            Framework instance = Framework.getInstance();
            if (instance != null) {
                return instance;
            }
            throw new IllegalStateException("Framework must first be initialised before you can get the instance.");
        }
    }

    public static final Framework getInstance() {
        return null;
    }
}
