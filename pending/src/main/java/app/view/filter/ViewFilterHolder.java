package app.view.filter;

import pool.Predicate;

import android.view.View;

import yg.t_2;

public final class ViewFilterHolder {
    /**
     * The predicate is stored as passed and cannot be replaced after construction.
     */
    public final Predicate<View> viewFilter;

    public ViewFilterHolder(Predicate<View> predicate) {
        t_2.f(predicate, "viewFilter");
        this.viewFilter = predicate;
    }
}
