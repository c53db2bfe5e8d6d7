/*
 * Adapts a stored-profile read into a Boolean: a non-empty entry sets the SessionInfo flag,
 * records it as the login preference text true or false, and passes it to the wrapped callback.
 */
package com.dalrotia.mdesmdp.activities;

import app.homepage.HomePageDataMerger;
import app.session2.SessionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginResultHandler extends Lambda<Unit> implements Function1<String, Unit> {

    final Function1<Boolean, Unit> callback;

    LoginResultHandler(final Function1<? super Boolean, Unit> callback) {
        super(1);
        // The cast only narrows the wildcard type; the callback receives a Boolean either way.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    public void handleLoginResponse(String it) {
        SessionInfo.setDebugEnabled(!(it == null || it.length() == 0));
        HomePageDataMerger.savePreference("login", String.valueOf(SessionInfo.isDebugEnabled()));
        this.callback.invoke(SessionInfo.isDebugEnabled());
    }

    @Override
    public Unit invoke(String it) {
        handleLoginResponse(it);
        return Unit.INSTANCE;
    }
}
