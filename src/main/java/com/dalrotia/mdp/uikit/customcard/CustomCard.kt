/*
 * Inflates a card with a title, subtitle, image, content container and action button, then styles
 * all of them from named style keys as soon as the view is built. The init block inflates the
 * binding, keeps references to its views and then calls bindContent. bindContent styles the text
 * and the button, sets the backgrounds and finishes with applyCornerRadii. applyCornerRadii reads
 * the "cardCornerType" setting from RemoteConfig and uses it to choose which top corners of the
 * image are rounded.
 */
package com.dalrotia.mdp.uikit.customcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ActionCardBinding
import app.style.StyleKit
import app.style.applyFontToTextView
import app.style.applyViewStyle
import app.style.setButtonTextColor
import app.ui.cardshadow.ShadowCardDrawable
import theme.Defaults
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getButtonCornerRadiusMultiplier
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.joooonho.SelectableRoundedImageView
import background.ViewBackgrounds
import strings.RemoteConfig

class CustomCard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var title: TextView
    var description: TextView
    var actionButton: ActionButton
    var image: SelectableRoundedImageView
    var layout: LinearLayout
    var binding: ActionCardBinding
    private var textLayout: LinearLayout
    private var topLeftRadius: Float = 0f
    /**
     * The top-right corner starts at 10, so it stays rounded even when the corner setting is
     * empty; only the top-left corner depends on the setting.
     */
    private var topRightRadius: Float = 10f;


    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot true makes the card's views children of this LinearLayout.
        // The field assignments below read from this binding, so the inflate must come first.
        binding = ActionCardBinding.inflate(inflater, this, true)

        title = binding.titleText
        description = binding.subtitleText
        image = binding.image
        layout = binding.contentLayout
        layout.contentDescription = "staticCardContainer"
        textLayout = binding.footerLayout
        actionButton = binding.actionButton

        bindContent()
    }


    private fun bindContent() {
        title.applyViewStyle("homeStaticCardTitle", context)
        description.applyViewStyle("homeStaticCardContent", context)

        val buttonTextColors = StyleKit.getGradientColors("homeStaticCardButtonText")
        actionButton.setButtonTextColor(buttonTextColors)


        // The !! throws a NullPointerException while the view is being built if StyleKit has no
        // font for this key.
        actionButton.applyFontToTextView(actionButton.context, StyleKit.getFont("homeStaticCardButtonText")!!)


        // The same "cardCornerType" value and the same radius multiplier are passed here, so the
        // button's corners follow the same setting as the image.
        actionButton.background = ShadowCardDrawable("homeStaticCardButtonBg", 5, "", "", RemoteConfig.getValue("cardCornerType"), getButtonCornerRadiusMultiplier(actionButton.context))

        layout.background = ViewBackgrounds.create(
            view = layout,
            containerBgName = "homeStaticCardContainerBg",
            defaultBgColor = Defaults.backgroundColor,
            shadowBgName = "widgetBorderShadow",
            defaultShadowColor = Defaults.shadowColor
        )
        applyCornerRadii()
    }

    private fun applyCornerRadii() {
        val cornerTypeRaw = RemoteConfig.getValue("cardCornerType")
        if (cornerTypeRaw.isNotEmpty()) {
            // Tokens are split on commas and trimmed, and unknown tokens are ignored. For example,
            // "TL, TR" sets both top radii to 10, while "BL" leaves the top-left corner at 0.
            cornerTypeRaw.split(",").forEach { cornerType ->
                when (cornerType.trim().toString()) {
                    "TR" -> topRightRadius = 10f
                    "TL" -> topLeftRadius = 10f
                }
            }
        }
        // The bottom corners are always square, whatever the setting says.
        image.setCornerRadiiDP(
            topLeftRadius,      // Top Left,
            topRightRadius,      // Top Right,
            0f, 0f               // Bottom Left & Bottom Right
        )
    }
}
