package com.dalrotia.mdp.uikit.paymentsFieldSelector;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

/** The field that picks the payment kind (money or miles). */
public class PaymentsFieldSelector extends FieldSelector {
    public PaymentsFieldSelector(Context context) {
        this(context, null);
    }

    public PaymentsFieldSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
