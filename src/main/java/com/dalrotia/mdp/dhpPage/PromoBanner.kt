package com.dalrotia.mdp.dhpPage

import android.content.Context
import android.widget.FrameLayout
import app.homepage.data.CustomCard2
import com.dalrotia.mdp.uikit.customcard.CustomCard
import spacing.HomePageRouter
import spacing.HomePageRouter.showImage

/** One promo banner page of the home page: the card filled from a CustomCard2, its button routes the action. */
class PromoBanner(context: Context) : FrameLayout(context) {
    private val card = CustomCard(context, null).also { addView(it) }

    fun bindBanner(data: CustomCard2) {
        card.title.text = data.content.title
        card.description.text = data.content.description
        card.actionButton.text = data.content.ctaLabel
        card.image.showImage(data.content.refImg, data.content.staticImgName)
        card.actionButton.setOnClickListener { HomePageRouter.navigate(context, data) }
    }
}
