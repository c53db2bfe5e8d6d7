/*
 * Shows a departure date and an arrival date, each as a day label, a month-year label and a
 * caption, or a single placeholder message in their place, and animates between a full and a
 * collapsed look. showDates and showPlaceholder switch which group is visible, while enable and
 * disable change the details layout's clickability and the placeholder's style. collapse and
 * expand share the collapsed and animating flags: each returns early unless the state allows it,
 * then posts its animation to the details layout. The animation fades the arrival labels and
 * slides the departure month-year label toward the departure day label's vertical center and back.
 */
package com.dalrotia.mdp.uikit.dateselector;

import app.text.ResourceUtilsKt;

import strings.RemoteConfig;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DetailsListBinding;

import kotlin.Unit;

import app.style.ViewStyleUtils;

import kotlin.jvm.functions.Function0;

/**
 * Represents date selector view instance.
 */
public final class DateSelector extends ConstraintLayout {
    /**
     * True after animateCollapse has started its animations and false after animateExpand;
     * collapse only proceeds when it is false and expand only when it is true.
     */
    private boolean collapsed;
    /**
     * Set by collapse or expand before posting, and cleared once the posted animations have been
     * started, so a second call in that window is ignored.
     */
    private boolean animating;
    /**
     * Starts at 1; getLocaleFromContext writes -1 when the application configuration is
     * right-to-left and never writes 1 back.
     */
    private int layoutDirection = 1;
    private DetailsListBinding binding;
    private TextView depDateView;
    private TextView depMonthYearView;
    private TextView arrDateView;
    private TextView arrMonthYearView;
    private ConstraintLayout dateSelectorView;
    private TextView emptyView;
    private TextView tvDepDesc;
    private TextView tvArrDesc;
    private LinearLayout arrivalDateView;
    public DateSelector( Context context, AttributeSet attrs) {

        super(context, attrs);

        // The fields below map the binding's generic view names to date roles, for example
        // thirdText holds the departure day and firstText the arrival day.
        DetailsListBinding binding = DetailsListBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;


        this.depDateView = binding.thirdText;
        this.depMonthYearView = binding.fourthText;
        this.arrDateView = binding.firstText;
        this.arrMonthYearView = binding.secondText;
        this.dateSelectorView = binding.detailsLayout;
        this.emptyView = binding.fifthText;
        this.tvDepDesc = binding.seventhText;
        this.tvArrDesc = binding.sixthText;
        this.arrivalDateView = binding.firstRow;

        this.tvDepDesc.setText((CharSequence) RemoteConfig.appStrings.getString("tx_merciapps_departure"));

        this.tvArrDesc.setText((CharSequence) RemoteConfig.appStrings.getString("tx_merciapps_return"));
    }

    /**
     * Returns the distance from targetView's vertical center to the departure day label's center,
     * using integer halves of the layout bounds. With depDateView at 0..100 and the target at
     * 100..140, the result is 50 - 120 = -70. getTop and getBottom ignore translation, so the
     * value stays the same across repeated collapse and expand while the layout is unchanged,
     * which lets expand undo collapse.
     */
    private float computeYOffset(View targetView) {
        return (float) ((this.depDateView.getTop() + this.depDateView.getBottom()) / 2 - (targetView.getTop() + targetView.getBottom()) / 2);
    }

    private void hideArrivalViews() {
        arrDateView.setVisibility(View.GONE);
        arrMonthYearView.setVisibility(View.GONE);
        tvArrDesc.setVisibility(View.GONE);
    }

    private void hideDepartureViews() {
        depDateView.setVisibility(View.GONE);
        depMonthYearView.setVisibility(View.GONE);

        tvDepDesc.setVisibility(View.GONE);
    }

    private void showArrivalViews() {
        arrDateView.setVisibility(View.VISIBLE);
        arrMonthYearView.setVisibility(View.VISIBLE);
        tvArrDesc.setVisibility(View.VISIBLE);
    }

    private void showDepartureViews() {
        depDateView.setVisibility(View.VISIBLE);
        depMonthYearView.setVisibility(View.VISIBLE);
        tvDepDesc.setVisibility(View.VISIBLE);
    }

    /**
     * Walks from the context to the application context, its resources and its configuration,
     * stopping silently at any null. The direction comes from the application configuration, not
     * from this view.
     */
    private void getLocaleFromContext() {
        Context context = this.getContext();
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                Resources resources = applicationContext.getResources();
                if (resources != null) {
                    Configuration configuration = resources.getConfiguration();
                    // -1 marks a right-to-left layout
                    if (configuration != null && configuration.getLayoutDirection() == LayoutDirection.RTL) {
                        layoutDirection = -1;
                    }
                }
            }
        }
    }

    /**
     * Makes the details layout ignore taps and restyles the placeholder with disabledLabel1;
     * enable reverses both using searchContent1.
     */
    public final void disable() {
        dateSelectorView.setClickable(false);
        ViewStyleUtils.applyViewStyle(this.emptyView, "disabledLabel1", getContext());
    }

    public final void enable() {
        dateSelectorView.setClickable(true);
        ViewStyleUtils.applyViewStyle(this.emptyView, "searchContent1", getContext());
    }

    /**
     * Lowers alpha by 1 on the three arrival labels, taking them from fully shown to transparent,
     * and slides the departure month-year label by the center offset minus 1 dp. The animations
     * run asynchronously, so animating is cleared and collapsed is set right after they start, not
     * when they end.
     */
    private static final void animateCollapse(DateSelector  selector, long animDuration) {
        selector.getLocaleFromContext();
        selector.animating = true;
        selector.tvArrDesc.animate().alphaBy(-1f).setDuration(animDuration);
        selector.arrDateView.animate().alphaBy(-1f).setDuration(animDuration);
        selector.arrMonthYearView.animate().alphaBy(-1f).setDuration(animDuration);

        selector.depMonthYearView.animate().translationYBy(selector.computeYOffset(selector.depMonthYearView) - ResourceUtilsKt.dpToPx(1)).setDuration(animDuration);
        selector.animating = false;
        selector.collapsed = true;
    }

    /**
     * Returns without invoking onComplete when already collapsed or while a call is pending. The
     * work is posted to dateSelectorView so it runs later on the UI thread, and onComplete, if
     * given, is called right after the animations are started.
     */
    public final void collapse( long duration,  Function0<Unit> onComplete) {
            if (this.collapsed) {
                return;
            }

            if (this.animating) {
                return;
            }
            DateSelector dateSelector = this;
            long animDuration = duration;
            this.animating = true;
            this.dateSelectorView.post(()  -> {
                animateCollapse(dateSelector, animDuration);
                if (onComplete != null) {
                    onComplete.invoke();
                }
            });
        }

    public final void showDates( String tripType) {
        this.showDepartureViews();
        this.showArrivalViews();
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Raises alpha by 1 on the arrival labels and on the arrivalDateView row, and moves the
     * month-year label by the negated offset plus 1 dp. With an unchanged layout this returns the
     * label to where it was before animateCollapse.
     */
    private static final void animateExpand(DateSelector  selector, long animDuration) {
        selector.getLocaleFromContext();
        selector.animating = true;
        selector.tvArrDesc.animate().alphaBy(1f).setDuration(animDuration);
       selector. arrDateView.animate().alphaBy(1f).setDuration(animDuration);
        selector.arrMonthYearView.animate().alphaBy(1f).setDuration(animDuration) ;
        selector.arrivalDateView.animate().alphaBy(1f).setDuration(animDuration) ;
        selector.depMonthYearView.animate().translationYBy(- selector.computeYOffset(selector.depMonthYearView) + ResourceUtilsKt.dpToPx(1)).setDuration(animDuration);
        selector.animating = false;

        selector.collapsed = false;
    }

    /**
     * Only runs from the collapsed state with no call pending; otherwise it returns without
     * invoking onComplete.
     */
    public final void expand( long duration,  Function0<Unit> onComplete) {
            if (!this.collapsed) {
                return;
            }

            if (this.animating) {
                return;
            }
            DateSelector dateSelector = this;
            long animDuration = duration;
            this.animating = true;
            this.dateSelectorView.post(() -> {
                animateExpand(dateSelector, animDuration );
                if (onComplete != null) {
                    onComplete.invoke();
                }
            });
        }

    /**
     * Hides both date groups and shows the placeholder. tripType "O" selects
     * tx_merci_text_booking_selectdate, and any other value, including null, selects the
     * booking-flow calendar text.
     */
    public final void showPlaceholder( String tripType) {
        hideDepartureViews();
        hideArrivalViews();
        emptyView.setVisibility(View.VISIBLE);
        if ("O".equals(tripType)) {
           emptyView.setText((CharSequence)RemoteConfig.appStrings.getString("tx_merci_text_booking_selectdate"));
        } else {
            emptyView.setText( (CharSequence) RemoteConfig.appStrings.getString("tx_merci_text_booking_cal_bookingFlow"));
        }
    }

    public final TextView getArrDateView() {
        return this.arrDateView;
    }

    public final TextView getArrMonthYearView() {
        return this.arrMonthYearView;
    }

    public final LinearLayout getArrivalDateView() {
        return this.arrivalDateView;
    }

    public final DetailsListBinding getBinding() {
        return this.binding;
    }

    public final ConstraintLayout getDateSelectorView() {
        return this.dateSelectorView;
    }

    public final TextView getDepDateView() {
        return this.depDateView;
    }

    public final TextView getDepMonthYearView() {
        return this.depMonthYearView;
    }

    public final TextView getEmptyView() {
        return this.emptyView;
    }

    public final TextView getTvArrDesc() {
        return this.tvArrDesc;
    }

    public final TextView getTvDepDesc() {
        return this.tvDepDesc;
    }

    /**
     * The setters below only replace stored references; the animation and visibility methods act
     * on whichever view is stored when they run.
     */
    public final void setArrDateView(TextView arrDateView) {
        this.arrDateView = arrDateView;
    }

    public final void setArrMonthYearView(TextView arrMonthYearView) {
        this.arrMonthYearView = arrMonthYearView;
    }

    public final void setArrivalDateView(LinearLayout arrivalDateView) {
        this.arrivalDateView = arrivalDateView;
    }

    public final void setBinding(DetailsListBinding binding) {
        this.binding = binding;
    }

    public final void setDateSelectorView(ConstraintLayout dateSelectorView) {
        this.dateSelectorView = dateSelectorView;
    }

    public final void setDepDateView(TextView depDateView) {
        this.depDateView = depDateView;
    }

    public final void setDepMonthYearView(TextView depMonthYearView) {
        this.depMonthYearView = depMonthYearView;
    }

    public final void setEmptyView(TextView emptyView) {
        this.emptyView = emptyView;
    }

    public final void setTvArrDesc(TextView tvArrDesc) {
        this.tvArrDesc = tvArrDesc;
    }

    public final void setTvDepDesc(TextView tvDepDesc) {
        this.tvDepDesc = tvDepDesc;
    }


}
