/*
 * Forwards a list of card entries to the app event bus as a DynamicViewListData event. Its one
 * shared INSTANCE is the completion SaveCompletionHandler gives CustomCardCache.loadDhpCards when
 * the saved filtered rule JSON is empty.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.eventbus.EventBus;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardEntry;

import app.events4.DynamicViewListData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class CachedRulePostAction extends Lambda implements Function1 {

    public static final CachedRulePostAction INSTANCE = new CachedRulePostAction();

    CachedRulePostAction() {
        super(1);
    }

    public final void postCachedRuleList(List<CardEntry> it) {
        EventBus.getInstance().dispatch(new DynamicViewListData(it));
    }

    @Override
    public Object invoke(Object obj) {
        postCachedRuleList((List) obj);
        return Unit.INSTANCE;
    }
}
