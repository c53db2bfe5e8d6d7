/*
 * Sorts the loaded recent searches in DynamicCardUtils. It compares raw Objects, so any argument
 * that is not SearchData throws ClassCastException.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.booking.model.SearchData;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SearchDataComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Compares timestamps in descending order (higher value comes first)
        return ComparisonsKt.compareValues(
                ((SearchData) o2).getSearchTimeInMillis(),
                ((SearchData) o1).getSearchTimeInMillis()
        );
    }
}
