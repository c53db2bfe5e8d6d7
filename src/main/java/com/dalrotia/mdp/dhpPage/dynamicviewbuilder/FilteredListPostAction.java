/*
 * Posts the loaded card entries on the event bus as DynamicViewListData. Its shared INSTANCE is
 * the completion that ErrorLogAndReload passes to CustomCardCache.loadDhpCards after the filtered
 * result has been deleted.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.eventbus.EventBus;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardEntry;

import app.events4.DynamicViewListData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class FilteredListPostAction extends Lambda implements Function1 {

    public static final FilteredListPostAction INSTANCE = new FilteredListPostAction();

    FilteredListPostAction() {
        super(1);
    }

    public final void postFilteredList(List<CardEntry> it) {
        EventBus.getInstance().dispatch(new DynamicViewListData(it));
    }

    @Override
    public Object invoke(Object obj) {
        postFilteredList((List) obj);
        return Unit.INSTANCE;
    }
}
