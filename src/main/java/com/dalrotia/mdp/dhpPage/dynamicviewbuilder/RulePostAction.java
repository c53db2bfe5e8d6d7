/*
 * Posts the loaded card entries on the event bus as DynamicViewListData. Its shared INSTANCE is
 * the completion DynamicHomeRepository uses to reload the cards after a data reply has been
 * stored.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.eventbus.EventBus;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardEntry;

import app.events4.DynamicViewListData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class RulePostAction extends Lambda implements Function1 {

    public static final RulePostAction INSTANCE = new RulePostAction();

    RulePostAction() {
        super(1);
    }

    public final void postRuleList(List<CardEntry> it) {
        EventBus.getInstance().dispatch(new DynamicViewListData(it));
    }

    @Override
    public Object invoke(Object obj) {
        postRuleList((List) obj);
        return Unit.INSTANCE;
    }
}
