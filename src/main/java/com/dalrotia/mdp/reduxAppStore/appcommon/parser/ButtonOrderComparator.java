/*
 * Sets the order of the list CustomButtonParser returns; it takes raw objects and casts each one
 * to CustomButton.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.parser;

import model.button.CustomButton;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders custom buttons by their priority.
public final class ButtonOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // A lower priority sorts first, e.g. 1 before 3; an argument that is not a CustomButton
        // throws ClassCastException.
        return ComparisonsKt.compareValues(((CustomButton) first).getPriority(), ((CustomButton) second).getPriority());
    }
}
