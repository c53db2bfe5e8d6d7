package com.dalrotia.mdp.dhpPage

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.passenger2.Flight

/** First card of the home page list for a signed-in member: name, tier and miles from the profile. */
class HomeLoggedInCard(context: Context) : LinearLayout(context) {
    val nameText = TextView(context).also { addView(it) }
    val milesText = TextView(context).also { addView(it) }

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        contentDescription = "homeLoggedInCard"
    }

    fun bindLoggedInUser(user: Flight) {
        nameText.text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        milesText.text = listOfNotNull(user.frequentFlyerLevelName, user.frequentFlyerMiles)
            .filter { it.isNotEmpty() }.joinToString(" · ")
    }
}
