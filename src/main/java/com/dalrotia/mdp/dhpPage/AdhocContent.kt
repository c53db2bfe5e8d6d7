package com.dalrotia.mdp.dhpPage

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import app.homepage.data.CustomCard2
import com.dalrotia.mdp.uikit.customcard.CustomCard
import scrollcallback.AutoScrollCallback
import spacing.HomePageRouter
import spacing.HomePageRouter.showImage

/**
 * One page of the ad hoc content pager. Holding the page pauses the pager's auto-scroll, letting
 * go resumes it; the page tells its place as "n of total".
 */
class AdhocContent(context: Context) : FrameLayout(context) {
    private val card = CustomCard(context, null).also { addView(it) }

    @SuppressLint("ClickableViewAccessibility")
    fun bindContent(data: CustomCard2, position: Int, count: Int, callback: AutoScrollCallback) {
        card.title.text = data.content.title
        card.description.text = data.content.description
        card.actionButton.text = data.content.ctaLabel
        card.image.showImage(data.content.refImg, data.content.staticImgName)
        card.actionButton.setOnClickListener { HomePageRouter.navigate(context, data) }
        contentDescription = "adhocContent ${position + 1} of $count"
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> callback.onPause()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callback.onResume()
            }
            true
        }
    }
}
