/*
 * Binds each JSON object in subGroups to a TV list row that shows its group name and either an
 * always-active label or its consent status, colored from pcData's group style and repainted as
 * focus moves. Every bind ends in setupFocusAndAccessibility, which gives the row focus targets, a
 * key handler and an accessibility delegate. Right and select keys are reported to ActionListener.
 * The left key (when the accessibility condition is false) and accessibility clicks open a
 * CheckboxDetailFragment for the row through navigateToSubGroups. Rows index subGroups by
 * holder.adapterPosition, and "last row" means adapterPosition equals subGroups.length() - 1.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.CheckboxDetailFragment
import org.json.JSONArray
import org.json.JSONException

class SubGroupTvAdapter(
    val subGroups: JSONArray,
    val context: Context,
    val otPublishersHeadlessSDK: OTPublishersHeadlessSDK,
    val actionListener: ActionListener,
    val pcData: PcDataModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val logTag = "OTPCSubGroupTVAdapter"

    /**
     * Each requireViewById throws while the holder is being created if the inflated layout lacks
     * that id, rather than yielding null later during binding.
     */
    class SubGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvGroupName: TextView = itemView.requireViewById(R.id.tv_grp_name)
        val alwaysActiveText: TextView = itemView.requireViewById(R.id.always_active_textview)
        val groupStatusText: TextView = itemView.requireViewById(R.id.group_status_text)
        val showMoreIcon: ImageView = itemView.requireViewById(R.id.group_show_more)
        val groupLayout: LinearLayout = itemView.requireViewById(R.id.tv_grp_layout)
    }

    /**
     * handleKey passes KEYCODE_DPAD_RIGHT to onKeyNavigate and calls onItemSelected for the select
     * codes.
     */
    interface ActionListener {
        fun onItemStateChanged(position: Int, focus: Boolean, select: Boolean)
        fun onItemSelected()
        fun onKeyNavigate(keyCode: Int)
    }

    /**
     * The item count equals the array length, so every adapter position is a valid index into
     * subGroups.
     */
    override fun getItemCount(): Int = subGroups.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.subgroupitem_tv, parent, false)
        return SubGroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SubGroupViewHolder
        // instances.
        val subGroupHolder = holder as SubGroupViewHolder
        bindItem(subGroupHolder, position)
    }

    fun bindItem(holder: SubGroupViewHolder, position: Int) {

        try {

            val groupType =
                subGroups.getJSONObject(holder.adapterPosition).optString("type")
            val groupStatus =
                subGroups.getJSONObject(holder.adapterPosition).optInt("consentToggleStatus")

            // A consentToggleStatus of 2, or a standard or custom type, shows the always-active
            // label and hides the status text. For example, status 2 shows the label even for a
            // type that is neither standard nor custom.
            if (groupStatus == 2 || CommonUtils.isStandardType(groupType) ||
                CommonUtils.isCustomType(groupType)
            ) {
                holder.alwaysActiveText.visibility = View.VISIBLE
                holder.alwaysActiveText.text =
                    pcData.groupUi?.alwaysActiveProperty?.text
                holder.groupStatusText.visibility = View.GONE
            } else {
                holder.alwaysActiveText.visibility = View.GONE
                holder.groupStatusText.visibility = View.VISIBLE
            }

            val stringJsonObject =
                subGroups.getJSONObject(holder.adapterPosition)
            BottomSheetHelper.applyTextStyle(
                context, holder.tvGroupName,
                stringJsonObject.optString("groupName"),
            )

            holder.showMoreIcon.visibility = View.VISIBLE

            // Consent is looked up by the groupId at `position`. A local result of exactly 1 picks
            // the active text, and any other value picks the inactive text.
            val status = if (otPublishersHeadlessSDK.getPurposeConsentLocal(
                    subGroups.getJSONObject(position)
                        .optString("groupId", "")
                ) == 1
            ) {
                pcData.groupUi?.activeStatusText!!
            } else {
                pcData.groupUi?.inactiveStatusText!!
            }
            holder.groupStatusText.text = status

            // Empty or null style values fall back to defaults. An empty background becomes
            // #FFFFFF, which is then passed through getLighterColor for the row. An empty
            // unfocused text color becomes #E8E8E8.
            val backgroundColor =
                pcData.groupStyle.backgroundColor.takeUnless { it.isNullOrEmpty() } ?: "#FFFFFF"
            val lighterColor = EventTrackingHelper.getLighterColor(backgroundColor)
            val textColor =
                pcData.groupStyle.unfocusedStyle.textColor.takeUnless { it.isNullOrEmpty() } ?: "#E8E8E8"

            // Apply initial colors
            HolderStyler.applyColors(holder, textColor, lighterColor)

            // Set focus change listener
            holder.itemView.setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(holder, textColor, lighterColor, view, hasFocus)
            }
        } catch (e: JSONException) {
            // A JSON failure is only logged. Views already set in this bind keep their new values,
            // and the rest keep whatever the recycled view last showed.
            OTLogger.log(
                e, StringBuilder("Error while rendering subgroup "), 6, logTag
            )
        }
        // This call sits outside the try, so focus, key and accessibility setup happens even when
        // binding the content failed.
        setupFocusAndAccessibility(holder)
    }

    /**
     * Paints one text/background pair onto every element of a row. Each string that fails to parse
     * falls back to Color.GRAY for that element only.
     */
    object HolderStyler {
        fun applyColors(
            holder: SubGroupViewHolder,
            textColor: String,
            backgroundColor: String
        ) {
            holder.groupLayout.setBackgroundColor(
                ColorUtils.parseColorOrDefault(
                    Color.GRAY,
                    backgroundColor,
                )
            )
            holder.tvGroupName.setTextColor(
                ColorUtils.parseColorOrDefault(
                    Color.GRAY,
                    textColor,
                )
            )
            holder.groupStatusText.setTextColor(
                ColorUtils.parseColorOrDefault(
                    Color.GRAY,
                    textColor,
                )
            )
            holder.alwaysActiveText.setTextColor(
                ColorUtils.parseColorOrDefault(
                    Color.GRAY,
                    textColor,
                )
            )

            // mutate() lets the tint apply to this row's icon without changing drawables that
            // share its constant state, such as the icons in other rows.
            holder.showMoreIcon.drawable.mutate().setTint(
                ColorUtils.parseColorOrDefault(
                    Color.GRAY,
                    textColor
                )
            )
        }
    }

    fun setupFocusAndAccessibility(holder: SubGroupViewHolder) {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Talkback focus handling applies everywhere except on Amazon TV devices
        val isTalkbackOnNonAmazonTv = accessibilityManager.isEnabled &&
                ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType != Configuration.UI_MODE_TYPE_TELEVISION ||
                        !Build.MANUFACTURER.equals("Amazon", true))

        // With the accessibility condition true, horizontal focus moves are pinned to the
        // tenant_next and grv_purposes views.
        if (isTalkbackOnNonAmazonTv) {
            holder.itemView.nextFocusRightId = R.id.tenant_next
            holder.itemView.nextFocusLeftId = R.id.grv_purposes
            // The last row points down and forward at itself, so focus cannot leave the bottom of
            // the list. Other rows reset nextFocusDownId because a recycled view may still point
            // at itself from an earlier bind as the last row.
            if (holder.adapterPosition == subGroups.length() - 1) {
                holder.itemView.nextFocusDownId = holder.itemView.id
                holder.itemView.nextFocusForwardId = holder.itemView.id
            } else {
                holder.itemView.nextFocusDownId = View.NO_ID
            }
        }

        holder.itemView.setOnKeyListener { view, i, keyEvent ->
            handleKey(holder, view, i, keyEvent)
        }

        // Accessibility clicks always open the details and report the action as handled,
        // regardless of the device condition used elsewhere.
        holder.itemView.accessibilityDelegate = object :
            View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    navigateToSubGroups(holder)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
        }

    }

    /**
     * Returning true consumes the key. The checks run in order, and a key that matches none of
     * them, or falls through, returns false.
     */
    private fun handleKey(
        holder: SubGroupViewHolder,
        view: View?,
        i: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // Mapped code 26 is consumed and refocuses the row only on the last row. On any other row
        // it falls through to the later checks.
        if (EventTrackingHelper.mapKeyCode(i, keyEvent!!) == 26 &&
            holder.adapterPosition == subGroups.length() - 1
        ) {
            holder.itemView.requestFocus()
            return true
        }

        // Right is always consumed after the listener is told, so the view's own right-focus move
        // does not run.
        if (EventTrackingHelper.mapKeyCode(i, keyEvent) == KeyEvent.KEYCODE_DPAD_RIGHT) {
            actionListener.onKeyNavigate(KeyEvent.KEYCODE_DPAD_RIGHT)
            return true
        }

        if (EventTrackingHelper.mapKeyCode(i, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {

            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val isTalkbackOnNonAmazonTv = accessibilityManager.isEnabled &&
                    ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType != Configuration.UI_MODE_TYPE_TELEVISION ||
                            !Build.MANUFACTURER.equals("Amazon", true))

            // Left opens the details only when the accessibility condition is false and navigation
            // succeeds. Otherwise the key falls through unconsumed, leaving the default left
            // handling, including grv_purposes when that target was set.
            if (!isTalkbackOnNonAmazonTv && navigateToSubGroups(holder)) {
                return true
            }
        }

        // The select codes notify the listener but still return false, so the event continues to
        // the default handling.
        if (EventTrackingHelper.mapKeyCode(i, keyEvent) == 24 ||
            EventTrackingHelper.mapKeyCode(i, keyEvent) == KeyEvent.KEYCODE_DPAD_CENTER
        ) {
            actionListener.onItemSelected()
        }
        return false
    }

    /**
     * Returns false only when an exception is caught, such as a context that is not a
     * FragmentActivity or a bad JSON index. It returns true both after opening the dialog and when
     * it skips because "OT_PC_DETAILS" is visible.
     */
    fun navigateToSubGroups(holder: SubGroupViewHolder) = try {
        val activity = context as FragmentActivity
        val frag =
            activity.supportFragmentManager.findFragmentByTag("OT_PC_DETAILS")

        // Opens a dialog only when none tagged OT_PC_DETAILS is visible, so repeated presses do
        // not stack dialogs.
        if (frag == null || !frag.isVisible) {
            val checkboxDetailFragment = CheckboxDetailFragment().apply {
                pcData = this@SubGroupTvAdapter.pcData
                setIsDocked(true)
                // The flag is captured before groupDetails is replaced, so refreshGroupDetails
                // runs only if the fragment already held details.
                val hadGroupDetails = groupDetails != null
                groupDetails = subGroups.getJSONObject(holder.adapterPosition)
                if (hadGroupDetails) {
                    refreshGroupDetails()
                }
                otPublishersHeadlessSDK = this@SubGroupTvAdapter.otPublishersHeadlessSDK
                show(activity.supportFragmentManager, "OT_PC_DETAILS")
            }

            // Details load on the fragment's first ON_RESUME. The observer then removes itself, so
            // later resumes do not load them again.
            checkboxDetailFragment.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        checkboxDetailFragment.loadDetails()
                        checkboxDetailFragment.lifecycle.removeObserver(this)
                    }
                }
            })

            // Assigns a DetailsPageListener that overrides nothing.
            checkboxDetailFragment.listenerToken = object : DetailsPageListener {
            }
        }
        true
    } catch (e: Exception) {
        OTLogger.log(e, StringBuilder("Error in navigating to subgroups : "), 6, logTag)
        false
    }

    /**
     * Focused colors come straight from focusedStyle with no fallback. Losing focus restores the
     * unfocused pair captured when the row was bound, so style changes made after binding show
     * only after the row is bound again.
     */
    private fun onFocusChanged(
        holder: SubGroupViewHolder,
        textColor: String,
        backgroundColor: String,
        view: View?,
        hasFocus: Boolean
    ) {
        when {
            hasFocus -> {
                val focusedTextColor =
                    pcData.groupStyle.focusedStyle.textColor!!
                val focusedBackgroundColor =
                    pcData.groupStyle.focusedStyle.backgroundColor!!
                HolderStyler.applyColors(holder, focusedTextColor, focusedBackgroundColor)
            }

            else -> {
                HolderStyler.applyColors(holder, textColor, backgroundColor)
            }
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
