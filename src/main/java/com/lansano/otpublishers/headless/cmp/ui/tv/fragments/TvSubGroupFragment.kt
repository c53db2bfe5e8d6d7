/*
 * Shows one group from groupJson as a right-aligned, full-height side sheet with a title, a group
 * heading, a back button and a list that is filled with illustration entries when the group has
 * any. The host must set pcData and groupJson before the view is created, because onCreateView
 * reads them through applyUiProperties; when either is null, the matching text and styling steps
 * are skipped. onCreateView inflates the layout and binds the lateinit views, so onViewCreated,
 * onStart and the focus callbacks run only after that binding. Touch and the default back handling
 * cannot cancel the dialog; the key listener and the back button dismiss it instead.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import resources.DimenIds
import app.resid.LayoutIds
import app.resources2.ResourceIds
import app.resources2.ViewIds
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.JsonArrayUtils
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.UI.TVUI.adapter.GroupListAdapter
import com.lansano.otpublishers.headless.UI.TVUI.adapter.IllustrationAdapter
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TvSubGroupFragment :
    BottomSheetDialogFragment(),
    GroupListAdapter.Listener,
    View.OnFocusChangeListener {

    lateinit var subGrpBack: ImageButton
    lateinit var tvCategoryName: TextView
    lateinit var tvCategoryDesc: TextView
    lateinit var subGrpList: RecyclerView
    lateinit var grpDetailLyt: LinearLayout
    var groupJson: JSONObject? = null
    var pcData: PcDataModel? = null

    override fun onStart() {
        super.onStart()
        // With no dialog or window yet there is nothing to size, so the method returns before any
        // layout or colour is applied.
        val window = this@TvSubGroupFragment.dialog?.window ?: return
        val layoutParams = window.attributes.apply {
            gravity = GravityCompat.END
            // The width comes from the companion's itemWidth dimension, and the height fills the
            // screen; together with END gravity this pins the sheet to the trailing edge.
            width = resources.getDimensionPixelSize(itemWidth)
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window.attributes = layoutParams
        window.setWindowAnimations(ResourceIds.windowAnimation)
        // Runs only when pcData and its background colour are set. Otherwise the window keeps its
        // themed background.
        pcData?.let { pgData ->
            pgData.pcUIProperty.backgroundColor?.let { EventTrackingHelper.normalizeColor(it) }?.let { color ->
                window.decorView.setBackgroundColor(
                    Color.parseColor(
                        color
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The description is made focusable only when all three hold: an accessibility service is
        // enabled, the UI mode is television, and the manufacturer matches "Amazon" ignoring case.
        // This relies on tvCategoryDesc having been bound in onCreateView.
        context.getSystemService(Context.ACCESSIBILITY_SERVICE)
            .let { it as AccessibilityManager }
            .takeIf { enabled -> enabled.isEnabled }
            ?.takeIf {
                (
                    context.getSystemService(Context.UI_MODE_SERVICE)
                        .let { it as UiModeManager }
                        .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                    ) &&
                    android.os.Build.MANUFACTURER.equals("Amazon", true)
            }
            ?.let {
                tvCategoryDesc.isFocusable = true
                tvCategoryDesc.isFocusableInTouchMode = true
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The show listener runs each time the dialog appears. setupDialog is called only when
            // MobileDataUtils reports the "OT_PConCreateDialog" fragment, and cancelling is then
            // turned off for both the back path and outside touches.
            setOnShowListener { dialogInterface ->
                dialogInterface as BottomSheetDialog
                if (MobileDataUtils.isFragmentPresent(activity, "OT_PConCreateDialog")) {
                    BottomSheetHelper.setupDialog(this@TvSubGroupFragment.requireActivity(), dialogInterface)
                }
                dialogInterface.setCancelable(false)
                dialogInterface.setCanceledOnTouchOutside(false)
            }
            // Acting on ACTION_UP only means one press dismisses once. The matching ACTION_DOWN
            // falls through unconsumed.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    this@TvSubGroupFragment.dismiss()
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or the dialog would
        // not pick it up.
        setStyle(STYLE_NORMAL, ResourceIds.dialogStyle)
    }

    /**
     * Does nothing when pcData is null. The adapter receives the raw text colour and falls back to
     * "#E8E8E8" only on null, so an empty string reaches it unchanged, unlike the empty check used
     * in onFocusChange.
     */
    fun loadIabIllustrations(iabIllustrationsArray: JSONArray) {
        pcData?.apply {
            val colorType = pcUIProperty.defaultTextProperty.textColor
            tvCategoryDesc.setTextColor(ColorUtils.parseColorOrDefault(Color.GRAY, colorType))
            val adapter = IllustrationAdapter(
                requireContext(),
                colorType ?: "#E8E8E8",
                iabIllustrationsArray
            )
            subGrpList.adapter = adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val contextThemeWrapper = context
        // Three inflation paths: a non-null context that wants the theme overlay gets a cloned
        // inflater, any other non-null context uses the given inflater, and a null context
        // inflates directly. The elvis retries with the plain inflater if the themed inflate
        // yields null.
        val view = when {
            contextThemeWrapper != null -> {
                val themedInflater = if (CommonUtils.shouldUseThemeOverlay(contextThemeWrapper)) {
                    inflater.cloneInContext(
                        ContextThemeWrapper(contextThemeWrapper, ResourceIds.themeOverlay)
                    )
                } else {
                    inflater
                }
                themedInflater
                    .inflate(
                        LayoutIds.subGroupLayout,
                        container,
                        false
                    ) ?: inflater.inflate(
                    LayoutIds.subGroupLayout,
                    container,
                    false
                )
            }

            else -> {
                inflater.inflate(
                    LayoutIds.subGroupLayout,
                    container,
                    false
                )
            }
        }
        // requireViewById throws when an id is missing from the layout. These lateinit fields must
        // be bound before setupListeners and applyUiProperties, which both read them.
        tvCategoryName = view.requireViewById(ViewIds.tvCategoryTitle)
        tvCategoryDesc = view.requireViewById(ViewIds.subgroupListTitle)
        subGrpList = view.requireViewById(ViewIds.tvSubgroupList)
        grpDetailLyt = view.requireViewById(ViewIds.tvGrpDetailLyt)
        subGrpBack = view.requireViewById(ViewIds.subGrpBack)
        subGrpList.setHasFixedSize(true)
        subGrpList.layoutManager = LinearLayoutManager(activity)
        setupListeners()
        applyUiProperties()
        return view
    }

    override fun onSubGroupSelected() {
        // No-op in this pane.
    }

    /**
     * Selection and check changes are ignored as well; the only adapter this fragment sets is an
     * IllustrationAdapter.
     */
    override fun onItemSelected(position: Int) {}

    override fun onItemChanged(position: Int, isChecked: Boolean, notify: Boolean) {}

    fun setupListeners() {
        // The fragment itself is the focus listener, and onFocusChange filters by view id.
        subGrpBack.onFocusChangeListener = this
        subGrpBack.setOnClickListener {
            dismiss()
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == ViewIds.subGrpBack) {
            pcData?.let {
                // A null or empty default text colour gives "#E8E8E8" as the border colour;
                // "#FFFFFF" would be passed through as is.
                val focusBorderType = it.pcUIProperty.defaultTextProperty.textColor.let { colorType ->
                    if (colorType.isNullOrEmpty()) {
                        "#E8E8E8"
                    } else {
                        colorType
                    }
                }
                EventTrackingHelper.applyButtonFocus(
                    hasFocus,
                    it.pcUIProperty.backButtonProperty,
                    subGrpBack,
                    focusBorderType
                )
            }
        }
    }

    /**
     * Every block that reads pcData or groupJson is skipped when that value is null, so calling
     * this before they are set leaves the layout's own text and colours. The heading text uses
     * optString, which gives an empty string when "groupName" is missing.
     */
    fun applyUiProperties() {
        pcData?.let { pgData ->
            BottomSheetHelper.setText(requireContext(), tvCategoryName, pgData.title)
            ViewCompat.setAccessibilityHeading(tvCategoryName, true)
            groupJson?.let {
                BottomSheetHelper.setText(
                    requireContext(),
                    tvCategoryDesc,
                    it.optString("groupName"),
                )
                ViewCompat.setAccessibilityHeading(tvCategoryDesc, true)
            }
        }
        pcData?.let {
            subGrpBack.visibility = View.VISIBLE
            subGrpBack.contentDescription = it.pcUIProperty.backButtonAccessibility.text()
        }
        pcData?.let { pgData ->
            val colorTypeFallback = pgData.pcUIProperty.defaultTextProperty.textColor.let { colorType ->
                if (colorType.isNullOrEmpty()) {
                    "#E8E8E8"
                } else {
                    colorType
                }
            }
            val summaryTitleProperty = pgData.pcUIProperty.summaryTitleTextProperty
            val propertyTitleProperty = pgData.pcUIProperty.purposeTitleTextProperty
            // A size is applied only when it is non-empty, and it must parse as a number: "14"
            // becomes 14 via toFloat, and the textSize setter treats that value as sp.
            summaryTitleProperty.fontProperty.fontSize?.takeIf { !CommonUtils.isNullOrEmpty(it) }?.let {
                tvCategoryName.textSize =
                    it.toFloat()
            }
            propertyTitleProperty.fontProperty.fontSize?.takeIf { !CommonUtils.isNullOrEmpty(it) }?.let {
                tvCategoryDesc.textSize =
                    it.toFloat()
            }
            // Each title uses its own colour when non-empty and otherwise the shared fallback. For
            // example, an empty summary colour with a default of "#FFFFFF" gives "#FFFFFF", and
            // with both empty the result is "#E8E8E8". The chosen string must be a format
            // Color.parseColor accepts.
            tvCategoryName.setTextColor(
                Color.parseColor(
                    summaryTitleProperty.textColor.takeIf { !CommonUtils.isNullOrEmpty(it) }
                        ?: colorTypeFallback
                )
            )
            tvCategoryDesc.setTextColor(
                Color.parseColor(
                    propertyTitleProperty.textColor.takeIf { !CommonUtils.isNullOrEmpty(it) }
                        ?: colorTypeFallback
                )
            )
            // The group's background colour is passed to parseColorOrDefault with Color.GRAY as
            // its first argument, rather than being parsed directly.
            grpDetailLyt.setBackgroundColor(
                ColorUtils.parseColorOrDefault(
                    Color.GRAY,
                    pgData.pcUIProperty.backgroundColor
                )
            )
            // This applies the unfocused look once up front, so the back button is styled before
            // any focus change arrives.
            EventTrackingHelper.applyButtonFocus(
                false,
                pgData.pcUIProperty.backButtonProperty,
                subGrpBack,
                pgData.pcUIProperty.defaultTextProperty.textColor.let {
                    if (it.isNullOrEmpty()) {
                        "#E8E8E8"
                    } else {
                        pgData.pcUIProperty.defaultTextProperty.textColor
                    }
                }
            )
        }
        // This is set whether or not pcData is present, so D-pad down from the back button always
        // targets the same view.
        subGrpBack.nextFocusDownId = ViewIds.subGrpBackNextFocus

        groupJson?.let { group ->
            // iab groups
            if (group.has("iabIllustrations")) {
                // Illustrations load only when the key exists and the array is non-empty.
                // getJSONArray throws JSONException when the value is not an array; that error is
                // logged, and the list keeps no adapter.
                try {
                    group.getJSONArray("iabIllustrations")
                        .takeIf { !JsonArrayUtils.isNullOrEmpty(it) }
                        ?.let { loadIabIllustrations(it) }
                } catch (e: JSONException) {
                    OTLogger.log(
                        e,
                        StringBuilder("Error parsing iab illustrations: "),
                        6,
                        "TVIllustration"
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val itemWidth = DimenIds.dialogWidth
    }
}
