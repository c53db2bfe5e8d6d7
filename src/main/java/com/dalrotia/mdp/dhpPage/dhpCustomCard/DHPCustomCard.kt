package com.dalrotia.mdp.dhpPage.dhpCustomCard

import android.content.Context
import android.widget.FrameLayout
import app.homepage.data.CustomCard2
import com.dalrotia.mdp.uikit.customcard.CustomCard
import spacing.HomePageRouter
import spacing.HomePageRouter.showImage

/**
 * One page of the home page's custom card pager: the styled static card filled from a CustomCard2.
 * Its button routes the card's action through HomePageRouter.
 */
class DHPCustomCard(context: Context) : FrameLayout(context) {
    private val card = CustomCard(context, null).also { addView(it) }

    fun bindCustomCard(data: CustomCard2) {
        card.title.text = data.content.title
        card.description.text = data.content.description
        card.actionButton.text = data.content.ctaLabel
        card.image.showImage(data.content.refImg, data.content.staticImgName)
        card.actionButton.setOnClickListener { HomePageRouter.navigate(context, data) }
    }
}
