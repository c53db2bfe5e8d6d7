/*
 * Builds the date picker's day-cell backgrounds and its text and price color lists from named
 * style resources looked up through StyleKit. Each public factory resolves colors or gradients by
 * name and wraps them in inset LayerDrawables. It then registers them on a StateListDrawable or
 * ColorStateList, whose entries are matched in the order added, so the first matching state set
 * wins. Range endpoints combine a partial band with an icon, middle days get a full-width band,
 * and single selections get a shadow card.
 */
package com.dalrotia.mdp.calendarkit.calendar;

import app.style.StyleKit;
import app.ui.cardshadow.ShadowCardDrawable;

import resources.AttrIds;
import resources.DrawableIds;

import com.dalrotia.mdp.homepage.utils.HtmlTextUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.List;

/**
 * This object contains dynamic style related information for the date picker.
 */
public final class DatePickerStyles {

	/**
	 * Converts with the system display density and truncates toward zero, so 2dp at density 2.75
	 * gives 5.5 and returns 5px; the density is device-wide, not taken from any Context.
	 */
	private static final int dpToPx(final int dp) {
		final float density = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dp * density);
	}

	/**
	 * Uses only the first color the resource lists; an empty list yields 0, which is fully
	 * transparent, and a string Color.parseColor cannot read throws IllegalArgumentException.
	 */
	private static final int resolveColor(final String resName) {
		final List<String> colors = StyleKit.Companion.getGradientColors(resName);
		return colors.isEmpty() ? 0 : Color.parseColor(colors.get(0));
	}

	/**
	 * Wraps the shadow card for the current range day with a 2dp inset on every side, a smaller
	 * margin than the 7dp used for a plain selection in createSelectedDateShadowBackground.
	 */
	private static final Drawable createSelectedBackground() {
		final ShadowCardDrawable selectedDateBg =
				new ShadowCardDrawable("datePickerSelectedDateBg", 3, null, null, null, 0.0F, 60, null);
		final LayerDrawable layer = new LayerDrawable(new ShadowCardDrawable[]{selectedDateBg});
		layer.setLayerInset(0, dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
		return layer;
	}

	/**
	 * Without a Context, returns a StateListDrawable with no states, which draws nothing in any
	 * state.
	 */
	public static final StateListDrawable createDayBackground(final Context context) {
		final StateListDrawable drawable = new StateListDrawable();
		if(context != null) {
			// In left-to-right layouts the range start gets position 1 (band on the right part,
			// start icon) and the end gets position 2; right-to-left swaps them so each endpoint's
			// band still reaches toward the middle of the range.
			final Drawable backgroundLeft = createMultiSelectDayBackground(context, HtmlTextUtils.isRtlLayout() ? 2 : 1);
			final Drawable backgroundRight = createMultiSelectDayBackground(context, !HtmlTextUtils.isRtlLayout() ? 2 : 1);
			final Drawable selectedDay = createSelectedBackground();
			final Drawable selectedDateBg = createSelectedDateShadowBackground();
			final Drawable multiSelectBackground = createMultiSelectBackground();
			// Order matters because the first matching entry wins: range-endpoint and current-day
			// entries come before the plain selected and pressed entries, or a selected first day
			// would draw the generic shadow card instead of its band and icon.
			drawable.addState(new int[]{android.R.attr.state_pressed, AttrIds.stateRangeFirst}, backgroundLeft);
			drawable.addState(new int[]{android.R.attr.state_selected, AttrIds.stateRangeFirst}, backgroundLeft);
			drawable.addState(new int[]{android.R.attr.state_pressed, AttrIds.stateRangeLast}, backgroundRight);
			drawable.addState(new int[]{android.R.attr.state_selected, AttrIds.stateRangeLast}, backgroundRight);
			drawable.addState(new int[]{android.R.attr.state_pressed, AttrIds.stateRangeCurrent}, selectedDay);
			drawable.addState(new int[]{android.R.attr.state_selected, AttrIds.stateRangeCurrent}, selectedDay);
			// A middle day gets the band whether or not it is selected or pressed, since these
			// entries have no such requirement; a negated id requires that state to be absent, so
			// the first two entries together cover every middle day.
			drawable.addState(new int[]{AttrIds.stateRangeMiddle, AttrIds.stateCurrentMonth}, multiSelectBackground);
			drawable.addState(new int[]{AttrIds.stateRangeMiddle, -AttrIds.stateCurrentMonth}, multiSelectBackground);
			drawable.addState(new int[]{AttrIds.stateRangeMiddle, -AttrIds.stateSelectable}, multiSelectBackground);
			// Reached only by selected or pressed cells that carry none of the first, last,
			// current or middle range states.
			drawable.addState(new int[]{android.R.attr.state_selected}, selectedDateBg);
			drawable.addState(new int[]{android.R.attr.state_pressed}, selectedDateBg);
		}
		return drawable;
	}

	/**
	 * Matched top to bottom, so a range-middle day keeps the multi-select color even when
	 * selected, and a day outside the current month is transparent unless it is middle, selected
	 * or pressed. Alpha 77 of 255 makes the disabled color about 30% opaque.
	 */
	public static final ColorStateList createPriceColors() {
		int defaultColor = resolveColor("datePickerMultiSelectPriceDefaultFare");
		int selectedColor = resolveColor("datePickerSelectedDatePriceDefaultFare");
		int unselectedDayPriceColor = resolveColor("datePickerPriceDefaultFare");
		int disabledColor = ColorUtils.setAlphaComponent(unselectedDayPriceColor, 77);
		return new ColorStateList(new int[][]{
				new int[]{AttrIds.stateRangeMiddle},
				new int[]{android.R.attr.state_selected},
				new int[]{android.R.attr.state_pressed},
				new int[]{-AttrIds.stateCurrentMonth},
				new int[]{AttrIds.stateHighlighted},
				new int[]{AttrIds.stateToday},
				new int[]{-AttrIds.stateSelectable},
				new int[]{AttrIds.stateSelectable},
				new int[]{}  // default state when none of the above
		}, new int[]{
				defaultColor,
				selectedColor,
				selectedColor,
				Color.TRANSPARENT,
				unselectedDayPriceColor,
				unselectedDayPriceColor,
				disabledColor,
				unselectedDayPriceColor,
				unselectedDayPriceColor      // default color
		});
	}

	/**
	 * Same state order as createPriceColors but with the low-fare resources; each state set must
	 * stay at the same index as its color.
	 */
	public static final ColorStateList createLowFarePriceColors() {
		int defaultColor = resolveColor("datePickerMultiSelectPriceLowFare");
		int selectedColor = resolveColor("datePickerSelectedDatePriceLowFare");
		int unselectedDayPriceColor = resolveColor("datePickerPriceLowFare");
		int disabledColor = ColorUtils.setAlphaComponent(unselectedDayPriceColor, 77);
		return new ColorStateList(new int[][]{new int[]{
				AttrIds.stateRangeMiddle},
				new int[]{android.R.attr.state_selected},
				new int[]{android.R.attr.state_pressed},
				new int[]{-AttrIds.stateCurrentMonth},
				new int[]{AttrIds.stateHighlighted},
				new int[]{AttrIds.stateToday},
				new int[]{-AttrIds.stateSelectable},
				new int[]{AttrIds.stateSelectable},
				new int[]{}
		}, new int[]{
				defaultColor,
				selectedColor,
				selectedColor,
				Color.TRANSPARENT,       // Price is not shown for dates outside the current month
				unselectedDayPriceColor,
				unselectedDayPriceColor,
				disabledColor,
				unselectedDayPriceColor,
				unselectedDayPriceColor
		});
	}

	/**
	 * Uses the same state order as the price lists, so a day outside the current month has
	 * invisible text unless it is in the middle of a range, selected or pressed; a non-selectable
	 * day that is neither highlighted nor today gets the day color at alpha 77.
	 */
	public static final ColorStateList createDayTextColors() {
		int defaultColor = resolveColor("datePickerMultiSelectText");
		int selectedColor = resolveColor("datePickerSelectedDateText");
		int unselectedColor = resolveColor("datePickerDay");
		int disabledTextColor = ColorUtils.setAlphaComponent(unselectedColor, 77);
		return new ColorStateList(new int[][]{new int[]{
				AttrIds.stateRangeMiddle},
				new int[]{android.R.attr.state_selected},
				new int[]{android.R.attr.state_pressed},
				new int[]{-AttrIds.stateCurrentMonth},
				new int[]{AttrIds.stateHighlighted},
				new int[]{AttrIds.stateToday},
				new int[]{-AttrIds.stateSelectable},
				new int[]{AttrIds.stateSelectable},
				new int[]{}  // default state when none of the above
		}, new int[]{
				defaultColor,
				selectedColor,
				selectedColor,               // pressed text color
				Color.TRANSPARENT,       // Month dates are not shown for other months, so set text color for all dates not for current month to transparent
				unselectedColor,
				unselectedColor,
				disabledTextColor,
				unselectedColor,
				unselectedColor
		});
	}
	/**
	 * StyleKit builds the gradient from the listed colors; with exactly one color that result is
	 * replaced by a solid fill of it, and with no colors the built result is returned as is.
	 */
	private static final GradientDrawable createGradientFromResource(final String resName) {
		final StyleKit.Companion companion = StyleKit.Companion;
		final List<String> colors = companion.getGradientColors(resName);
		GradientDrawable drawable = companion.buildGradient(colors);
		// For a single color (solid color), create a drawable that fills with that color
		if(colors.size() < 2 && !colors.isEmpty()){
			drawable = new GradientDrawable();
			drawable.setColor(Color.parseColor(colors.get(0)));
		}
		return drawable;
	}


	/**
	 * Fills the full cell width and leaves 6dp above and 7dp below, the same vertical insets as
	 * the endpoint bands, so the band runs level across a range.
	 */
	private static final Drawable createMultiSelectBackground() {
		final GradientDrawable bgDrawable = createGradientFromResource("datePickerMultiSelectBg");
		final LayerDrawable layer = new LayerDrawable(new GradientDrawable[]{bgDrawable});
		layer.setLayerInset(0, 0, dpToPx(6), 0, dpToPx(7));
		return layer;
	}

	/**
	 * Position 1 draws the range start icon over a band inset 30dp from the left; position 2 draws
	 * the end icon over a band inset 30dp from the right. Any other position also uses the end
	 * icon but leaves the band full width. Returns null when no gradient is built.
	 */
	private static final Drawable createMultiSelectDayBackground(final Context context, final int position) {
		final GradientDrawable bgDrawable = createGradientFromResource("datePickerMultiSelectBg");
		if(bgDrawable == null) return null;
		final Drawable icon;
		switch(position) {
			case 1:
				icon = ContextCompat.getDrawable(context, DrawableIds.rangeStartIcon);
				break;
			case 2:
				icon = ContextCompat.getDrawable(context, DrawableIds.rangeEndIcon);
				break;
			default:
				icon = ContextCompat.getDrawable(context, DrawableIds.rangeEndIcon);
		}

		final LayerDrawable layer = new LayerDrawable(new Drawable[]{bgDrawable, icon});
		switch(position) {
			case 1:
				layer.setLayerInset(0, dpToPx(30), dpToPx(6), 0, dpToPx(7));
				break;
			case 2:
				layer.setLayerInset(0, 0, dpToPx(6), dpToPx(30), dpToPx(7));
				break;
		}
		// The icon sits 6dp inside each edge regardless of position.
		layer.setLayerInset(1, dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
		return layer;
	}

	/**
	 * Shadow card for a plain selected or pressed day, inset 7dp on every side.
	 */
	private static final Drawable createSelectedDateShadowBackground() {
		final ShadowCardDrawable selectedDateBg =
				new ShadowCardDrawable("datePickerSelectedDateBg", 2, null,
				                       "datePickerSelectedDateBgShadow", null, 0.0F, 52, null);
		final LayerDrawable layer = new LayerDrawable(new ShadowCardDrawable[]{selectedDateBg});
		layer.setLayerInset(0, dpToPx(7), dpToPx(7), dpToPx(7), dpToPx(7));
		return layer;
	}
}
