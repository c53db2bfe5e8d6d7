/*
 * Completion for saving the filtered rule JSON. Once EntryStore reports the save, it reloads the
 * bundled home data asset when the stored context is still alive, which reloads and posts the
 * cards. When the saved JSON is empty it also loads cards for CachedRulePostAction.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

final class SaveCompletionHandler extends Lambda implements Function1 {
    final String filteredJson;

    SaveCompletionHandler(String filteredJson) {
        super(1);
        this.filteredJson = filteredJson;
    }

    public final void onSaveComplete(Long result) {
        Context context;
        WeakReference<Context> contextRef2 = DynamicHomeRepository.getContextRef();
        if (contextRef2 != null) {
            context = contextRef2.get();
        } else {
            context = null;
        }
        if (context != null) {
            DynamicHomeRepository.loadAssetData(DynamicHomeRepository.instance, context);
        }
        // An empty saved string starts a second card load, and that load's context may be null.
        if (filteredJson.length() == 0) {
            CustomCardCache.instance.loadDhpCards(context, CachedRulePostAction.INSTANCE);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onSaveComplete((Long) obj);
        return Unit.INSTANCE;
    }
}
