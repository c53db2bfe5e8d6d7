/*
 * Builds the card's view tree in code and exposes each child through a getter, so callers fill and
 * style the children; the card itself sets no text or images. The destination image sits above a
 * ConstraintLayout that holds a single vertical column: the route row, then the date, then a row
 * with cabin and passengers.
 */
package com.dalrotia.mdp.searchpage.recentsearchcard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.joooonho.SelectableRoundedImageView;

/** A recent search: the destination image, the route with its arrow, the dates, cabin and passengers. */
public class RecentSearchCard extends LinearLayout {
    private final ConstraintLayout recentSearchLayout;
    private final SelectableRoundedImageView destImg;
    private final TextView departureCode;
    private final ImageView arrowIcon;
    private final TextView arrivalCode;
    private final TextView cityCountView;
    private final TextView dateText;
    private final TextView cabinText;
    private final TextView paxText;

    public RecentSearchCard(Context context) {
        this(context, null);
    }

    public RecentSearchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        destImg = new SelectableRoundedImageView(context);
        recentSearchLayout = new ConstraintLayout(context);
        // details, route and cabinAndPax are local containers with no getters, so only their
        // children can be reached from outside.
        LinearLayout details = new LinearLayout(context);
        details.setOrientation(VERTICAL);
        LinearLayout route = new LinearLayout(context);
        departureCode = new TextView(context);
        arrowIcon = new ImageView(context);
        arrivalCode = new TextView(context);
        cityCountView = new TextView(context);
        // The city count starts hidden. It follows the arrival code in the route row and appears
        // only if a caller makes it visible.
        cityCountView.setVisibility(GONE);
        route.addView(departureCode);
        route.addView(arrowIcon);
        route.addView(arrivalCode);
        route.addView(cityCountView);
        LinearLayout cabinAndPax = new LinearLayout(context);
        cabinText = new TextView(context);
        paxText = new TextView(context);
        cabinAndPax.addView(cabinText);
        cabinAndPax.addView(paxText);
        // dateText is created after the cabin row, but display follows the order in which views
        // are added: route, then date, then cabin and passengers.
        dateText = new TextView(context);
        details.addView(route);
        details.addView(dateText);
        details.addView(cabinAndPax);
        recentSearchLayout.addView(details);
        // The image is added first, so it appears above the details in this vertical card.
        addView(destImg);
        addView(recentSearchLayout);
    }

    public ConstraintLayout getRecentSearchLayout() {
        return recentSearchLayout;
    }

    public SelectableRoundedImageView getDestImg() {
        return destImg;
    }

    public TextView getDepartureCode() {
        return departureCode;
    }

    public ImageView getArrowIcon() {
        return arrowIcon;
    }

    public TextView getArrivalCode() {
        return arrivalCode;
    }

    public TextView getCityCountView() {
        return cityCountView;
    }

    public TextView getDateText() {
        return dateText;
    }

    public TextView getCabinText() {
        return cabinText;
    }

    public TextView getPaxText() {
        return paxText;
    }
}
