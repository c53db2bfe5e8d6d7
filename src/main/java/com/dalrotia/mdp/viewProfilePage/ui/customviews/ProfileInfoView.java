/*
 * A vertical card of three text rows filled from one Flight: a joined name, the frequent flyer
 * number and the e-mail. setProfileData remembers the Flight it shows so refreshProfile can draw
 * it again later; until a profile is set, refreshProfile does nothing.
 */
package com.dalrotia.mdp.viewProfilePage.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.passenger2.Flight;

/** The traveler's card on the profile page: full name, frequent flyer number and e-mail. */
public class ProfileInfoView extends LinearLayout {
    private final TextView nameText;
    private final TextView memberNumberText;
    private final TextView emailText;

    public ProfileInfoView(Context context) {
        this(context, null);
    }

    public ProfileInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameText = new TextView(context);
        memberNumberText = new TextView(context);
        emailText = new TextView(context);
        addView(nameText);
        addView(memberNumberText);
        addView(emailText);
    }

    private Flight profile;

    /** Shows the profile set last again. */
    public void refreshProfile() {
        if (profile != null) {
            setProfileData(profile);
        }
    }

    public void setCardBackground(int color) {
        setBackgroundColor(color);
    }

    /** Title, first and last name in one line; absent parts are left out. */
    public void setProfileData(Flight profile) {
        // Kept before drawing so refreshProfile replays this same object, including any changes
        // made to it since.
        this.profile = profile;
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{profile.getTitle(), profile.getFirstName(), profile.getLastName()}) {
            if (part != null && !part.isEmpty()) {
                // A space is added only before the second and later parts that are kept; for
                // example, null title, first "A" and last "B" give "A B" with no leading space.
                name.append(name.length() > 0 ? " " : "").append(part);
            }
        }
        nameText.setText(name);
        memberNumberText.setText(profile.getFrequentFlyerNumber());
        emailText.setText(profile.getEmail());
    }
}
