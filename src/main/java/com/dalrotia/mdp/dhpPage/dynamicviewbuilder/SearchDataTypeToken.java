/*
 * Gives Gson the ArrayList-of-SearchData type used to decode the stored recent searches.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.booking.model.SearchData;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SearchDataTypeToken extends TypeToken<ArrayList<SearchData>> {
    SearchDataTypeToken() {
    }
}
