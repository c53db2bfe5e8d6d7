/*
 * Gives Gson the full ArrayList-of-Cart type for decoding the stored resume booking list.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.cart2.Cart;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CartListTypeToken extends TypeToken<ArrayList<Cart>> {
    CartListTypeToken() {
    }
}
