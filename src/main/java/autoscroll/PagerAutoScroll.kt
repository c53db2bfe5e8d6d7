/*
 * Keeps one State per pager in a weak map. Each State is also the Runnable that moves its pager
 * and re-posts itself on the main looper, and the page-change callback that attach registers
 * reschedules it after every selected page.
 */
package autoscroll

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Moves a ViewPager2 one page on every interval, wrapping from the last page to the first.
 * pause/resume stop and restart the timing; a page the user turns by hand restarts the full delay.
 */
object PagerAutoScroll {
    private class State(pager: ViewPager2) : Runnable {
        val pagerRef = WeakReference(pager)
        val handler = Handler(Looper.getMainLooper())
        var interval = 0L
        var paused = false

        override fun run() {
            val pager = pagerRef.get() ?: return
            val count = pager.adapter?.itemCount ?: 0
            // With 3 pages and page 2 shown, (2 + 1) % 3 selects page 0. With 0 or 1 page nothing
            // moves, but the loop keeps going.
            if (count > 1) pager.setCurrentItem((pager.currentItem + 1) % count, true)
            schedule()
        }

        fun schedule() {
            // Dropping any pending run first leaves a single advance queued, however often this is
            // called.
            handler.removeCallbacks(this)
            if (interval > 0 && !paused) handler.postDelayed(this, interval)
        }
    }

    private val states = WeakHashMap<ViewPager2, State>()

    fun attach(pager: ViewPager2) {
        if (states.containsKey(pager)) return
        val state = State(pager)
        states[pager] = state
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Fires for automatic and manual page changes alike, so every new page waits a
                // whole interval.
                state.schedule()
            }
        })
    }

    fun startAutoScroll(pager: ViewPager2, intervalMs: Long) {
        attach(pager)
        val state = states[pager] ?: return
        state.interval = intervalMs
        state.paused = false
        state.schedule()
    }

    fun pause(pager: ViewPager2) {
        val state = states[pager] ?: return
        state.paused = true
        // resume later posts a whole new interval, not the time that was left.
        state.handler.removeCallbacks(state)
    }

    fun resume(pager: ViewPager2) {
        val state = states[pager] ?: return
        state.paused = false
        state.schedule()
    }
}
