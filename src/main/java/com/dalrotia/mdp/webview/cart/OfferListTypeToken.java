/*
 * Captures the ArrayList<Cart> generic type so Gson can read and write cart lists.
 */
package com.dalrotia.mdp.webview.cart;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.cart2.Cart;

public final class OfferListTypeToken extends TypeToken<ArrayList<Cart>> {
    OfferListTypeToken() {}
}
