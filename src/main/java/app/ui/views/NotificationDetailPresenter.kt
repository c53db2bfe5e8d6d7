/*
 * Fills the detail screen through the views its NotificationDetailFragmentInterface exposes. It
 * sets the header first, then the message's text and link button, and last writes the read mark to
 * the local notification database.
 */
package app.ui.views

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.notification.db.LocalNotificationDatabaseHelper
import app.style.applyColor
import app.style.applyViewStyle
import app.text.openUrl
import assistant.NotificationDetailFragmentInterface
import com.dalrotia.mdp.notificationCenter.ui.InboxMessage
import resources.DrawableIds
import strings.RemoteConfig
import style.TextStyler

/**
 * Shows one inbox message: its title and body, a button that opens its link when it has one, and
 * marks it read. A null message leaves the screen empty.
 */
class NotificationDetailPresenter(
    private val context: Context,
    private val fragment: Fragment,
    private val safeActivity: AppCompatActivity,
    private val detailInterface: NotificationDetailFragmentInterface
) {

    fun show(message: InboxMessage?, showBackButton: Boolean) = with(detailInterface) {
        with(detailPageHeader) {
            pageHeaderText.text = RemoteConfig.appStrings.text("title_notification")
            pageHeaderText.applyViewStyle("headerText", context)
            applyColor("homeHeaderBg")
            if (showBackButton) {
                pageHeaderIcon.visibility = View.VISIBLE
                pageHeaderIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.backIcon))
                pageHeaderIcon.setOnClickListener { safeActivity.onBackPressed() }
            }
        }
        // These two are hidden before the null check, so they stay hidden on an empty screen as
        // well.
        topImageView.visibility = View.GONE
        cta2Button.visibility = View.GONE
        if (message == null) {
            ctaLayout.visibility = View.GONE
            // This leaves only the with block, so a null message skips the text, the link and the
            // read mark.
            return@with
        }
        headerText.text = message.title
        detailsText.text = message.body
        val url = message.url
        if (url.isNullOrBlank()) {
            ctaLayout.visibility = View.GONE
        } else {
            cta1Button.text = RemoteConfig.appStrings.text("tx_merciapps_open")
            // The click captures the checked, non-blank url, and the toolbar is tinted with the
            // resolved primaryColor.
            cta1Button.setOnClickListener { context.openUrl(url, TextStyler.resolveColor("primaryColor")) }
        }
        // The flag is set in memory first, and the database is written only for an unread message,
        // so showing a read message again writes nothing.
        if (!message.isRead) {
            message.isRead = true
            LocalNotificationDatabaseHelper().markRead(message, true)
        }
    }
}
