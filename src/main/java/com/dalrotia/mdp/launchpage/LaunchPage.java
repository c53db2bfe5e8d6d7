/*
 * Lays out the country and language picker as a vertical stack of views built in code. The page
 * sets no texts or listeners itself: hosts fill the header and titles and attach behaviour through
 * the getters, and reset clears the two selectors.
 */
package com.dalrotia.mdp.launchpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

/** The country and language page: a header, a titled selector for each, and a confirm button. */
public class LaunchPage extends LinearLayout {
    private final TextView launchPageHeader;
    private final TextView countryTitle;
    private final FieldSelector fieldSelectorCountry;
    private final TextView languageTitle;
    private final FieldSelector fieldSelectorLanguage;
    private final Button confirmButton;

    public LaunchPage(Context context) {
        this(context, null);
    }

    public LaunchPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added in this order, which is also their top-to-bottom order on screen.
        setOrientation(VERTICAL);
        launchPageHeader = new TextView(context);
        countryTitle = new TextView(context);
        fieldSelectorCountry = new FieldSelector(context);
        languageTitle = new TextView(context);
        fieldSelectorLanguage = new FieldSelector(context);
        confirmButton = new Button(context);
        addView(launchPageHeader);
        addView(countryTitle);
        addView(fieldSelectorCountry);
        addView(languageTitle);
        addView(fieldSelectorLanguage);
        addView(confirmButton);
    }

    /** Clears both picks and their flag icons; the confirm button stays as the picks left it. */
    public void reset() {
        // Empty values, null icons and hidden icon frames together return each selector to its
        // unpicked look. GONE also keeps the empty icon frame from taking space.
        fieldSelectorCountry.setValue("");
        fieldSelectorLanguage.setValue("");
        fieldSelectorCountry.getFieldSelectorIcon().setImageDrawable(null);
        fieldSelectorLanguage.getFieldSelectorIcon().setImageDrawable(null);
        fieldSelectorCountry.getFieldSelectorIconFrame().setVisibility(GONE);
        fieldSelectorLanguage.getFieldSelectorIconFrame().setVisibility(GONE);
    }

    /**
     * Exposed so the host can set the header text, which the page never sets.
     */
    public TextView getLaunchPageHeader() {
        return launchPageHeader;
    }

    public TextView getCountryTitle() {
        return countryTitle;
    }

    public FieldSelector getFieldSelectorCountry() {
        return fieldSelectorCountry;
    }

    public TextView getLanguageTitle() {
        return languageTitle;
    }

    public FieldSelector getFieldSelectorLanguage() {
        return fieldSelectorLanguage;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }
}
