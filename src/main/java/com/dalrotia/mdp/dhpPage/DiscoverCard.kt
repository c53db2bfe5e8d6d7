package com.dalrotia.mdp.dhpPage

import android.content.Context
import android.widget.FrameLayout
import app.homepage.data.CustomCard2
import com.dalrotia.mdp.uikit.customcard.CustomCard
import spacing.HomePageRouter
import spacing.HomePageRouter.showImage

/** A discover card of the home page list (also the join card for a guest); its button routes the action. */
class DiscoverCard(context: Context) : FrameLayout(context) {
    val card = CustomCard(context, null).also { addView(it) }

    init {
        // a card of the list is as wide as the list
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bindDiscoverCard(data: CustomCard2) {
        card.title.text = data.content.title
        card.description.text = data.content.description
        card.actionButton.text = data.content.ctaLabel
        card.image.showImage(data.content.refImg, data.content.staticImgName)
        card.actionButton.setOnClickListener { HomePageRouter.navigate(context, data) }
    }
}
