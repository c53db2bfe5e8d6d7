/*
 * Captures the ArrayList<Cart> generic type so Gson can serialise the filtered cart list.
 */
package com.dalrotia.mdp.webview.cart;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.cart2.Cart;

public final class RemoveCartListType extends TypeToken<ArrayList<Cart>> {
    RemoveCartListType() {}
}
