/*
 * Filters the stored resume-booking cart list. EntryStore passes the stored JSON to invoke, which
 * parses it into carts, drops every cart with the given id and saves the rest back under the same
 * key.
 */
package com.dalrotia.mdp.webview.cart;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import java.util.ArrayList;
import java.util.Collection;

import app.cart2.Cart;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Removes the cart with the given id from the stored resume-booking list.
 */
final class RemoveCartCallback extends Lambda implements Function1 {
    /**
     * The id is captured at construction so it is still available when the stored entry arrives.
     */
    final String cartId;

    public final void filterOutCart(String str) {
        // A null or empty entry means nothing is parsed or written.
        if (str == null || str.length() == 0) {
            str = null;
        }
        if (str != null) {
            String idToRemove = cartId;
            Object parsedCarts = AppDataKt.getGson().fromJson(str, new RemoveCartListReadType().getType());
            Iterable iterable = (Iterable) parsedCarts;
            Collection remainingCarts = new ArrayList();
            for (Object element : iterable) {
                // Every match is removed, not only the first, and areEqual lets a null id match a
                // null id.
                if (!Intrinsics.areEqual(((Cart) element).getId(), idToRemove)) {
                    remainingCarts.add(element);
                }
            }
            String updatedJson = AppDataKt.getGson().toJson(remainingCarts, new RemoveCartListType().getType());
            EntryStore.Accessor.saveEntry$default(EntryStore.instance, "resume_booking_data_key", updatedJson, null, 4, null);
        }
    }

    @Override
    public Object invoke(Object p0) {
        // The stored value is expected to be a String.
        String str = (String) p0;
        filterOutCart(str);
        return Unit.INSTANCE;
    }

    RemoveCartCallback(String cartId) {
        super(1);
        this.cartId = cartId;
    }
}
