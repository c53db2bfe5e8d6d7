package app.homepage2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.homeloader.HomeDataLoader
import app.homepage.data.HomePageData
import app.imageloader.ImageUtils
import app.pageview.PageViews
import home.cards.HomeCardsAdapter
import home.cards.PromoBannerAdapter
import io.reactivex.disposables.Disposable
import logging.Logger2
import strings.RemoteConfig

/**
 * Drives the home page from the stored or bundled static home data: promo banners and discover
 * cards. Geocoder results (a country code) pick the page background. DynamicHomePresenter adds the
 * rule-driven cards on top and receives them through onCardsReady.
 */
open class HomePagePresenter(
    private val context: Context,
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val homePageInterface: PageViews
) {
    private var subscription: Disposable? = null
    private var homeData: HomePageData? = null

    private val cardsSubscriber = HomeCardsSubscriber(this)

    /** Forgets the home data of an earlier visit, so the page is built from fresh data. */
    open fun clearCachedData() {
        homeData = null
    }

    open fun onInitialize(arguments: Bundle?) {
        HomeDataLoader.loadHomeData(context) { data ->
            homeData = data
            data?.let { bindStaticData(it) }
        }
    }

    private fun bindStaticData(data: HomePageData) {
        homePageInterface.pageContainer.visibility = View.VISIBLE
        homePageInterface.loadingView.visibility = View.GONE
        val banners = data.content?.promoContent
        if (!banners.isNullOrEmpty()) {
            homePageInterface.promoBannerContainer.visibility = View.VISIBLE
            homePageInterface.promoBannerPager.adapter = PromoBannerAdapter(banners)
        }
        val discover = data.content?.discoverContent
        if (!discover.isNullOrEmpty()) {
            homePageInterface.discoverContentLayout.adapter = HomeCardsAdapter(discover, null)
        }
    }

    /** The configured background URL with {country} filled in (lowercase); "" when none is set. */
    open fun buildBackgroundUrlForCountry(country: String): String {
        val url = RemoteConfig.getString("dhpBackgroundImageUrl")
        return if (url.isEmpty()) "" else url.replace("{country}", country.lowercase())
    }

    /** Loads the background from the URL into the page's background image; an empty URL leaves it. */
    open fun showBackgroundImage(url: String) {
        if (url.isEmpty()) return
        val view = homePageInterface.lowerSectionBg
        ImageUtils.loadBitmap(context, url) { bitmap ->
            view.setImageBitmap(bitmap)
            view.visibility = View.VISIBLE
            Unit
        }
    }

    /** Cards found by the dynamic home rules; the static page has none to show. */
    open fun onCardsReady(type: String, data: Any?) {
    }

    /** A geocoder result: the country code of the user's location picks the background. */
    open fun onNext(onNext: String) {
        if (onNext.isNotEmpty() && !onNext.contains("=")) {
            showBackgroundImage(buildBackgroundUrlForCountry(onNext))
        }
    }

    open fun onSubscribe(d: Disposable) {
        subscription?.dispose()
        subscription = d
    }

    open fun onComplete() {
        subscription = null
    }

    open fun onError(e: Throwable) {
        Logger2.error(e, "Home page location lookup failed")
    }

    open fun onResume() {
        cardsSubscriber.register()
    }

    open fun onPause() {
        cardsSubscriber.unregister()
    }

    open fun onStop() {
        subscription?.dispose()
        subscription = null
    }
}
