/*
 * A no-argument callback run after the filtered result entry is deleted. It logs the given message
 * when it is not null, then reloads the home cards with the repository's current context, which
 * may be null, and posts them through FilteredListPostAction.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

import logging.Logger2;

final class ErrorLogAndReload extends Lambda implements Function0 {
    final String message;

    ErrorLogAndReload(String message) {
        super(0);
        this.message = message;
    }

    @Override
    public final Object invoke() {
        logAndReload();
        return Unit.INSTANCE;
    }

    public final void logAndReload() {
        String str = this.message;
        if (str != null) {
            Logger2.logError(str);
        }
        WeakReference<Context> reference = DynamicHomeRepository.getContextRef();
        CustomCardCache.instance.loadDhpCards(reference != null ? reference.get() : null, FilteredListPostAction.INSTANCE);
    }
}
