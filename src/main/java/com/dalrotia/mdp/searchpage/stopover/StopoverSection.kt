package com.dalrotia.mdp.searchpage.stopover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.StopoverSectionBinding
import app.booking.model.SearchData
import com.dalrotia.mdp.solraren.SolraRenScreen
import strings.RemoteConfig

/**
 * Search form section for adding a stopover and showing its night count.
 */
class StopoverSection(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
    private var onClearListener: (() -> Unit)? = null

    // region members
    private val binding: StopoverSectionBinding =
        StopoverSectionBinding.inflate(LayoutInflater.from(context), this, true)
    // endregion

    // region API
    /** Resets the section to the empty state. */
    fun clear() {
        // Clearing before bindSearchData has run only resets the view, because the listener is
        // still null then.
        setNightCount(0)
        onClearListener?.invoke()
    }

    fun bindSearchData(
        searchData: SearchData,
        solraRenScreen: SolraRenScreen?,
        onClear: () -> Unit,
    ) {
        this.onClearListener = onClear

        // Opens the stopover picker on the host activity.
        binding.editStopoverButton.setOnClickListener {
            val bottomSheetFragment =
                StopoverFragment.Companion(null).newInstance(
                    searchData,
                    solraRenScreen,
                )
            // The section must be inflated with an AppCompatActivity as its context, or this cast
            // throws when the button is tapped.
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            bottomSheetFragment.show(fragmentManager, null)
        }
    }

    fun setSectionVisible(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Switches between the empty and the filled state.
     */
    private fun setFilled(isFilled: Boolean) {
        // The two states are mutually exclusive — exactly one section is visible at any time.
        binding.emptyStopoverSection.visibility = if (isFilled) GONE else VISIBLE
        binding.filledStopoverSection.visibility = if (isFilled) VISIBLE else GONE
    }

    /**
     * Shows the night-count caption, or clears it when there are no nights.
     */
    private fun updateNightLabel(itemCount: Int) {
        binding.nightCountLabel.text = if (itemCount > 0) {
            // Only a count of exactly 1 uses the singular key; the count goes in as its decimal
            // text, so 3 nights gives the plural string with "3".
            val key = if (itemCount == 1) "tx_stopover_night_count_singular" else "tx_stopover_night_count_plural"
            RemoteConfig.accessor.getString(key, itemCount.toString())
        } else {
            ""
        }
    }

    /**
     * Sets the nights count, switching between empty and read-stopover states.
     */
    fun setNightCount(itemCount: Int) {
        // Zero or a negative count shows the empty state with a blank label.
        setFilled(isFilled = itemCount > 0)
        updateNightLabel(itemCount)
    }
    // endregion

    // region init
    init {
        // The section starts empty until a night count is set.
        setFilled(isFilled = false)
        val strings = RemoteConfig.accessor
        binding.addStopoverLabel.text = strings.get("tx_add_stopover")
        binding.stopoverLabel.text = strings.get("tx_stopover")
        // Tapping this button resets the count to 0 and notifies the listener passed to
        // bindSearchData.
        binding.addStopoverButton.setOnClickListener {
            clear()
        }
    }
    // endregion
}
