package com.dalrotia.mdp.uikit.milesfieldselector;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

/** The field that picks the miles to pay with. */
public class MilesFieldSelector extends FieldSelector {
    public MilesFieldSelector(Context context) {
        this(context, null);
    }

    public MilesFieldSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
