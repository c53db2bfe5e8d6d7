package com.dalrotia.mdp.dhpPage.dhprecentsearchcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A recent search on the home page: the route, the travel dates, cabin and passengers, and the
 * fare with its currency, the earlier fare and an up/down indicator, with a loader until prices come.
 */
public class DHPRecentCard extends LinearLayout {
    private final TextView dhpSourceCityText;
    private final TextView dhpDestinationCityText;
    private final TextView cityCountView;
    private final TextView journeyDateDetailsText;
    private final TextView fareFamilyText;
    private final View verticalSeparator2;
    private final TextView paxCount;
    private final View verticalSeparator3;
    private final TextView currencyView;
    private final TextView newPrice;
    private final TextView oldPrice;
    private final ImageView priceIndicator;
    private final LottieAnimationView lottieAnimationView;

    public DHPRecentCard(Context context) {
        this(context, null);
    }

    public DHPRecentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout route = new LinearLayout(context);
        dhpSourceCityText = new TextView(context);
        dhpDestinationCityText = new TextView(context);
        cityCountView = new TextView(context);
        cityCountView.setVisibility(GONE);
        route.addView(dhpSourceCityText);
        route.addView(dhpDestinationCityText);
        route.addView(cityCountView);
        journeyDateDetailsText = new TextView(context);
        LinearLayout details = new LinearLayout(context);
        fareFamilyText = new TextView(context);
        verticalSeparator2 = new View(context);
        paxCount = new TextView(context);
        verticalSeparator3 = new View(context);
        verticalSeparator3.setVisibility(GONE);
        currencyView = new TextView(context);
        newPrice = new TextView(context);
        oldPrice = new TextView(context);
        priceIndicator = new ImageView(context);
        lottieAnimationView = new LottieAnimationView(context);
        for (View view : new View[]{fareFamilyText, verticalSeparator2, paxCount, verticalSeparator3, currencyView, newPrice, oldPrice, priceIndicator, lottieAnimationView}) {
            details.addView(view);
        }
        currencyView.setVisibility(GONE);
        newPrice.setVisibility(GONE);
        oldPrice.setVisibility(GONE);
        addView(route);
        addView(journeyDateDetailsText);
        addView(details);
    }

    public TextView getDhpSourceCityText() {
        return dhpSourceCityText;
    }

    public TextView getDhpDestinationCityText() {
        return dhpDestinationCityText;
    }

    public TextView getCityCountView() {
        return cityCountView;
    }

    public TextView getJourneyDateDetailsText() {
        return journeyDateDetailsText;
    }

    public TextView getFareFamilyText() {
        return fareFamilyText;
    }

    public View getVerticalSeparator2() {
        return verticalSeparator2;
    }

    public TextView getPaxCount() {
        return paxCount;
    }

    public View getVerticalSeparator3() {
        return verticalSeparator3;
    }

    public TextView getCurrencyView() {
        return currencyView;
    }

    public TextView getNewPrice() {
        return newPrice;
    }

    public TextView getOldPrice() {
        return oldPrice;
    }

    public ImageView getPriceIndicator() {
        return priceIndicator;
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieAnimationView;
    }
}
