/*
 * Renders one passenger-type row from the inflated counter row binding: an icon, a title, a
 * description, a counter with plus and minus buttons, and an info icon. Callers dim or restore the
 * whole row with disable and enable, and toggle each counter button separately; each toggle swaps
 * the button's drawable along with its clickability. setDefaultInfoIconClick wires the info icon
 * to a snackbar whose text comes from remote config and to an analytics event. Because that wiring
 * checks the icon's clickable flag, the enable or disable state at binding time decides whether a
 * listener is attached.
 */
package com.dalrotia.mdp.searchpage.paxselector

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CounterRowBinding
import app.booking.model.InfoType
import app.cabin.CabinColorParser
import app.events4.AnalyticsEventData
import utils.AnalyticsDataBuilder as AnalyticsDataFactory
import resources.DrawableIds
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import com.dalrotia.mdp.uikit.counterview.CounterView
import com.google.android.material.snackbar.Snackbar
import app.eventbus.EventBus
import snackbar.SnackBarHelper
import logging.Logger2
import strings.RemoteConfig

class PaxSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    var binding: CounterRowBinding
    private var paxTypeIcon: ImageView
    var paxTypeTitle: TextView
    var paxTypeDescription: TextView
    var counterView: CounterView
    var paxTypeDivider: View
    var paxTypeInfoIcon: ImageView
    /**
     * Created on the first info-icon tap and reused for later taps, so one snackbar helper serves
     * this row.
     */
    private var snackBarHelper: SnackBarHelper? = null
    init {
        // Attaches the inflated row directly to this layout, so the views below are children of
        // this view.
        binding = CounterRowBinding.inflate(LayoutInflater.from(context), this, true)
        this.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        paxTypeIcon = binding.startIcon

        paxTypeTitle = binding.valueText
        paxTypeDescription = binding.labelText
        counterView = binding.counterView
        paxTypeDivider = binding.dividerView
        paxTypeInfoIcon = binding.endIcon
        // The info icon starts hidden and nothing in this class shows it, so callers must set its
        // visibility through the public reference.
        paxTypeInfoIcon.visibility = View.GONE
    }

    /**
     * Builds analytics data that carries the pax type label under the PAXTYPE key and sends it on
     * the shared event bus as the info-icon-tapped event. It runs after the snackbar is shown.
     */
    private fun trackPaxInfoIconTap(paxTypeLabel: String) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val data = AnalyticsDataFactory.build(
            context = context,
            connectivityManager = connectivityManager,
            additionalValues = hashMapOf(
                AnalyticsKey.PAXTYPE.value to paxTypeLabel
            )
        )
        EventBus.getInstance()
            .dispatch(
                AnalyticsEventData(
                    AnalyticsKey.MAppPaxInfoIconTapped.value,
                    data
                )
            )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setInfoIconClick(block: () -> Unit) = paxTypeInfoIcon.setOnClickListener {
        block()
    }

    /**
     * Attaches the tap handler only if the icon is clickable at this moment. After disable() this
     * returns without adding a listener, so the call order against enable and disable matters.
     */
    private fun bindInfoIconAction(description: String, name: String) {
        if (paxTypeInfoIcon.isClickable) {
            setInfoIconClick {
                // The first tap builds the helper with indefinite duration and up to 12 lines;
                // later taps reuse it.
                if (snackBarHelper == null) {
                    snackBarHelper = SnackBarHelper(
                        this, description,
                        Snackbar.LENGTH_INDEFINITE,
                        bgColor = CabinColorParser.parseColor("snackBarBg"),
                        textColor = CabinColorParser.parseColor("snackBarText"),
                        actionTextColor = CabinColorParser.parseColor("tertiaryColor"),
                        maxLines = 12
                    )

                }
                // Text and action label are set on every tap, so a reused helper still shows this
                // binding's message and the OK label.
                snackBarHelper?.getSnackbar()?.setText(description)
                snackBarHelper?.setActionText(RemoteConfig.getString("tx_merci_awd_ok"))
                snackBarHelper?.show()
                trackPaxInfoIconTap(name)
            }
        }
    }

    /**
     * Dims every part of the row to 40% opacity and clears clickability on the counter and the
     * info icon. The plus and minus buttons keep their own flags, which only the button methods
     * below change.
     */
    fun disable() {
        counterView.alpha = 0.4f
        counterView.isClickable = false
        paxTypeInfoIcon.alpha = 0.4f
        paxTypeInfoIcon.isClickable = false

        paxTypeIcon.alpha = 0.4f
        paxTypeTitle.alpha = 0.4f
        paxTypeDescription.alpha = 0.4f
    }

    fun enable() {
        counterView.alpha = 1f
        counterView.isClickable = true

        paxTypeInfoIcon.alpha = 1f
        paxTypeInfoIcon.isClickable = true

        paxTypeIcon.alpha = 1f
        paxTypeTitle.alpha = 1f
        paxTypeDescription.alpha = 1f
    }

    fun disablePlusButton() {
        counterView.plusButtonView.setImageResource(DrawableIds.ic_plus_disabled)
        counterView.plusButtonView.isClickable = false
    }

    fun enablePlusButton() {
        counterView.plusButtonView.setImageResource(DrawableIds.ic_plus_enabled)
        counterView.plusButtonView.isClickable = true
    }

    fun disableMinusButton() {
        counterView.minusButtonView.setImageResource(DrawableIds.ic_minus_disabled)
        counterView.minusButtonView.isClickable = false
    }

    fun enableMinusButton() {
        counterView.minusButtonView.setImageResource(DrawableIds.ic_minus_enabled)
        counterView.minusButtonView.isClickable = true
    }

    /**
     * A non-empty infoMsgString is used as a remote config key, and the resolved value becomes the
     * snackbar text; the type id becomes the analytics label. An empty infoMsgString only logs an
     * error and adds no listener.
     */
    fun setDefaultInfoIconClick(paxInfoType: InfoType) {
        val paxInfoMsg = if (paxInfoType.infoMsgString.isNotEmpty()) {
            paxInfoType.infoMsgString
        } else null

        if (paxInfoType.infoMsgString.isNotEmpty()) {
            bindInfoIconAction(paxInfoMsg.let {
                RemoteConfig.getString(it.toString())
            }, paxInfoType.id)
        } else {
            Logger2.error("PaxInfo type object error: missing info")
        }
    }
}
