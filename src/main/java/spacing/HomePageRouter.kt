/*
 * Turns home-page card taps into app navigation or link opening, and fills card images. navigate
 * maps the card's page id to a target. Most targets dispatch a NavigationData from "HOME" to a
 * named screen through the EventBus store, holding the activity only by weak reference. Browser
 * and web view targets first swap in the resolved link when it is not blank. Book-flight first
 * writes the card params into the current search data and saves it. Only after the save completes
 * does it navigate.
 */
package spacing

import logging.Logger2
import app.eventbus.EventBus
import app.events4.NavigationData
import app.events4.ConfirmData
import app.booking.model.SearchData
import app.deeplink.DeepLinkTarget
import app.homepage.data.CustomCard2
import app.homepage.data.DeepLinkParam
import app.imageloader.ImageUtils
import app.links.LinkResolver
import app.text.loadDrawableByName
import app.text.openUrl
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.reduxAppStore.appcommon.search.applyDeepLinkParams
import com.google.gson.Gson
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import java.lang.ref.WeakReference

object HomePageRouter {
    fun navigate(
        context: Context,
        data: CustomCard2
    ) {
        // Any target without its own branch, including ones the enum defines, reaches the else
        // branch, which only logs and navigates nowhere.
        when (DeepLinkTarget.Companion.fromKey(data.action.pageId)) {
            DeepLinkTarget.FlightStatus -> {
                // Every WeakReference branch needs context to be an AppCompatActivity; any other
                // Context makes the cast throw ClassCastException.
                WeakReference(context as AppCompatActivity)
                    .let { NavigationData("HOME", "FLIFO", it, null) }
                    .let { EventBus.getStore().dispatch(it) }
            }
            DeepLinkTarget.BookFlight -> {
                // Unlike the other targets, this one carries the card's params, which reshape the
                // saved search before the search page opens.
                startSearch(context, data.action.params)
            }
            DeepLinkTarget.CheckIn -> {
                WeakReference(context as AppCompatActivity)
                    .let { NavigationData("HOME", "CHECKIN_HOME", it, null) }
                    .let { EventBus.getStore().dispatch(it) }
            }
            DeepLinkTarget.MyTrips -> {
                WeakReference(context as AppCompatActivity)
                    .let { NavigationData("HOME", "MYTRIPS", it, null) }
                    .let { EventBus.getStore().dispatch(it) }
            }
            DeepLinkTarget.BoardingPass -> {
                WeakReference(context as AppCompatActivity)
                    .let { NavigationData("HOME", "BOARDINGPASS", it, null) }
                    .let { EventBus.getStore().dispatch(it) }
            }
            DeepLinkTarget.Join -> {
                WeakReference(context as AppCompatActivity)
                    .let { NavigationData("HOME", "PROFILE_CLICK", it, null) }
                    .let { EventBus.getStore().dispatch(it) }
            }
            DeepLinkTarget.RateUs -> {
                WeakReference(context as AppCompatActivity)
                    .let { NavigationData("HOME", "RATEUS", it, null) }
                    .let { EventBus.getStore().dispatch(it) }
            }
            DeepLinkTarget.Browser -> {
                // prefer the resolved link when it is not blank
                data.action.ctaLink?.let {
                    // A null ctaLink skips the whole branch; for a ctaLink "x" that resolves to ""
                    // or null, "x" itself is opened.
                    val resolved = LinkResolver.resolve(it)
                    if (!resolved.isNullOrBlank()) {
                        resolved
                    } else it
                }?.let {
                    openLink(context, it)
                }
            }
            DeepLinkTarget.WebView -> {
                data.action.ctaLink?.let {
                    val resolved = LinkResolver.resolve(it)
                    if (!resolved.isNullOrBlank()) {
                        resolved
                    } else it
                }?.let {
                    // The card's content title becomes the web view title.
                    openWebView(context, data.content.title, it)
                }
            }
            DeepLinkTarget.NotificationCenter -> {
                // Only this target passes extras, asking the screen to show a back control.
                WeakReference(context as AppCompatActivity).let {
                    NavigationData(
                        "HOME",
                        "NOTIFICATION",
                        it,
                        bundleOf("DISPLAY_BACK" to true)
                    )
                }.let { EventBus.getStore().dispatch(it) }
            }
            else -> {
                Logger2.log("Page id not supported")
            }
        }
    }

    fun ImageView.showImage(
        imageUrl: String?,
        defImage: String?
    ) {
        when {
            // Null or blank URLs fall through, so imageUrl " " with defImage "ic_x" loads the
            // drawable named "ic_x".
            !imageUrl.isNullOrBlank() -> {
                loadRemoteImage(this, imageUrl)
            }
            !defImage.isNullOrBlank() -> {
                setDrawableImage(this, defImage)
            }
            else -> {
                Logger2.log("Default image should be displayed")
            }
        }
    }

    private fun startSearch(context: Context?, params: List<DeepLinkParam>) {
        // When the form state or its searchData is null, no params are applied and the null is
        // still serialized and saved.
        val appState = EventBus.getStore().state.searchFormState
        val searchData = appState?.searchData
        if (searchData != null) {
            searchData.applyDeepLinkParams(params)
        }
        // Built as a lambda so that ConfirmData and the search-page navigation run only from the
        // save callback, after the entry is written.
        val event: () -> Unit = {
            EventBus.getStore().dispatch(ConfirmData())
            WeakReference(context as AppCompatActivity)
                .let { NavigationData("HOME", "SEARCH_PAGE", it, null) }
                .let { EventBus.getStore().dispatch(it) }
        }
        saveSearchData(searchData, event)
    }

    private fun saveSearchData(searchData: SearchData?, event: () -> Unit) {
        // Gson serializes a null searchData as the text "null", which is what gets stored then.
        val str = Gson().toJson(searchData)
        EntryStore.instance.saveEntry("search_data_key", str) {
            event()
        }
    }

    private fun openLink(activity: Context?, url: String) {
        // A blank URL or null context makes this a no-op, with nothing logged.
        if (url.isNotBlank() && activity != null) {
            openUrl(activity, url, style.TextStyler.resolveColor("primaryColor"))
        }
    }

    private fun openWebView(activity: Context?, label: String?, openUrl: String?) {
        // Null label or URL become empty strings, and the link is always flagged as custom.
        val data = bundleOf(
            "WV_TITLE" to (label ?: ""),
            "WV_REQ_URL" to (openUrl ?: ""),
            "WV_TYPE" to "",
            "WV_IS_CUSTOM_LINK" to true
        )
        WeakReference(activity as AppCompatActivity)
            .let { NavigationData("HOME", "WEB_VIEW", it, data) }
            .let { EventBus.getStore().dispatch(it) }
    }

    private fun loadRemoteImage(view: ImageView, url: String) {
        // The bitmap is applied in the callback, so the view keeps its current image until loading
        // delivers one.
        ImageUtils.loadBitmap(view.context, url) {
            view.setImageBitmap(it)
        }
    }

    private fun setDrawableImage(view: ImageView, resName: String) {
        view.setImageDrawable(loadDrawableByName(resName, view.context))
    }
}
