package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.eventbus.EventBus
import app.events4.DismissData
import app.events4.IndexData
import logging.Logger2
import app.model.ScreenContent
import preferences.AppPreferences
import app.states.CardState
import app.appstate.AppEvent
import org.rekotlin.StoreSubscriber
import org.rekotlin.Subscription
import app.style.StyleKit
import com.dalrotia.mdesmdp.R
import com.dalrotia.mdesmdp.activities.LaunchActivity
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationStore
import com.dalrotia.mdp.webview.WebViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import notification2.PushNotification as PushPayload
import java.util.Locale

class PushNotificationHandler (val context: Context) : StoreSubscriber<CardState> {
    private lateinit var notificationManager: NotificationManager
    private val channelId = "channel_default_id"
    private val channelName = "channel_default"
    override fun newState(appState: CardState?) {
        appState?.let {
            processNotification(it)
        }
    }
    fun registerForEvents() {
        EventBus.getInstance().subscribe(this, DistinctNotificationFlow)
    }

    private fun putRedirectExtra(intent: Intent, payload: PushPayload): Intent {
        // Exactly one of iconUrl / linkText set: redirect to it; otherwise "detail" or "inbox"
        val shouldExpand = payload.iconUrl.isNullOrEmpty() != payload.linkText.isNullOrEmpty()
        val redirectScreen: String? = when {
            // With both or neither of iconUrl and linkText set, only urlType "detail" opens
            // detail. Anything else, null included, opens the inbox.
            !shouldExpand -> if (payload.urlType == "detail") "detail" else "inbox"
            !payload.iconUrl.isNullOrEmpty() -> payload.iconUrl
            !payload.linkText.isNullOrEmpty() -> payload.linkText
            else -> null
        }
        intent.apply {
            redirectScreen?.let { putExtra("notification_center_redirect", it) }
        }
        return intent
    }

    private fun showNotification(intent: Intent, payload: PushPayload)
    {
        val randomNumber = payload.notificationId?: 0
        // The request code is always 0 and Intent matching ignores extras, so with
        // FLAG_UPDATE_CURRENT each new notification rewrites the extras of the one PendingIntent
        // shared with notifications already shown.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context, 0, putRedirectExtra(intent, payload),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val soundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        // Falls back to black when the style has no primary colour. Color.parseColor throws on a
        // malformed colour string.
        val primary = StyleKit.getColor("primaryColor")?: "#000000"

        val bigText = payload.caption
        val title = payload.buttonLabel
        bigTextStyle.setBigContentTitle(title)
        bigTextStyle.bigText(bigText)

        // The notification is built and posted inside the callback: right away when there is no
        // image URL, otherwise once Glide finishes or fails.
        loadImage(payload.bigPictureUrl) { resource ->
            val notificationBuilder = NotificationCompat.Builder(
                context, channelId
            )
                .setSmallIcon(getNotificationIcon(R.drawable.small_notification_icon))
                .setContentText(payload.caption)
                .setContentTitle(payload.buttonLabel)
                .setColor(Color.parseColor(primary))
                .setStyle(bigTextStyle)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
            // A failed or missing image still posts the notification, only without a large icon.
            resource?.let {  notificationBuilder.setLargeIcon(it) }
            notificationManager!!.notify(randomNumber, notificationBuilder.build())
            Logger2.debug("Notification Sent")
            // After the first notification is posted, this handler leaves the bus. Later push
            // events reach it only after registerForEvents runs again.
            postClearAndUnregister()
        }
    }

    private fun toNotificationRecord(payload: PushPayload): ScreenContent {
        val record = ScreenContent()
        record.buttonLabel = payload.buttonLabel
        record.reference = payload.reference
        record.locale = payload.locale.toString()
        record.body = payload.body
        record.buttonLabel = payload.buttonLabel
        record.caption = payload.caption
        val timestamp = payload.timestamp
        // A blank or missing timestamp uses the current time. A non-numeric one makes toLong()
        // throw NumberFormatException.
        record.timestamp = if (timestamp.isNullOrBlank()) {
            System.currentTimeMillis()
        } else {
            val ts = timestamp.toLong()
            ts
        }
        record.badge = payload.urlType
        record.subtitle = payload.url
        record.hint = payload.hint
        record.iconUrl = payload.iconUrl
        record.imageUrl = payload.imageUrl
        record.linkUrl = payload.linkUrl
        record.linkText = payload.linkText
        record.tagline = payload.tagline
        record.note = payload.note
        record.header = payload.header
        record.extra = payload.extra
        record.secondaryText = payload.secondaryText
        record.summary = payload.summary
        record.heading = payload.heading
        record.description = payload.description
        record.category = payload.category
        record.legalText = payload.legalText
        record.reference = payload.reference
        record.count = payload.notificationId
        record.icon = payload.icon
        record.title = payload.title
        record.footer = payload.footer
        return record
    }

    private fun createLaunchIntent(payload: PushPayload): Intent {
        val shared = AppPreferences
        val intent = Intent()

        val screenShown = shared.getPreferences().getBoolean("isSelectionScreenShown", false)
        val urlType = payload.urlType

        // Branch order matters: until the selection screen has been shown, every push goes to
        // LaunchActivity, even web URL types.
        when {
            !screenShown -> {
                intent.apply {
                    putExtra("PushNotification", payload)
                    putExtra("intent_key_destination", "HOME")
                    setClass(context, LaunchActivity::class.java)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
            urlType == "internal-url" || urlType == "external-url" -> {
                intent.apply {
                    putExtra("URL_TYPE", payload.urlType)
                    putExtra("WV_REQ_URL", payload.url)
                    putExtra("WV_TITLE", payload.reference)
                    putExtra("WV_IS_CUSTOM_LINK", true)
                    setClass(context, WebViewActivity::class.java)
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            else -> {
                intent.apply {
                    putExtra("PushNotification", payload)
                    putExtra("intent_key_destination", "HOME")
                    setClass(context, LaunchActivity::class.java)
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
        }

        return intent
    }

    private fun onInsertResult(
        id: Long?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // A null id calls neither callback. Only -1 counts as a failed insert.
        when (id) {
            null -> Unit
            -1L -> {
                Logger2.error("Database Entry Failed")
                onFailure.invoke()
            }
            else -> onSuccess.invoke()
        }
    }

    private fun loadImage(url: String?, onLoaded: (android.graphics.Bitmap?) -> Unit) {
        // A null or empty URL calls onLoaded(null) at once without touching Glide.
        url.takeUnless { it.isNullOrEmpty() }
            ?.let {
                Glide.with(context)
                    .asBitmap()
                    .load(it)
                    .into(BitmapTarget(onLoaded))
            }
            ?: onLoaded(null)
    }


    private fun processNotification(event: CardState) {
        // Must be set before createNotificationChannel and showNotification, which both use this
        // lateinit field.
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26 (O). Posting to channelId on those versions
        // needs the channel created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        // Overwrites any incoming id, so the app never reuses a sender id. toInt() keeps only the
        // low 32 bits, e.g. 4294967297L becomes 1, and a notification posted with an id already
        // showing replaces it.
        event.notification.notificationId = System.currentTimeMillis().toInt()


        val caption = event.notification.caption
        // A payload with a null or empty caption is neither shown nor stored.
        if (caption.isNullOrEmpty() == false) {
            showPushNotification(event.notification)
            saveToDatabase(toNotificationRecord(event.notification))
        }
    }
    private fun saveToDatabase(screenContent: ScreenContent){
        NotificationStore.companion.saveNotification(
            screenContent, true
        ) { insertedId ->
            onInsertResult(insertedId, IncrementUnreadCount, NoOpCallbackB)
        }
    }

    private object IncrementUnreadCount : () -> Unit {
        override fun invoke() {
            AppPreferences.let { prefsManager ->
                val current = prefsManager.getPreferences().getInt("unread_messages", 0)
                // The count is read and then written back, and the new value is dispatched so
                // listeners see the same number that was stored.
                prefsManager.getPreferences().edit().putInt("unread_messages", current + 1).apply()
                EventBus.getInstance().dispatch(IndexData(current + 1))
            }
        }
    }

    private object NoOpCallbackB : () -> Unit {
        override fun invoke() = Unit
    }

    private fun showPushNotification(payload: PushPayload) {
        showNotification(createLaunchIntent(payload), payload)
    }

    /**
     * Maps each app event to its push event and drops consecutive equal ones, so a repeated state
     * is not processed twice.
     */
    private object DistinctNotificationFlow : (Subscription<AppEvent>) -> Subscription<CardState> {
        override fun invoke(events: Subscription<AppEvent>): Subscription<CardState> =
            events
                .select(ExtractNotificationState)
                .skipRepeats(NotificationEquality)

        private object ExtractNotificationState : (AppEvent) -> CardState {
            override fun invoke(appState: AppEvent): CardState = appState.cardState
        }

        private object NotificationEquality : (CardState?, CardState?) -> Boolean {
            override fun invoke(first: CardState?, second: CardState?): Boolean =
                if (first != null) first == second else second == null
        }
    }

    private fun postClearAndUnregister() {
        EventBus.getInstance().dispatch(DismissData())
        EventBus.getInstance().unsubscribe(this)
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createNotificationChannel() {

        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel: NotificationChannel = NotificationChannel(
            channelId,
            channelName,
            importance
        )
        notificationManager!!.createNotificationChannel(channel)
    }

    private class BitmapTarget(
        private val onLoaded: (android.graphics.Bitmap?) -> Unit
    ) : CustomTarget<android.graphics.Bitmap>() {

        override fun onResourceReady(
            resource: android.graphics.Bitmap,
            transition: Transition<in android.graphics.Bitmap>?
        ) {
            onLoaded(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onLoaded(null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            onLoaded(null)
        }
    }

    fun getNotificationIcon(defaultIcon: Int): Int {
        // Brands are matched by uppercase substring, so any brand string containing one of these
        // names gets the alternate icon.
        val deviceBrand = Build.BRAND.uppercase(
            Locale.getDefault()
        )
        return if (deviceBrand.contains("HUAWEI") || deviceBrand.contains("SAMSUNG") ||
            deviceBrand.contains("OPPO")) {
            R.drawable.notification_icon
        } else {
            defaultIcon
        }
    }
}

// PushPayload is notification2.PushNotification: the names read here stand for its fields as
// NotificationDao_Impl stores them (pageTitle, bigText = alert, ctaType, ctaAction,
// notificationIdentifier, recLoc, carrierCode, flightNo); the cta type and action are also the url
// type and URL a tap opens, and the card URL is the notification's picture. The message carries
// no icon, link label, reference, locale, timestamp or second-action fields: those read null.
private val PushPayload.caption get() = alert
private val PushPayload.buttonLabel get() = pageTitle
private val PushPayload.urlType get() = ctaType
private val PushPayload.url get() = ctaAction
private val PushPayload.secondaryText get() = ctaType
private val PushPayload.linkUrl get() = ctaAction
private val PushPayload.heading get() = notificationIdentifier
private val PushPayload.description get() = recLoc
private val PushPayload.legalText get() = carrierCode
private val PushPayload.footer get() = flightNumber
private val PushPayload.bigPictureUrl get() = cardUrl
private val PushPayload.imageUrl get() = cardUrl
private var PushPayload.notificationId: Int?
    get() = notificationIdentifier.toIntOrNull()
    set(value) { notificationIdentifier = value.toString() }
private val PushPayload.iconUrl: String? get() = null
private val PushPayload.linkText: String? get() = null
private val PushPayload.reference: String? get() = null
private val PushPayload.locale: String? get() = null
private val PushPayload.timestamp: String? get() = null
private val PushPayload.hint: String? get() = null
private val PushPayload.tagline: String? get() = null
private val PushPayload.note: String? get() = null
private val PushPayload.header: String? get() = null
private val PushPayload.extra: String? get() = null
private val PushPayload.summary: String? get() = null
private val PushPayload.category: String? get() = null
private val PushPayload.icon: String? get() = null
