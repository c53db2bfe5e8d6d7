/*
 * Holds only a Companion singleton, created once in the static initializer; that Companion has no
 * members beyond its constructors.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CabinData {

    public static  final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion companion;

    static {
        companion = new Companion(null);
    }
}
