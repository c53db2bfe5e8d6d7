/*
 * Sends a star rating, the chosen options and a comment as feedback, showing a loading dialog
 * until the sender reports back, and decides when the rating prompt is due. submitRating builds
 * the rating JSON and, for a logged-in session, first fetches profile data for an id and email. It
 * then calls RateUsFeedbackSender, and onRatingSubmitted shows a result toast and, for four or
 * more stars, raises a review event. The last prompt time is shared through preferences under
 * "rating_show_time".
 */
package app.tordalin

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import preferences.AppPreferences
import app.eventbus.EventBus
import strings.RemoteConfig
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.R
import com.dalrotia.mdp.customRatingBar.CustomRatingBar
import com.dalrotia.mdp.homepage.worker.HomeDataWorker
import java.lang.ref.WeakReference
import app.events4.NavigationData
import org.json.JSONArray
import org.json.JSONObject
import app.toast.ToastUtils
import app.session2.SessionInfo

object RatingRepository {

    fun getLocalizedString(context: Context, key: String): String {
        // The app name is appended directly after the remote text, with no separator between them.
        return RemoteConfig.getString(key) + context.getString(R.string.app_name)
    }

    fun shouldShowRatingPrompt(): Boolean {
        val lastShowTime = getLastRatingShowTime()
        // A time that was never saved reads as 0, so the first check counts days since the epoch
        // and passes unless the configured threshold is larger.
        if (lastShowTime >= 0L) {
            val currentTime = System.currentTimeMillis()
            // Whole days elapsed since the prompt was last shown
            val diffDays = (currentTime - lastShowTime) / 86400000
            // With a threshold of 3, a prompt shown 2.9 days ago gives diffDays 2 and returns
            // false, while 3.1 days gives 3 and returns true.
            if (diffDays >= RemoteConfig.getValue("appFeedbackLaterChk").toLong()) {
                // Calling this check is what records the prompt, so later calls return false until
                // the threshold has passed again.
                saveRatingShowTime(currentTime)
                return true
            }
        }
        return false
    }

    private fun buildRatingJson(ratingBar: CustomRatingBar): JSONObject {
        // Floats are matched exactly, so a value such as 3.5 falls through to the "0" entry.
        return when (ratingBar.rating) {
            1.0f -> JSONObject(mapOf("id" to "1", "name" to "one star", "type" to "option"))
            2.0f -> JSONObject(mapOf("id" to "2", "name" to "two stars", "type" to "option"))
            3.0f -> JSONObject(mapOf("id" to "3", "name" to "three stars", "type" to "option"))
            4.0f -> JSONObject(mapOf("id" to "4", "name" to "four stars", "type" to "option"))
            5.0f -> JSONObject(mapOf("id" to "5", "name" to "five stars", "type" to "option"))
            else -> JSONObject(mapOf("id" to "0", "name" to "zero star", "type" to "option"))
        }
    }

    private fun getLastRatingShowTime(): Long {
        return AppPreferences.getPreferences().getLong("rating_show_time", 0)
    }

    private fun saveRatingShowTime(currentTime: Long) {
        AppPreferences.getPreferences().edit().putLong("rating_show_time", currentTime).apply()
    }

    fun submitRating(
        context: Context,
        ratingBar: CustomRatingBar,
        selectedOptions: JSONArray,
        comment: String,
        fromRateUsScreen: Boolean
    ) {
        val ratingJson = buildRatingJson(ratingBar)
        val dialog = LoadingDialog(context)
        dialog.show(RemoteConfig.getString("tx_merciapps_loading"))

        // Both send paths finish here, so the dialog is dismissed and the result handled from the
        // sender's callback.
        fun onResult(isSuccess: Boolean) {
            dialog.dismiss()
            onRatingSubmitted(context, ratingBar, isSuccess, fromRateUsScreen)
        }

        if (SessionInfo.isLoggedIn()) {
            HomeDataWorker().fetchProfileData { profileData ->
                var idSession: Int? = null
                var name: String? = null

                // idSession and name stay null when the profile list is empty, so the send goes
                // ahead without them.
                profileData
                    .takeIf { it.isNotEmpty() }
                    ?.first()
                    ?.let { firstProfile ->
                        idSession = firstProfile.frequentFlyerNumber?.toInt()
                        name = firstProfile.email
                    }

                RateUsFeedbackSender.INSTANCE.submitFeedback(
                    ratingJson,
                    selectedOptions,
                    comment,
                    idSession,
                    name
                ) { success ->
                    onResult(success)
                }
            }
        } else {
            // Logged-out sessions send without an id or name.
            RateUsFeedbackSender.INSTANCE.submitFeedback(
                ratingJson,
                selectedOptions,
                comment,
                null,
                null
            ) { success ->
                onResult(success)
            }
        }
    }

    private fun onRatingSubmitted(
        context: Context,
        ratingBar: CustomRatingBar,
        success: Boolean,
        fromRateUsScreen: Boolean
    ) {
        val toastKey = if (success) {
            "txt_rateus_success_msg"
        } else {
            "txt_rateus_error_msg"
        }
        ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, RemoteConfig.getString(toastKey), 0, 0, 0, 0, 60, null)
        // This runs whether or not the send succeeded.
        if (ratingBar.rating >= 4.0f) {
            // The already-rated flag is stored only when the rating did not come from the rate-us
            // screen.
            if (!fromRateUsScreen) {
                AppPreferences.getPreferences().edit {
                    putBoolean("APPLICATION_ALREADY_RATED", true)
                }
            }
            requestInAppReview(context)
        }
    }

    private fun requestInAppReview(context: Context) {
        // The cast throws a ClassCastException unless the context is an AppCompatActivity. The
        // weak reference lets the event hold the activity without keeping it alive.
        EventBus.getInstance().dispatch(
            NavigationData(
                "RATE_US",
                "POSITIVE_RATING",
                WeakReference(context as AppCompatActivity)
            )
        )
    }
}
