package background

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.style.StyleKit
import app.ui.cardshadow.ShadowCardDrawable

/**
 * Card backgrounds drawn from style-kit colours: the container colour (or gradient) above a bottom
 * shadow strip. A name the style kit lacks takes the default colour resource, read from the view's
 * context.
 */
object ViewBackgrounds {
    @JvmStatic
    fun create(view: View, containerBgName: String, defaultBgColor: Int, shadowBgName: String, defaultShadowColor: Int): Drawable =
        ShadowCardDrawable(colorOf(view, containerBgName, defaultBgColor), 2, "", colorOf(view, shadowBgName, defaultShadowColor))

    private fun colorOf(view: View, name: String, defaultColor: Int): String =
        if (StyleKit.parse(name).isNotEmpty()) name else "#%08X".format(ContextCompat.getColor(view.context, defaultColor))
}
