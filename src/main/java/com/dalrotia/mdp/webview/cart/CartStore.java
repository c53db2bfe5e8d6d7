/*
 * Keeps the resume-booking cart list in EntryStore under one key, as Gson JSON. saveCartData
 * parses a cart, sets the resumeBooking preference flag and, through a fetchEntry callback, merges
 * the cart into the front of the stored list. deleteCart fetches the same entry and hands it to
 * RemoveCartCallback to filter out the id. After each request, the matching AppEvents listener, if
 * set, receives the cart or the id.
 */
package com.dalrotia.mdp.webview.cart;

import kotlin.ranges.RangesKt;

import app.text.StringUtilsKt;

import preferences.AppPreferences;

import strings.RemoteConfig;

import app.cart2.Cart;

import logging.Logger2;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppEvents;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Saves and removes the carts kept for resuming a booking.
 */
public final class CartStore {

    private final void removeCartFromStorage(String cartId) {
        EntryStore.instance.fetchEntry("resume_booking_data_key", new RemoveCartCallback(cartId));
    }

    private final ArrayList<Cart> keepFirstCarts(ArrayList<Cart> carts, int count) {
        // The result is copied into a new list because subList is only a view of the source. For
        // example, with 5 carts and a count of 3 the first three are kept, and a count above the
        // size keeps them all.
        return new ArrayList<>(carts.subList(0, RangesKt.coerceAtMost(carts.size(), count)));
    }

    private final ArrayList<Cart> removeMatchingCart(ArrayList<Cart> arrayList, Cart cart) {
        int i = 0;
        int size = arrayList.size();
        // The loop stops at the first match, because removal shifts later items and size was read
        // before the loop, so going on could index past the end.
        while (true) {
            if (i < size) {
                if (Intrinsics.areEqual(arrayList.get(i).getId(), cart.getId())) {
                    arrayList.remove(i);
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        return arrayList;
    }

    private final void saveResumeBooking(final Cart cart) {
        SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
        // commit writes synchronously, so the flag is set before the stored list is fetched.
        editor.putString("resumeBooking", "true");
        editor.commit();

        // Puts the cart first in the stored list, replacing a stored cart with the same id
        // (whose market is kept), and trims the list to the configured cart count.
        final class SaveCartCallback extends Lambda implements Function1 {
            SaveCartCallback() {
                super(1);
            }

            public final void mergeCart(String carts) {
                String resumeData;
                if (carts != null && carts.length() != 0) {
                    ArrayList<Cart> existingCarts = (ArrayList<Cart>) AppDataKt.getGson()
                            .fromJson(carts, new ExistingCartListType().getType());
                    Cart existingCart = null;
                    Iterator<Cart> iterator = existingCarts.iterator();
                    while (iterator.hasNext()) {
                        Cart next = iterator.next();
                        // Finds the first stored cart with the same id, if there is one.
                        if (Intrinsics.areEqual(next.getId(), cart.getId())) {
                            existingCart = next;
                            break;
                        }
                    }
                    Unit unit = null;
                    if (existingCart != null) {
                        // A replacing cart inherits the stored market instead of the session
                        // market that CartParser set.
                        cart.setMarket(existingCart.getMarket());
                        unit = Unit.INSTANCE;
                    }
                    if (unit != null) {
                        existingCarts = removeMatchingCart(existingCarts, cart);
                    }
                    // The newest cart goes first, so trimming drops the oldest ones.
                    existingCarts.add(0, cart);
                    ArrayList<Cart> carts2 = keepFirstCarts(existingCarts,
                            StringUtilsKt.parseIntOrZero(RemoteConfig.INSTANCE.getString("siteCartCount")));
                    resumeData = AppDataKt.getGson().toJson(carts2, new SaveCartListType().getType());
                } else {
                    // With nothing stored yet, the list holds only the new cart and is not
                    // trimmed.
                    resumeData = AppDataKt.getGson().toJson(CollectionsKt.arrayListOf(new Cart[]{cart}),
                            new SaveSingleCartListType().getType());
                }
                EntryStore.Accessor.saveEntry$default(EntryStore.instance, "resume_booking_data_key", resumeData, null, 4, null);
            }

            @Override
            public Object invoke(Object o) {
                mergeCart((String) o);
                return Unit.INSTANCE;
            }
        }
        EntryStore.instance.fetchEntry("resume_booking_data_key", new SaveCartCallback());
    }

    public final void saveCartData(String cartData) {
        try {
            Cart cart = CartParser.parseCart(cartData);
            saveResumeBooking(cart);
            // parseCart logs its own errors and returns a default cart, so this catch only sees
            // failures from saving or from the listener.
            Function1<Cart, Unit> onCartSaved = AppEvents.getOnCartSaved();
            if (onCartSaved != null) {
                onCartSaved.invoke(cart);
            }
        } catch (Exception e) {
            Logger2.logError(e.toString());
        }
    }

    public final void deleteCart(String cartId) {
        try {
            removeCartFromStorage(cartId);
            // The listener is given the id right after the removal request is made.
            Function1<String, Unit> onCartDeleted = AppEvents.getOnCartDeleted();
            if (onCartDeleted != null) {
                onCartDeleted.invoke(cartId);
            }
        } catch (Exception e) {
            Logger2.logError(e.toString());
        }
    }
}
