/*
 * Gson type token that lets a JSON array decode into a list of SpecialKeyword objects.
 */
package com.dalrotia.mdp.parser;

import java.util.List;

import booking.model.SpecialKeyword;

import com.google.gson.reflect.TypeToken;

public final class SpecialKeywordListType extends TypeToken<List<SpecialKeyword>> {
    SpecialKeywordListType() {
    }
}
