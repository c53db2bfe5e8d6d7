package app.view;

import jg.Unit;

import xg.Function1;

/**
 * observeQuery registers a function that is given query strings.
 */
public interface TextInputListener {
    void observeQuery(Function1<? super String, Unit> function1);
}
