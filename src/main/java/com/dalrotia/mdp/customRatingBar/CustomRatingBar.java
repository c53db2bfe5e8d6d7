/*
 * Rating bar fixed at five stars in whole-star steps, however it is constructed.
 */
package com.dalrotia.mdp.customRatingBar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/** The five-star rating bar, in whole stars. */
public class CustomRatingBar extends AppCompatRatingBar {
    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so they override any XML attribute values.
        setNumStars(5);
        setStepSize(1f);
    }
}
