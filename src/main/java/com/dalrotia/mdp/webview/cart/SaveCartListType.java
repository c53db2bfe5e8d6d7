/*
 * Captures the ArrayList<Cart> generic type so Gson can serialise the merged, trimmed cart list.
 */
package com.dalrotia.mdp.webview.cart;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.cart2.Cart;

public final class SaveCartListType extends TypeToken<ArrayList<Cart>> {
    SaveCartListType() {}
}
