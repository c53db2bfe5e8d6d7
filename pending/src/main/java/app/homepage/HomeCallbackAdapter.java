package app.homepage;

import app.homepage.data.HomePageData;

import jg.J_2;

import xg.l_2;

import yg.u_2;

/**
 * Adapts the untyped loader callback to the typed HomePageData callback. A non-null argument of
 * another type throws ClassCastException.
 */
final class HomeCallbackAdapter extends u_2 implements l_2 {
    final l_2<HomePageData, J_2> callback;

    HomeCallbackAdapter(l_2<? super HomePageData, J_2> callback) {
        super(1);
        this.callback = (l_2<HomePageData, J_2>) callback;
    }

    @Override
    public Object k(Object obj) {
        deliver((HomePageData) obj);
        return J_2.a;
    }

    public final void deliver(HomePageData result) {
        this.callback.k(result);
    }
}
