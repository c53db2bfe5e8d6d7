// Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx, served by no registry): the
// receiver of the Kotlin extensions.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
