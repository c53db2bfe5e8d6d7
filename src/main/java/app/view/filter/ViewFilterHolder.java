/*
 * Wraps one view predicate, rejected at construction if null, and exposes it as a public final
 * field.
 */
package app.view.filter;

import pool.Predicate;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFilterHolder {
    public final Predicate<View> viewFilter;

    public ViewFilterHolder(Predicate<View> predicate) {
        Intrinsics.checkNotNullParameter(predicate, "viewFilter");
        this.viewFilter = predicate;
    }
}
