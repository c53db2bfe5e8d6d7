/*
 * Builds a recent-search card in code as four stacked rows: the image, the route, the date line
 * and a details row. The card only builds and styles its views; callers fill them through the
 * getters and pass the trip type to setTripType and setRecentFareStyles. The city count, third
 * separator and price texts start hidden while the loader plays in the details row, and a
 * multi-city type hides the fare part.
 */
package com.dalrotia.mdp.dhpPage.dhprecentsearchcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.style.ViewStyleUtils;
import app.text.ContextUtilsKt;

import com.airbnb.lottie.LottieAnimationView;
import com.joooonho.SelectableRoundedImageView;

import res.RawIds;
import resources.DrawableIds;

/**
 * A recent search on the home page: the destination image, the route with its trip-type mark, the
 * travel dates, cabin and passengers, and the fare with its currency, the earlier fare and an up/down
 * indicator, with a loader until prices come.
 */
public class DHPRecentCard extends LinearLayout {
    private final SelectableRoundedImageView cardBackground;
    private final ImageView tripTypeIcon;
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
        // Children are made here and never replaced, so each getter returns the same view for the
        // card's lifetime.
        cardBackground = new SelectableRoundedImageView(context);
        LinearLayout route = new LinearLayout(context);
        dhpSourceCityText = new TextView(context);
        tripTypeIcon = new ImageView(context);
        dhpDestinationCityText = new TextView(context);
        cityCountView = new TextView(context);
        // Hidden at start, so the route row shows only the source, the mark and the destination.
        cityCountView.setVisibility(GONE);
        route.addView(dhpSourceCityText);
        // LayoutParams sizes are raw pixels, so the mark is 48 by 8 px whatever the screen
        // density.
        route.addView(tripTypeIcon, new LayoutParams(48, 8));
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
        // The loader plays once; a card whose prices have not come by its end shows them as unavailable.
        lottieAnimationView.setAnimation(RawIds.loaderAnimation);
        lottieAnimationView.playAnimation();
        // Added in this order, so the horizontal details row reads: fare family, separator,
        // passengers, separator, currency, new and old price, indicator, loader.
        for (View view : new View[]{fareFamilyText, verticalSeparator2, paxCount, verticalSeparator3, currencyView, newPrice, oldPrice, priceIndicator, lottieAnimationView}) {
            details.addView(view);
        }
        // Hidden after being added; the price indicator stays visible, though it has no image
        // until one is set.
        currencyView.setVisibility(GONE);
        newPrice.setVisibility(GONE);
        oldPrice.setVisibility(GONE);
        // Rows stack top to bottom in this order because the card is vertical.
        addView(cardBackground);
        addView(route);
        addView(journeyDateDetailsText);
        addView(details);
    }

    public View getDhpRecentCardContainer() {
        return this;
    }

    public SelectableRoundedImageView getCardBackground() {
        return cardBackground;
    }

    /** The mark between the cities: the round-trip label for round trips ("R"), the one-way label for every other type. */
    public void setTripType(String tripType) {
        // A null or any non-"R" type falls to the one-way label, since equals is called on the
        // literal.
        tripTypeIcon.setImageDrawable(ContextUtilsKt.getDrawable(getContext(),
                "R".equals(tripType) ? DrawableIds.ROUND_TRIP_LABEL : DrawableIds.ONE_WAY_LABEL));
    }

    /**
     * Styles the card's texts. Multi-city searches ("C") get no fares, so their fare part (loader,
     * currency, prices and indicator) is hidden.
     */
    public void setRecentFareStyles(String tripType) {
        // Only text views are colored; the separators, indicator and loader keep their own look.
        for (TextView text : new TextView[]{dhpSourceCityText, dhpDestinationCityText, cityCountView, journeyDateDetailsText, fareFamilyText, paxCount, currencyView, newPrice, oldPrice}) {
            ViewStyleUtils.applyColor(text, "card3Content");
        }
        // Any other type, null included, leaves visibility untouched, so this method never shows
        // anything.
        if ("C".equals(tripType)) {
            // Fare family, second separator and passengers stay as they were, so a multi-city card
            // keeps that part of its details line.
            for (View view : new View[]{verticalSeparator3, currencyView, newPrice, oldPrice, priceIndicator, lottieAnimationView}) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * These getters hand out the live child views; setting text or visibility through them changes
     * this card.
     */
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
