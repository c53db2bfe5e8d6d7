/*
 * Lays out a ViewPager2 with a dots indicator and fills it with one of three kinds of cards:
 * custom cards, carts or trips. Custom cards advance on their own through a main-looper Handler.
 * The cart and trip setters instead resize the pager to the height of the selected page. The
 * isScrolling and isProgrammaticScroll flags let the auto-scroll tick tell user drags apart from
 * its own page changes. When the context is a LifecycleOwner, onStop stops auto-scroll and onStart
 * restarts it with the last delay used.
 */
package com.dalrotia.mdp.uikit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.DotsPagerBinding
import app.booking.model2.TripObject
import app.cart2.Cart
import app.homepage.data.CustomCard2
import res.ColorIds
import home.cards.CustomCardAdapter
import home.cards.ResumeBookingCardAdapter
import home.cards.TripListAdapter
import home.cards.ViewPager2CardTransformer
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripButtonHandler
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripHelper
import java.lang.ref.WeakReference
import strings.RemoteConfig

class PagerWithIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Inflated with attachToRoot true, so the pager and the dots become children of this layout.
     */
    private val binding: DotsPagerBinding =
        DotsPagerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * True while a user-driven scroll is not idle; an auto-scroll tick then skips advancing but
     * still schedules the next tick.
     */
    private var isScrolling = false
    /**
     * Set just before a programmatic setCurrentItem, so that scroll's first state change is
     * consumed instead of being read as a user drag.
     */
    private var isProgrammaticScroll = false
    private var handler: Handler? = null
    private var autoScrollRunnable: Runnable? = null
    /**
     * Stays 0 until startAutoScroll runs, and onStart restarts only when it is above 0.
     */
    private var autoScrollDelayMillis: Long = 0L

    /**
     * Registers only when the context itself is a LifecycleOwner; otherwise onStart and onStop
     * never run and auto-scroll is never paused.
     */
    init {
        // lifecycle observer if context is LifecycleOwner
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as child 0; returns null if that
     * child is missing or the current page has no view holder yet.
     */
    private fun getCurrentPageView(): View? {
        val vp = binding.viewPager2
        val rv = vp.getChildAt(0) as? RecyclerView ?: return null
        return rv.findViewHolderForAdapterPosition(vp.currentItem)?.itemView
    }

    /**
     * color is a color resource id, resolved here before the indicator is bound to the pager.
     */
    private fun setupIndicator(color: Int) {
        with(binding.dotsIndicator) {
            visibility = VISIBLE
            selectedDotColor = ContextCompat.getColor(context, color)
            setViewPager2(binding.viewPager2)
        }
    }

    /**
     * Posted so the resize runs after the pager's pending layout, when the newly selected page has
     * a view holder.
     */
    private fun postHeightUpdate(vp: ViewPager2) {
        vp.post { resizeToCurrentPage() }
    }

    /**
     * Measures at the exact pager width with unspecified height to get the page's natural height;
     * a page that measures 240px tall sets the pager height to 240.
     */
    private fun resizeToCurrentPage() {
        val view = getCurrentPageView() ?: return

        // Measure with viewpager width
        view.measure(
            MeasureSpec.makeMeasureSpec(binding.viewPager2.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        val newHeight = view.measuredHeight
        binding.viewPager2.layoutParams = binding.viewPager2.layoutParams.apply {
            height = newHeight
        }
        binding.viewPager2.requestLayout()
    }

    /**
     * The handler and runnable are created once and reused. Removing callbacks before posting
     * keeps only one tick pending, even when setCustomCards and onStart both call this. Later
     * ticks repost with the delay captured when the runnable was created.
     */
    private fun startAutoScroll(vp: ViewPager2, delayMillis: Long) {
        autoScrollDelayMillis = delayMillis
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }

        if (autoScrollRunnable == null) {
            autoScrollRunnable = object : Runnable {
                override fun run() {
                    if (!isScrolling) {
                        // Wraps to the first page; with 3 items and currentItem 2, index 3 is >= 3
                        // and becomes 0. A missing adapter counts as 0 items, so the index is
                        // always 0.
                        val nextItem = (vp.currentItem + 1).let { index ->
                            if (index >= (vp.adapter?.itemCount ?: 0)) 0 else index
                        }
                        isProgrammaticScroll = true
                        vp.setCurrentItem(nextItem, true)
                    }
                    handler?.postDelayed(this, delayMillis)
                }
            }
        }

        autoScrollRunnable?.let {
            handler?.removeCallbacks(it)
            handler?.postDelayed(it, delayMillis)
        }
    }

    /**
     * Clears the handler and runnable, so the next startAutoScroll builds new ones.
     */
    private fun stopAutoScroll() {
        autoScrollRunnable?.let { handler?.removeCallbacks(it) }
        handler = null
        autoScrollRunnable = null
        // reset flags so next start is clean
        isProgrammaticScroll = false
        isScrolling = false
    }

    private fun setOnPageChangeListener(vp: ViewPager2) {
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // On every page selection, the pager height is set to the selected page's measured
            // height.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                postHeightUpdate(vp)
            }
        })
    }

    /**
     * An empty list returns without changing the pager. Custom cards never resize the pager
     * height, and with a single card there is no auto-scroll and no indicator.
     */
    fun setCustomCards(customCards: List<CustomCard2>) {
        if (customCards.isEmpty()) return

        val adapter = CustomCardAdapter(customCards)
        val vp = binding.viewPager2

        vp.adapter = adapter
        vp.setPageTransformer(ViewPager2CardTransformer())

        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The flag is cleared on the first state change after an auto-scroll (usually
                // SETTLING), and isScrolling keeps its value. The following IDLE then sets it
                // false.
                if (isProgrammaticScroll) {
                    isProgrammaticScroll = false
                    // do not set isScrolling = true here
                } else {
                    isScrolling = (state != ViewPager2.SCROLL_STATE_IDLE)
                }
            }
        })

        if (customCards.size > 1) {
            // The remote value is read as seconds; "5" gives 5000 ms. toLong throws
            // NumberFormatException if the string is not numeric.
            val interval = RemoteConfig.getString("dhpCustomCardAutoScrollRefreshInterval").toLong() * 1000
            startAutoScroll(vp, interval)
        }

        if (customCards.size > 1) setupIndicator(ColorIds.custom_card_dot)
    }

    /**
     * Cart pages resize on selection; the indicator appears only with more than one cart.
     */
    fun setCarts(carts: List<Cart>) {
        if (carts.isEmpty()) return

        val vp = binding.viewPager2
        vp.adapter = ResumeBookingCardAdapter(carts, vp.context)
        vp.setPageTransformer(ViewPager2CardTransformer())

        setOnPageChangeListener(vp)

        if (carts.size > 1) {
            setupIndicator(ColorIds.pager_dot)
        }
    }

    /**
     * The button handler holds only weak references to the context and the fragment. It is built
     * before the empty check, and an empty list leaves the pager unchanged.
     */
    fun setTrips(trips: List<TripObject>, safeFragment: WeakReference<Fragment>) {
        val buttonHandler = TripButtonHandler(
            WeakReference(context),
            safeFragment,
            SolraRenScreen.HOME_PAGE
        )
        if (trips.isEmpty()) return

        val vp = binding.viewPager2
        vp.adapter = TripListAdapter(trips, buttonHandler)
        vp.setPageTransformer(ViewPager2CardTransformer())

        setOnPageChangeListener(vp)
        // Image requests are issued for the whole trip list, not only for the visible page.
        TripHelper.requestDestinationImages(context, trips)

        if (trips.size > 1) {
            setupIndicator(ColorIds.pager_dot)
        }
    }

    /**
     * Restarts only if custom cards started auto-scroll earlier, because only then is the delay
     * above 0.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (autoScrollDelayMillis > 0L) {
            startAutoScroll(binding.viewPager2, autoScrollDelayMillis)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        stopAutoScroll()
    }
}
