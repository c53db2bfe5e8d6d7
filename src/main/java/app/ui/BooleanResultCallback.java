/*
 * Declares a check that takes a policy set name and a weakly held context and reports a Boolean
 * result through the given function.
 */
package app.ui;

import android.content.Context;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BooleanResultCallback {
    void checkAvailability(String policySet, WeakReference<Context> contextWeakRef, Function1<? super Boolean, Unit> callback);
}
