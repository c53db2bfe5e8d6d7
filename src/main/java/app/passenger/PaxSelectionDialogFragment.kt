/*
 * Shows a bottom sheet where the user sets passenger counts, can swap the primary passenger for a
 * concession passenger, and can switch into an unaccompanied-minor ("UNN") mode with a date
 * selector. create stores the lists in the arguments bundle. onViewCreated splits them into
 * regular and UNN passengers and into info types, then builds four RecyclerView adapters whose
 * callbacks lead back into this fragment. The isEditing flag is shared by the layout, the
 * adapters' modes, the validity rules and the button labels. The done button's alpha doubles as
 * its enabled state. On confirm, the lists go into an Intent delivered to the target fragment's
 * onActivityResult, and the sheet is dismissed.
 */
package app.passenger

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding.ActionListBinding
import app.booking.model.InfoType
import app.booking.model.ObjectData
import app.callbacks.StringCallback
import app.password.ScreenViewBottomSheet
import app.style.applyViewStyle as applyViewStyleFcb
import app.toast.ToastUtils
import app.ui.cardshadow.ShadowCardDrawable
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getButtonCornerRadiusMultiplier
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import java.util.Locale
import spacing.BottomSpacingDecoration
import strings.RemoteConfig
import style.TextStyler.resolveColor

/**
 * Listens for clicks on its three buttons and receives callbacks from the concession adapter and
 * the passenger list adapter; onRefresh is an empty override.
 */
class PaxSelectionDialogFragment : ScreenViewBottomSheet(), View.OnClickListener, ConcessionPaxCallback, RefreshListener {

    /**
     * Set only by create and not saved in the arguments; when null, the notification in
     * onViewCreated is skipped.
     */
    private var fragmentCallbacks: StringCallback? =null
    private var _bindings: ActionListBinding? = null

    /**
     * True while the unaccompanied-minor mode is shown; applyLayoutConstraints, both adapters'
     * modes, isPaxValid, updateButtons and onClick all branch on it, so it must be changed before
     * they run.
     */
    private var isEditing = false
    private lateinit var paxListView: RecyclerView
    private lateinit var dateSelectorView: RecyclerView
    private lateinit var paxInfoTypesView: RecyclerView
    private lateinit var concessionPaxListView: RecyclerView
    private lateinit var paxListAdapter: PaxListAdapter
    private lateinit var dateSelectorAdapter: UmnrPaxAdapter
    private lateinit var paxInfoTypesAdapter: PaxInfoAdapter
    private lateinit var dialogTitle: TextView
    private lateinit var doneButton: ActionButton
    private lateinit var cancelButton: ActionButton
    private lateinit var applyButton: Button
    private lateinit var topDivider: View
    private lateinit var bottomDivider: View

    private lateinit var concessionPaxListAdaptor: ConcessionPaxAdapter
    private var hasConcessionPax = false
    /**
     * Copies of the regular passengers as received; index 0 is the primary passenger, restored
     * whenever a concession choice is undone or the result is built.
     */
    private var originalPaxList = arrayListOf<ObjectData>()
    /**
     * Copies of the UNN passengers as received, put back into the list adapter when the user
     * leaves minor mode with the back button.
     */
    private var initialPaxList = arrayListOf<ObjectData>()
    private var concessionPaxTypes = arrayListOf<ObjectData>()
    private var toast: Toast? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _bindings is null.
     */
    private val binding: ActionListBinding
        get() = _bindings!!

    companion object {

        /**
         * Create Pax list bottom sheet.
         * @param paxList pax list.
         * @param paxInfoTypes pax info types.
         * @param concessionPaxTypes concession pax types.
         */
        fun create(
            paxList: ArrayList<ObjectData>,
            paxInfoTypes: ArrayList<InfoType>,
            concessionPaxTypes: ArrayList<ObjectData>,
            fragmentCallbacks: StringCallback,
            screen: SolraRenScreen?
        ) = PaxSelectionDialogFragment().also { fragment ->
            fragment.fragmentCallbacks = fragmentCallbacks
            // These three keys are read back in onViewCreated and the partition helpers, and
            // returnResult reuses them as Intent extras, so they must stay the same in all places.
            fragment.arguments = Bundle().also { bundle ->
                bundle.putParcelableArrayList("pax_list_key", paxList)
                bundle.putParcelableArrayList(
                    "pax_info_types_key",
                    paxInfoTypes
                )
                bundle.putParcelableArrayList(
                    "pax_concession_types_key",
                    concessionPaxTypes
                )
                // The screen is stored only when one is given.
                screen?.let { selectedScreen ->
                    ScreenViewBottomSheet.ARGS.putScreenView(bundle, selectedScreen)
                }

            }
        }
    }

    /**
     * Needs doneButton, cancelButton, topDivider and bottomDivider to be assigned, which is why
     * onViewCreated calls it only after the button block; the corner multiplier falls back to 1
     * when there is no context.
     */
    fun applyButtonStyles() {
        doneButton.background = ShadowCardDrawable("customBtn1PrimaryBg", 5, "", "", RemoteConfig.getValue("cardCornerType"), context?.getButtonCornerRadiusMultiplier()?:1F)

        doneButton.applyViewStyleFcb("customBtn1PrimaryText", context)

        cancelButton.background = ShadowCardDrawable("customBtn1SecondaryBorder", 4, "customBtn1SecondaryBg", "", RemoteConfig.getValue("cardCornerType"), context?.getButtonCornerRadiusMultiplier()?:1F)

        cancelButton.applyViewStyleFcb("customBtn1SecondaryText", context)
        topDivider.setBackgroundColor(resolveColor("divider1"))
        bottomDivider.setBackgroundColor(resolveColor("divider1"))
    }

    /**
     * isUmnrOnly takes the current isEditing, so that flag must already be computed; count changes
     * of minors are routed to onDateSelectorPaxChanged to refresh the date selector and buttons.
     */
    private fun setupPaxList(bundle: Bundle?, paxList: ArrayList<ObjectData>, paxInfoTypes: ArrayList<InfoType>) {
        paxListAdapter = PaxListAdapter(
            context = requireContext(),
            paxList = paxList,
            paxInfoList = paxInfoTypes,
            isUmnrOnly = isEditing,
            refreshListener = this@PaxSelectionDialogFragment,
            onUmnrCountChanged = { onDateSelectorPaxChanged(it) }
        )
        paxListView.adapter = paxListAdapter
        paxListView.addItemDecoration(BottomSpacingDecoration(resources.getDimensionPixelSize(R.dimen.layout_margin_large)))
        paxListView.layoutManager = LinearLayoutManager(context)

    }

    /**
     * Builds the date selector for a single passenger; every selection made in it re-runs the
     * validity check for the buttons.
     */
    private fun setupDateSelector(pax: ObjectData) {
        dateSelectorAdapter = UmnrPaxAdapter(requireContext(), pax) { onDateSelectorPaxSelected(it) }
        dateSelectorView.adapter = dateSelectorAdapter
        dateSelectorView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Needs an attached activity, because the adapter is only built when activity is non-null and
     * the next line reads the lateinit adapter; the adapter's callback is what enters minor mode.
     */
    private fun setupPaxInfoTypes(paxInfoTypes: ArrayList<InfoType>, paxUnnInfoTypes: ArrayList<InfoType>) {
        activity?.let { fragmentActivity ->
            paxInfoTypesAdapter = PaxInfoAdapter(fragmentActivity, paxInfoTypes, paxUnnInfoTypes, isEditing) { showDateSelector() }
        }
        paxInfoTypesView.adapter = paxInfoTypesAdapter
        paxInfoTypesView.layoutManager = LinearLayoutManager(context)
    }

    private fun setupConcessionList(concessionPaxTypes: ArrayList<ObjectData>) {
        concessionPaxListAdaptor = ConcessionPaxAdapter(requireContext(), concessionPaxTypes, this)
        concessionPaxListView.adapter = concessionPaxListAdaptor
        concessionPaxListView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * isEditing is flipped first because applyLayoutConstraints and both adapters read it; the
     * date selector is bound to the last minor in the list adapter, so that list must not be
     * empty, or last() throws.
     */
    private fun showDateSelector() {
        isEditing = true
        applyLayoutConstraints()
        setupDateSelector(paxListAdapter.getUmnrPaxList().last())
        paxListAdapter.setUmnrMode(isEditing)
        paxListAdapter.notifyDataSetChanged()
        paxInfoTypesAdapter.setUmnr(isEditing)
        paxInfoTypesAdapter.notifyDataSetChanged()
        dateSelectorView.visibility = View.VISIBLE
        // Sets the initial done state and back label from the date selector's passenger, for
        // example dimming done until every date field is filled.
        updateButtons(isPaxValid(dateSelectorAdapter.umnrPaxType))

    }

    /**
     * Toggle between no concession pax and concession pax.
     */
    override fun onSwitchChanged(value: Boolean) {
        // Turning the switch on always picks the first concession entry; turning it off restores
        // the original primary passenger.
        selectConcession(value ,0)
    }

    /**
     * Replaces the primary pax with the selected concession pax, or with a copy of the original primary pax.
     */
    private fun selectConcession(value: Boolean, selection: Int = 0) {
        // A true value puts the concession passenger at the given index into the primary slot, for
        // example selection 2 takes the third expanded concession entry.
        if (value) {
            val pax = concessionPaxListAdaptor.paxList[selection]
            paxListAdapter.replacePrimaryPax(pax)
        }
        else {
            // A fresh copy is used, so later edits to the restored row never change
            // originalPaxList[0], which onClick copies again when confirming.
            val pax = originalPaxList[0].copy()

            paxListAdapter.replacePrimaryPax(pax)
        }
        // Both adapters are refreshed, because the primary row and the concession selection change
        // together.
        paxListAdapter.notifyDataSetChanged()
        concessionPaxListAdaptor.notifyDataSetChanged()
    }

    override fun onPaxSelected(selectedIndex: Int) {
        selectConcession(true, selectedIndex)
    }

    /**
     * Anchors the dialog to the bottom at full width.
     */
    private fun configureWindow() {
        // The window exists only once the dialog is shown, which is why this runs from onStart; it
        // pins the sheet to the bottom at full width with no window background drawable.
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(null)
        }
    }

    override fun onStart() {
        super.onStart()
        configureWindow()
    }

    override fun onRefresh() {  }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SolraRenManager.trackScreen(SolraRenScreen.ADD_PASSENGER)
        // The generic binding views get fixed roles here; the layout methods below reorder these
        // views by their ids.
        paxListView = binding.fourthList
        dateSelectorView = binding.secondList
        paxInfoTypesView = binding.thirdList
        concessionPaxListView = binding.firstList
        bottomDivider = binding.dividerView
        dialogTitle = binding.messageText
        dialogTitle.text = RemoteConfig.getString("tx_pax_dialog_title")

        // Every list and adapter is built only from the arguments written by create.
        arguments?.let { bundle ->

            val (paxList, paxUnnList) = partitionPaxList(bundle)
            // Copies let the adapters change counts without touching the saved originals.
            originalPaxList = paxList.map { pax -> pax.copy() } as ArrayList<ObjectData>
            initialPaxList = paxUnnList.map { pax -> pax.copy() } as ArrayList<ObjectData>
            isEditing = getUnaccompaniedCount(initialPaxList) > 0
            concessionPaxTypes = bundle.getParcelableArrayList<ObjectData>("pax_concession_types_key") ?: arrayListOf()
            val concessionPaxList = bundle.getParcelableArrayList<ObjectData>("pax_concession_types_key") ?: arrayListOf()
            if (concessionPaxList.isNotEmpty()) {
                hasConcessionPax = true
            }

            // The first list holds every type that is not "info" and goes to the info adapter; the
            // second holds the "info" types and goes to both adapters.
            val (paxInfoTypes, paxUnnInfoTypes) = partitionInfoTypes(bundle)
            // The working list is regular copies followed by UNN copies, so index 0 is the primary
            // passenger that concession choices replace.
            val paxListCopy = paxList.map { it.copy() } as ArrayList<ObjectData>
            val paxUnnListCopy = paxUnnList.map { it.copy() }
            paxListCopy.addAll(paxUnnListCopy)

            if (hasConcessionPax) {
                setupConcessionList(concessionPaxList)
                // When the concession adapter finds an eligible passenger, its selected entry
                // takes the primary slot before the passenger list adapter is built.
                if (concessionPaxListAdaptor.hasEligiblePax) {
                    val expandedPaxList = concessionPaxListAdaptor.paxList
                    val pax = expandedPaxList[concessionPaxListAdaptor.selectedIndex]
                    paxListCopy[0] = pax
                }
                applyConcessionLayout()
            }
            setupPaxList(bundle = bundle, paxList = paxListCopy, paxInfoTypes = paxUnnInfoTypes)
            setupPaxInfoTypes(paxInfoTypes, paxUnnInfoTypes)
        }

        // The buttons are bound after the argument block, and applyButtonStyles must follow this
        // block because it styles them.
        cancelButton = binding.actionButton
        cancelButton.text = RemoteConfig.getString("tx_merciapps_cancel")
        doneButton = binding.secondaryActionButton
        doneButton.text = RemoteConfig.getString("tx_merciapps_done")
        applyButton =  binding.primaryButton
        applyButton.text = RemoteConfig.getString("tx_btn_confirm")
        topDivider = binding.bottomView

        applyButtonStyles()
        cancelButton.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        applyButton.setOnClickListener(this)

        // Tells the host, via the callback, that the passenger dialog is showing.
        fragmentCallbacks?.onString("pax_dialog")
        // Runs last because showDateSelector calls updateButtons, which needs the buttons assigned
        // above.
        if (isEditing) {
            showDateSelector()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.ADD_PASSENGERS
    }

    /**
     * Splits the pax list into the regular pax and the unaccompanied minors.
     */
    private fun partitionPaxList(bundle: Bundle): Pair<ArrayList<ObjectData>, ArrayList<ObjectData>> {
        // The match on "UNN" is exact and case-sensitive; a missing list gives two empty lists,
        // and order within each part is kept.
        val paxList = bundle.getParcelableArrayList<ObjectData>("pax_list_key")
        val unnPaxList = arrayListOf<ObjectData>()
        val regularPaxList = arrayListOf<ObjectData>()
        paxList?.forEach { pax ->
            if (pax.type == "UNN") unnPaxList.add(pax) else regularPaxList.add(pax)
        }
        return Pair(regularPaxList, unnPaxList)
    }

    /**
     * Splits the info types into the other types and the "info" types.
     */
    private fun partitionInfoTypes(bundle: Bundle): Pair<ArrayList<InfoType>, ArrayList<InfoType>> {
        // The type is lowercased with Locale.ROOT, so "INFO" and "Info" both land in the second
        // list whatever the device locale.
        val infoTypes = bundle.getParcelableArrayList<InfoType>("pax_info_types_key")
        val otherInfoTypes = arrayListOf<InfoType>()
        val plainInfoTypes = arrayListOf<InfoType>()
        infoTypes?.forEach { infoType ->
            if (infoType.type.lowercase(Locale.ROOT) == "info") plainInfoTypes.add(infoType) else otherInfoTypes.add(infoType)
        }
        return Pair(otherInfoTypes, plainInfoTypes)
    }

    /**
     * The result reaches the caller only through targetFragment's onActivityResult with RESULT_OK;
     * with no target nothing is delivered, but the sheet still closes. Null info types leave that
     * extra out, while the concession extra is always put, even when null.
     */
    private fun returnResult(
        adults: ArrayList<ObjectData>,
        paxInfotypes: ArrayList<InfoType>?,
        concessionTypes: ArrayList<ObjectData>?
    ) {
        val intent = Intent().apply {
            putExtra("pax_list_key", adults)
            paxInfotypes?.let { putExtra("pax_info_types_key", it) }
            putExtra("pax_concession_types_key", concessionTypes)
        }
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        dismiss()
    }

    /**
     * Keeps the regular pax and adds the unaccompanied minors with their selection reset.
     */
    private fun collectSelectedPax(): ArrayList<ObjectData> {
        // Regular passengers keep their counts; the minors are reset in place on the adapter's own
        // objects, so the result drops any minor selection.
        return arrayListOf<ObjectData>() .apply {
            addAll(paxListAdapter.getMutablePaxList())
            paxListAdapter.getUmnrPaxList()
                .onEach { pax ->
                    pax.apply {
                        count = 0
                        disableMinus = false
                        disablePlus = false
                        fieldSelectors.clear()
                    }
                }
                .also { addAll(it) }
        }
    }

    /**
     * Only the first UNN entry counts; with none the result is 0.
     */
    private fun getUnaccompaniedCount(paxList: ArrayList<ObjectData>) = paxList.firstOrNull { pax ->
        pax.type == "UNN"}?.count ?: 0

    /**
     * Resets the regular pax and adds the unaccompanied minors as they are.
     */
    private fun collectAllPax() = arrayListOf<ObjectData>().apply {
        // Used in minor mode: regular counts are zeroed in place, and the minors keep their counts
        // and field selectors.
        paxListAdapter.getMutablePaxList()
            .onEach { pax ->
                pax.apply {
                    count = 0
                    disableMinus = false
                    disablePlus = false
                }
            }
            .also { addAll(it) }
        addAll(paxListAdapter.getUmnrPaxList())
    }

    /**
     * Called by the date selector on each choice; the chosen passenger decides the done state.
     */
    private fun onDateSelectorPaxSelected(pax: ObjectData) {
        updateButtons(isPaxValid(pax = pax))
    }

    /**
     * While editing, a pax is valid if it has field selectors and all of them are filled;
     * otherwise at least one pax must be counted.
     */
    private fun isPaxValid(pax: ObjectData): Boolean {
        // In minor mode every field selector needs a non-empty label and at least one must exist:
        // two selectors with one blank gives false, and none gives false. Otherwise the pax
        // argument is ignored and the regular counts must add up to more than 0; for example, 0
        // adults and 1 child is valid.
        if (isEditing) {
            var hasFieldSelectors = false
            for (fieldSelector in pax.fieldSelectors) {
                if (fieldSelector.valueLabelText.isEmpty()) {
                    return false
                }
                hasFieldSelectors = true
            }
            return hasFieldSelectors
        }
        return paxListAdapter.getMutablePaxList().sumOf { it.count } > 0
    }

    /**
     * Arranges the lists for the unaccompanied minor mode or for the regular mode.
     */
    private fun applyLayoutConstraints() {
        // Minor mode stacks info types at the top, then the passenger list, the divider and the
        // date selector pinned to the bottom. Regular mode puts the passenger list at the top,
        // then the divider and the info types, and clears the date selector's constraints.
        if (isEditing) {
            // set the container position.
            paxInfoTypesView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = ConstraintSet.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
            }

            paxListView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = paxInfoTypesView.id
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }

            bottomDivider.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = paxListView.id
            }

            dateSelectorView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = bottomDivider.id
                bottomToBottom = ConstraintSet.PARENT_ID
            }
        }
        else {
            paxListView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintSet.PARENT_ID
            }
            bottomDivider.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = paxListView.id
            }
            paxInfoTypesView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = bottomDivider.id
            }
            dateSelectorView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintSet.UNSET
            }
        }
    }

    /**
     * Puts the concession list at the top and hangs the passenger list below it; it does nothing
     * without concession types.
     */
    private fun applyConcessionLayout() {
        if (hasConcessionPax) {
            // set the container position.
            concessionPaxListView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = ConstraintSet.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
            }

            paxListView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = concessionPaxListView.id
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The binding is released in onDestroyView so the fragment does not hold views after they
        // are destroyed.
        _bindings = ActionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._bindings = null
    }

    /**
     * Configure button state based on whether pax are selected.
     */
    private fun updateButtons(enabled: Boolean) {
        // Alpha 1.0 or 0.4 is the only enabled state; the button stays clickable and onClick reads
        // the alpha through isDoneEnabled. Minor mode relabels cancel as back.
        if (isEditing) {
            cancelButton.text = RemoteConfig.getString("tx_merciapps_back")
            doneButton.alpha = if (enabled) 1.0f else 0.4f
        } else {
            cancelButton.text = RemoteConfig.getString("tx_merciapps_cancel")
            doneButton.alpha = if (enabled) 1.0f else 0.4f
        }
    }

    /**
     * Exact float comparison works because updateButtons writes only the literal 1.0f or 0.4f.
     */
    private fun isDoneEnabled() = doneButton.alpha == 1.0f

    private fun showToast(string: String) {
        // The previous toast is cancelled first so that rapid taps replace the message rather than
        // queue it.
        toast?.cancel()
        toast = context?.let { ToastUtils.show(it, string, 1, 87, 0, 0) }
        toast?.show()
    }
    /**
     * Only a UNN passenger rebinds the date selector; any change re-evaluates the done state.
     */
    private fun onDateSelectorPaxChanged(pax: ObjectData) {
        if (pax.type == "UNN") {
            dateSelectorAdapter.umnrPaxType = pax
            dateSelectorAdapter.notifyDataSetChanged()
        }
        updateButtons(isPaxValid(pax = pax))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // In minor mode the cancel button acts as back: it leaves minor mode, restores the
            // saved minors, hides the date selector and revalidates against the last saved minor.
            // In regular mode it just closes the sheet.
            R.id.actionButton-> {
                if(isEditing) {
                    isEditing = false
                    applyLayoutConstraints()
                    dateSelectorView.visibility = View.GONE
                    paxListAdapter.setUmnrMode(isEditing)
                    paxListAdapter.setUmnrPaxList(initialPaxList)
                    paxInfoTypesAdapter.setUmnr(isEditing)
                    paxInfoTypesAdapter.notifyDataSetChanged()
                    dateSelectorAdapter.notifyDataSetChanged()
                    paxListAdapter.notifyDataSetChanged()
                    updateButtons(isPaxValid(pax = initialPaxList.last()))
                }
                else
                    dismiss()
            }

            // The done and confirm buttons share this path.
            R.id.secondaryActionButton, R.id.primaryButton -> {
                if (isEditing) {
                    if (!isDoneEnabled()) {
                        // Minors counted but with blank fields get the date-of-birth message; a
                        // zero count gets the at-least-one-passenger message.
                        if (dateSelectorAdapter.umnrPaxType.count > 0) {
                            showToast(RemoteConfig.getString("tx_merci_text_umnr_dob_message"))
                        } else
                            showToast(RemoteConfig.getString("tx_merciapps_search_atleaseonepax"))
                        return
                    }

                    /**
                     * Ignore concession pax for unnnaccompanied minors.
                     */
                    val paxList = collectAllPax()
                    returnResult(paxList, paxInfoTypesAdapter.allList, null)

                } else {
                    if (!isDoneEnabled()) {
                        showToast(RemoteConfig.getString("tx_merci_text_empty_pax_message"))
                        return
                    }
                    // Falls back to the list from the arguments when no concession swap happens.
                    var concessionTypes = concessionPaxTypes

                    if (hasConcessionPax) {
                        // Puts the concession passenger in the primary slot back into the
                        // concession list. The original primary is restored at count 0, and every
                        // concession entry of another type is reset and deselected. The selected
                        // slot then receives oldPax. Example: concession entries [A, B selected],
                        // primary replaced by B with count 2 → list [A reset, B count 2], primary
                        // is the original at 0.
                        if (concessionPaxListAdaptor.hasEligiblePax) {
                            concessionTypes = concessionPaxListAdaptor.paxList
                            val oldPax = paxListAdapter.getMutablePaxList()[0]

                            // Reset the primary pax to a copy of the original one
                            paxListAdapter.getMutablePaxList()[0] = originalPaxList[0].copy().apply {
                                count = 0
                                disableMinus = false
                                disablePlus = false
                            }

                            val newPosition = concessionTypes.indexOfFirst { pax -> pax.isSelected }
                            concessionTypes.onEach { pax ->
                                if (pax.type != oldPax.type) {
                                    pax.count = 0
                                    pax.disableMinus = false
                                    pax.disablePlus = false
                                    pax.isSelected = false
                                }
                            }
                            concessionTypes[newPosition] = oldPax
                        }
                        else {
                            // This list is non-empty, because hasConcessionPax was set from the
                            // same key, so last() always finds the entry to mark selected.
                            concessionTypes.onEach { pax ->
                                pax.count = 0
                                pax.disableMinus = false
                                pax.disablePlus = false
                                pax.isSelected = false
                            }
                            concessionTypes.last().apply {
                                isSelected = true
                            }
                        }
                    }
                    // Built after the primary slot is restored, so the result carries the original
                    // primary passenger rather than the concession one.
                    var paxList = collectSelectedPax()
                    returnResult(paxList, paxInfoTypesAdapter.allList, concessionTypes)
                }
            }
        }
    }
}
