/*
 * Completion for the card load after the bundled home data asset is stored. It logs the entry
 * count as "Size-" plus the number, for example "Size-4", then posts the list on the event bus as
 * DynamicViewListData. A null list throws before anything is posted.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.eventbus.EventBus;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardEntry;

import app.events4.DynamicViewListData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger2;

import java.util.List;

final class SizeLogPostAction extends Lambda implements Function1 {

    public static final SizeLogPostAction INSTANCE = new SizeLogPostAction();

    SizeLogPostAction() {
        super(1);
    }

    public final void logAndPostList(List<CardEntry> it) {
        Logger2.logInfo("Size-" + it.size());
        DynamicHomeRepository.getDynamicState();
        EventBus.getInstance().dispatch(new DynamicViewListData(it));
    }

    @Override
    public Object invoke(Object obj) {
        logAndPostList((List) obj);
        return Unit.INSTANCE;
    }
}
