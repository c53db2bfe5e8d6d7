/*
 * Adapts a typed HomePageData callback to the raw Function1 that HomeDataLoader.loadHomeData
 * takes. Each result is cast and forwarded unchanged.
 */
package app.homepage;

import app.homepage.data.HomePageData;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class HomeCallbackAdapter extends Lambda implements Function1 {
    final Function1<HomePageData, Unit> callback;

    HomeCallbackAdapter(Function1<? super HomePageData, Unit> callback) {
        super(1);
        this.callback = (Function1<HomePageData, Unit>) callback;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a HomePageData throws ClassCastException here. A null argument
        // passes through to the callback.
        deliver((HomePageData) obj);
        return Unit.INSTANCE;
    }

    public final void deliver(HomePageData result) {
        this.callback.invoke(result);
    }
}
