package app.res;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Framework {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Always returns null, so getInstance below can never succeed.
     */
    public static final Framework currentInstance() {
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Always throws, because the instance lookup above yields null.
         */
        public final Framework getInstance() {
            Framework.currentInstance();
            throw new IllegalStateException("Framework must first be initialised before you can get the instance.");
        }
    }
}
