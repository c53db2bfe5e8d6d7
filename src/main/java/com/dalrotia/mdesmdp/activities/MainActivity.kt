package com.dalrotia.mdesmdp.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding.MainActivityBinding
import app.eventbus.EventBus
import app.events4.NavigationData
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationStore
import com.dalrotia.mdesmdp.utils.NavigationHandler
import com.dalrotia.mdesmdp.utils.ShortcutHelper
import com.dalrotia.mdp.reduxAppStore.appcommon.parser.CustomButtonParser
import loading.LoadingIndicator
import model.button.CustomButton
import notification2.PushNotification
import org.json.JSONArray
import rating.RatingDialogFragment
import strings.RemoteConfig
import text.TextFormatter
import java.lang.ref.WeakReference

/**
 * The main screen: the screens (NavigationHandler puts them into R.id.container) above the bottom
 * bar of the remote custom buttons. It opens the destination of its intent
 * (intent_key_destination, from a shortcut, a reminder or a relaunch), else HOME; a tapped push
 * (PushNotificationHandler, through LaunchActivity) then opens its notification_center_redirect.
 */
class MainActivity : HomeActivity() {

    lateinit var binding: MainActivityBinding
        private set

    /** The bottom-bar roots, by flow type and by route name (HOME-N and HOME). */
    val stackTags = ArrayList<String>()
    private var buttons: List<CustomButton> = emptyList()
    private var backHandler: (() -> Boolean)? = null
    private lateinit var navigationHandler: NavigationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navigationHandler = NavigationHandler(this)
        // Back closes the top screen: the router's current screen is then the one on top, so the closed one opens again.
        var entries = 0
        supportFragmentManager.addOnBackStackChangedListener {
            val count = supportFragmentManager.backStackEntryCount
            if (count < entries) NavigationHandler.currentTag = if (count > 0) supportFragmentManager.getBackStackEntryAt(count - 1).name ?: "" else ""
            entries = count
        }

        RemoteConfig.fetchValue("customButtons") { value ->
            buttons = if (value == null) emptyList() else CustomButtonParser.INSTANCE.parseCustomButtons(JSONArray(value.toString()))
        }
        for (button in buttons) {
            val flowType = button.flowType ?: continue
            stackTags.add(flowType)
            stackTags.add(flowType.substringBefore("-N"))
        }
        binding.bottomBar.setButtons(buttons)
        binding.bottomBar.setBottomTabListener { navigationHandler.navigateButton(it) }

        if (savedInstanceState == null) {
            val destination = intent.getStringExtra("intent_key_destination") ?: "HOME"
            navigationHandler.navigateButton(
                CustomButton(null, 0, destination, null, null, null, 0, null, null, null, false),
                dataBundle = intent.extras,
                source = intent.getStringExtra("intent_key_destination_source") ?: ""
            )
            when (intent.getStringExtra("notification_center_redirect")) {
                "inbox" -> openNotifications("NOTIFICATION", bundleOf("DISPLAY_BACK" to true))
                // The push's stored inbox row has its notification-identifier as id.
                "detail" -> intent.getParcelableExtra<PushNotification>("PushNotification")?.notificationIdentifier?.toIntOrNull()?.let { id ->
                    NotificationStore.companion.loadAllNotifications { rows ->
                        TextFormatter.create(rows.orEmpty().filter { it.count == id }).firstOrNull()
                            ?.let { openNotifications("NOTIFICATION_DETAILS", bundleOf("inbox_info" to it)) }
                    }
                }
            }
            // Once per start: the repository decides whether the rating prompt is due.
            RatingDialogFragment().showIfNotRated(supportFragmentManager)
            ShortcutHelper.INSTANCE.loadCustomButtons(this)
        }
    }

    private fun openNotifications(state: String, bundle: Bundle) =
        EventBus.getStore().dispatch(NavigationData("HOME", state, WeakReference(this), bundle))

    override fun onResume() {
        super.onResume()
        LoadingIndicator.attach(this)
    }

    override fun onPause() {
        LoadingIndicator.attach(null)
        super.onPause()
    }

    /** Marks the button's tab; a button beyond the bar (More page) marks More. */
    fun selectButton(button: CustomButton) {
        // A card opens a tab's screen by its route name (RETRIEVE), the bar by its flow type (RETRIEVE-N).
        val index = buttons.indexOfFirst { it.flowType?.substringBefore("-N") == button.flowType?.substringBefore("-N") }
        if (index in 0..3 && (buttons.size <= 4 || index < 3)) binding.bottomBar.selectTab(index, buttons[index].label ?: "")
        else if (buttons.size > 4 && (index >= 3 || button.priority > 4)) binding.bottomBar.selectMoreTab()
    }

    fun openHome() {
        navigationHandler.navigateButton(CustomButton(null, 0, "HOME", null, null, null, 0, null, null, null, false))
    }

    fun popToHome() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        openHome()
    }

    /** The screen's back rule: true lets back go on as usual, false means it was handled. */
    fun setBackHandler(handler: (() -> Boolean)?) {
        backHandler = handler
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (backHandler?.invoke() != false) super.onBackPressed()
    }
}
