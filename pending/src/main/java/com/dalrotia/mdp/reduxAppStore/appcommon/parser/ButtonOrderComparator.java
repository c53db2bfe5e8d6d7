package com.dalrotia.mdp.reduxAppStore.appcommon.parser;

import model.button.CustomButton;

import java.util.Comparator;

import mg.a_2;

// Orders custom buttons by their priority.
public final class ButtonOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // This is a raw Comparator, so any element that is not a CustomButton fails with
        // ClassCastException.
        return a_2.a(((CustomButton) first).getPriority(), ((CustomButton) second).getPriority());
    }
}
