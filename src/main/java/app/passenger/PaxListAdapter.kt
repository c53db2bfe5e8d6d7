/*
 * Drives a RecyclerView of PaxSelector rows where the user sets how many travellers of each
 * passenger type to search for. The active list is either the non-UNN entries or, in UMNR mode,
 * the UNN entries. Per-type counters, a running total and a primary-passenger sum are rebuilt from
 * the active list and compared with traveller caps read from remote config. Companion
 * restrictions, also read from config, cap a restricted type at the summed count of its allowed
 * companion types. Counter changes reported to the onCounterChange handler recompute limits, sums
 * and button flags, rebind every row and then notify the two callbacks. Flags on the PaxData
 * objects (disablePlus, disableMinus, restrictCount) carry state between recomputation and
 * binding.
 */
package app.passenger

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.FieldSelector2 as FieldSelector
import app.booking.model.ObjectData as PaxData
import app.booking.model.InfoType as PaxInfo
import app.common.R
import strings.RemoteConfig as AppConfig
import app.search.SearchUtils
import app.text.fillPlaceholders
import app.text.parseIntOrZero
import app.toast.ToastUtils
import com.dalrotia.mdp.searchpage.paxselector.PaxSelector
import java.util.Locale

/**
 * paxList and paxInfoList are read only at construction: paxList is split by type into two lists
 * held here, and paxInfoList feeds the info-icon map; isUmnrOnly can later be changed with
 * setUmnrMode.
 */
class PaxListAdapter(
    private val context: Context,
    paxList: ArrayList<PaxData>,
    private val paxInfoList: ArrayList<PaxInfo>,
    private var isUmnrOnly: Boolean,
    private val refreshListener: RefreshListener,
    private val onUmnrCountChanged: (PaxData) -> Unit
) : RecyclerView.Adapter<PaxListAdapter.PaxViewHolder>() {

    /**
     * Every entry whose type is not UNN, passed through PaxListCopier; this is the active list
     * outside UMNR mode, and replacePrimaryPax treats its index 0 as the primary entry.
     */
    private var mutablePaxList: ArrayList<PaxData> = PaxListCopier.copyPaxList(filterAdults(paxList))
    /**
     * Only UNN entries; the active list in UMNR mode, where only its first entry is shown.
     */
    private var umnrPaxList: ArrayList<PaxData> = PaxListCopier.copyPaxList(filterUmnrPassengers(paxList))
    /**
     * Per-type counters, one per code in updatePaxCount; each holds the last count written for
     * that type, and AutomateLoopType sums them into companion limits. Nothing here resets them
     * when the active list changes.
     */
    private var adultCount = 0
    private var b15Count = 0
    private var infantsCount = 0
    private var childCount = 0
    private var youthCount = 0
    private var studentCount = 0
    private var ycdCount = 0
    private var militaryCount = 0
    private var seniorCount = 0
    private var disabledCount = 0
    private var labourCount = 0
    private var unnamedCount = 0
    private var ptcCount = 0
    private var recCount = 0
    private var mreCount = 0
    private var mirCount = 0
    private var mcrCount = 0
    private var mdpCount = 0
    private var ltcCount = 0
    private var InsCount = 0
    /**
     * Sum of the counts of primary entries only; the minus button needs it above zero and
     * updateLowestPaxState uses it to keep one primary traveller.
     */
    private var umnrCount = 0
    /**
     * Sum of the counts of every typed entry in the active list, rebuilt by countUmnrAduults and
     * compared with getMaxTravellers.
     */
    private var totalCount = 0
    /**
     * Traveller caps read in loadCounts; numOfTravs applies to the normal list and
     * umnrPaxCountAllowed applies in UMNR mode.
     */
    private var numOfTravs = 0
    private var umnrPaxCountAllowed = 0
    /**
     * The last toast shown, kept so that the next message can cancel it.
     */
    private var toastRef: Toast? = null
    /**
     * Maps a restricted type code to the type codes allowed to accompany it; filled by
     * parseRestrictions.
     */
    private val restrictCountByMap = HashMap<String, List<String>>()
    /**
     * Maps a restricted type code to its current maximum count; once parseRestrictions has run,
     * every key of restrictCountByMap has an entry, and the !! reads in shouldDisableType rely on
     * that.
     */
    private val restrictCountLimits = HashMap<String, Int>()
    /**
     * Info entries keyed by upper-cased id; bind uses them to decide whether a row shows its info
     * icon.
     */
    private val infoMessages = HashMap<String, PaxInfo>()

    /**
     * Order matters: loadCounts reads the caps and fills the counters and sums, and
     * computeUmnrAdultCounts needs those to set the restriction and plus flags before any row is
     * bound.
     */
    init {
        loadCounts()
        computeUmnrAdultCounts()
        notifyDataSetChanged()
        storeParsedInfoMsgForExcel()
    }

    /**
     * Entries with an empty type still go through updatePaxCount but add nothing to either sum.
     */
    private fun countPax(pax: PaxData) {
        updatePaxCount(pax)
        if (pax.type != "") {
            totalCount += pax.count
            if (pax.isPrimary) {
                umnrCount += pax.count
            }
        }
    }

    /**
     * True when the pax has no companion type, or when SearchUtils counts fewer passengers among
     * that companion type's companions than passengers of the companion type itself; both counts
     * use the normal list, even in UMNR mode.
     */
    private fun canAddAdult(pax: PaxData): Boolean {
        val compType = SearchUtils.findCompanionType(pax, restrictCountByMap)
        return compType == null || SearchUtils.countPassengers(mutablePaxList, SearchUtils.companionsWithType(compType, restrictCountByMap)) < SearchUtils.countPaxOfType(mutablePaxList, compType)
    }

    private fun resetRestrictionCounts() {
        // Gives each restricted type a limit of zero, so every key has a value before
        // AutomateLoopType overwrites it.
        restrictCountByMap.keys.forEach { restrictCountLimits[it] = 0 }
    }

    private fun parseRestrictions() {
        // "INF|ADT,SRC&..." (as paxTypeRestriction): a type, then the types that may accompany it; none set, nothing is restricted
        val parsed = AppConfig.getConfigValue("restrictCompanionPax").ifEmpty { return }.split('&')
        parsed.forEach {
            val code = it.split('|')
            restrictCountByMap[code[0]] = code[1].split(',')
        }
        resetRestrictionCounts()
    }

    private fun effectiveListSize(): Int {
        // UMNR mode shows a single row, bound to the first UNN entry.
        return if (isUmnrOnly) 1 else mutablePaxList.size
    }

    /**
     * A null list yields an empty list.
     */
    private fun filterAdults(list: ArrayList<PaxData>?): ArrayList<PaxData> =
        list?.filterTo(ArrayList()) { it.type != "UNN" } ?: ArrayList()

    private fun filterUmnrPassengers(list: ArrayList<PaxData>?): ArrayList<PaxData> =
        list?.filterTo(ArrayList()) { it.type == "UNN" } ?: ArrayList()

    /**
     * Keeps plus open only while the limit is at least 1, the count is below it and canAddAdult
     * agrees; otherwise it locks the type and clamps the count to the limit. Example: adultCount 2
     * and seniorCount 1 give an INF limit of 3. An infant count of 4 becomes 3 with plus disabled,
     * while a count of 2 stays enabled.
     */
    private fun shouldDisableType(paxType: PaxData) {
        if (restrictCountLimits[paxType.type]!! >= 1
            && paxType.count < restrictCountLimits[paxType.type]!!
            && canAddAdult(paxType)
        ) {
            paxType.restrictCount = false
            paxType.disablePlus = false
            return
        }
        paxType.disablePlus = true
        paxType.restrictCount = true

        if (paxType.count > restrictCountLimits[paxType.type]!!) {
            paxType.count = restrictCountLimits[paxType.type]!!
        }
    }

    /**
     * Reads both caps through parseIntOrZero, recounts the active list and, if no primary
     * traveller is counted, gives the first primary entry a count of 1.
     */
    private fun loadCounts() {
        numOfTravs = AppConfig.getConfigValue("numOfTrav").parseIntOrZero()
        umnrPaxCountAllowed = AppConfig.getConfigValue("umnrPaxCountAllowed").parseIntOrZero()
        countUmnrAduults()
        if (umnrCount <= 0) {
            getPaxList().forEach {
                if (it.isPrimary) {
                    it.count = 1
                    // Non-local return: it ends loadCounts after the first primary entry is set.
                    return
                }
            }
        }
    }

    /**
     * Tells whether a type is a key of restrictCountByMap, that is, whether it has a companion
     * restriction.
     */
    private fun containsKey(key: String): Boolean {
        restrictCountByMap.forEach {
            if (it.key == key) {
                return true
            }
        }
        return false
    }

    /**
     * Keeps only the listed codes; ids are upper-cased, so bind matches them only against
     * upper-case pax.type values.
     */
    private fun storeInfoMsgMap(it: PaxInfo) {
        when (it.id.uppercase(Locale.getDefault())) {
            "INF", "LBR", "OFW", "INS", "MCR", "MDP",
            "MIL", "MIR", "MRE", "REC", "CHD", "B15",
            "YCD", "YTH", "STU", "SRC", "UNN", "ADT",
            "LTC", "DIS", "PTC" -> infoMessages[it.id.uppercase(Locale.getDefault())] = it
        }
    }

    /**
     * The active list; counting, restriction checks and binding all read through it.
     */
    private fun getPaxList(): ArrayList<PaxData> = if (isUmnrOnly) umnrPaxList else mutablePaxList

    /**
     * Overwrites rather than adds, so a counter holds the count of the last entry of that type
     * that was passed in; unknown types are ignored.
     */
    private fun updatePaxCount(pax: PaxData) {
        when (pax.type) {
            "INF" -> infantsCount = pax.count
            "ADT" -> adultCount = pax.count
            "CHD" -> childCount = pax.count
            "B15" -> b15Count = pax.count
            "STU" -> studentCount = pax.count
            "YTH" -> youthCount = pax.count
            "MIL" -> militaryCount = pax.count
            "SRC" -> seniorCount = pax.count
            "DIS" -> disabledCount = pax.count
            "LBR" -> labourCount = pax.count
            "YCD" -> ycdCount = pax.count
            "UNN" -> unnamedCount = pax.count
            "PTC" -> ptcCount = pax.count
            "REC" -> recCount = pax.count
            "MRE" -> mreCount = pax.count
            "MIR" -> mirCount = pax.count
            "MCR" -> mcrCount = pax.count
            "MDP" -> mdpCount = pax.count
            "LTC" -> ltcCount = pax.count
            "INS" -> InsCount = pax.count
        }
    }

    /**
     * Entries with an empty id or an empty message are skipped.
     */
    private fun storeParsedInfoMsgForExcel() {
        paxInfoList.forEach {
            if (it.id.isNotEmpty() && it.infoMsgString.isNotEmpty()) {
                storeInfoMsgMap(it)
            }
        }
    }

    /**
     * The cap checked against totalCount; it changes with UMNR mode.
     */
    private fun getMaxTravellers(): Int = if (isUmnrOnly) umnrPaxCountAllowed else numOfTravs

    /**
     * Rebuilds umnrCount and totalCount from zero over the active list, refreshing each type
     * counter as it goes.
     */
    private fun countUmnrAduults() {
        umnrCount = 0
        totalCount = 0
        getPaxList().forEach { countPax(it) }
    }

    /**
     * Re-reads the restriction config and refreshes the counter for pax. Then, for each restricted
     * type, it sums the counters of its companion types into a limit and applies shouldDisableType
     * to the active-list entries of that type. Example: INF allowed with ADT and SRC, with
     * adultCount 2 and seniorCount 1, gives an INF limit of 3.
     */
    fun AutomateLoopType(pax: PaxData) {
        parseRestrictions()
        updatePaxCount(pax)

        restrictCountByMap.forEach { entry ->
            var count = 0
            // Companion codes not handled below add nothing to the limit.
            for (type in entry.value) {
                when (type) {
                    "INF" -> count += infantsCount
                    "ADT" -> count += adultCount
                    "LBR" -> count += labourCount
                    "CHD" -> count += childCount
                    "B15" -> count += b15Count
                    "STU" -> count += studentCount
                    "YTH" -> count += youthCount
                    "MIL" -> count += militaryCount
                    "SRC" -> count += seniorCount
                    "DIS" -> count += disabledCount
                    "UNN" -> count += unnamedCount
                    "YCD" -> count += ycdCount
                    "PTC" -> count += ptcCount
                    "REC" -> count += recCount
                    "MRE" -> count += mreCount
                    "MIR" -> count += mirCount
                    "MCR" -> count += mcrCount
                    "MDP" -> count += mdpCount
                    "LTC" -> count += ltcCount
                    "INS" -> count += InsCount
                }
            }
            restrictCountLimits[entry.key] = count
            // The limit is stored before this call, which shouldDisableType needs.
            getPaxList().forEach { if (it.type == entry.key) shouldDisableType(it) }
        }
    }

    fun getMutablePaxList(): ArrayList<PaxData> = mutablePaxList

    fun isUmnrOnly(): Boolean = isUmnrOnly

    fun getUmnrPaxList(): ArrayList<PaxData> = umnrPaxList

    override fun getItemCount(): Int = effectiveListSize()

    /**
     * Runs AutomateLoopType for each entry, then sets the plus flag from the cap using the current
     * totalCount. Example: with a cap of 9 and totalCount 9, every typed row loses plus. At 8,
     * typed rows with restrictCount false get it back.
     */
    fun computeUmnrAdultCounts() {
        getPaxList().forEach { paxData ->
            AutomateLoopType(paxData)
            if (totalCount >= getMaxTravellers() && paxData.type != "" && !paxData.disablePlus) {
                paxData.disablePlus = true
            } else if (totalCount < getMaxTravellers() && paxData.type != "" && !paxData.restrictCount) {
                paxData.disablePlus = false
            } else if (!paxData.disablePlus) {
                paxData.disablePlus = false
            }
        }
    }

    override fun onBindViewHolder(holder: PaxViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaxViewHolder {
        return PaxViewHolder(PaxSelector(context))
    }

    fun setUmnrPaxList(newList: ArrayList<PaxData>) {
        // Stores each entry's copy() result rather than the entries themselves; nothing is
        // recounted or rebound here.
        umnrPaxList = newList.map { it.copy() } as ArrayList<PaxData>
    }

    /**
     * When the type differs, swaps the normal list's index-0 entry for newPax, moving its count
     * and flags across and moving the type counter from the old type to the new one; the adapter
     * is not notified.
     */
    fun replacePrimaryPax(newPax: PaxData) {
        val oldPrimary = mutablePaxList[0]
        if (oldPrimary.type == newPax.type) return

        // Carry over state flags from the pax being replaced
        newPax.count = oldPrimary.count
        newPax.disableMinus = oldPrimary.disableMinus
        newPax.disablePlus = oldPrimary.disablePlus
        newPax.isPrimary = oldPrimary.isPrimary
        newPax.restrictCount = oldPrimary.restrictCount
        newPax.isDisabled = oldPrimary.isDisabled

        // Clear the old primary's counter
        oldPrimary.count = 0
        // This runs before the new type is counted in, so afterwards the old type's counter reads
        // 0.
        updatePaxCount(oldPrimary)

        // Count the new type in
        updatePaxCount(newPax)

        mutablePaxList[0] = newPax

        // Recalculate restrictions for the current list
        getPaxList().forEach { travellerData ->
            AutomateLoopType(travellerData)
        }
    }

    fun setUmnrMode(isUmnrMode: Boolean) {
        // Only changes the flag that getPaxList, the item count and getMaxTravellers read; it
        // triggers no recount or redraw itself.
        isUmnrOnly = isUmnrMode
    }

    inner class PaxViewHolder(paxSelector: PaxSelector) : RecyclerView.ViewHolder(paxSelector) {

        /**
         * Binds the active list's entry at position. After countUmnrAduults refreshes the sums,
         * updateZeroState sets disableMinus from the count. updateMaxState and
         * updateLowestPaxState can only set that flag to true, so they lock the button further but
         * never unlock it.
         */
        fun bind(position: Int) {
            val pax = getPaxList()[position]
            val paxSelector = itemView as PaxSelector

            bindLabels(paxSelector, pax)
            bindSelector(paxSelector, pax)

            // Rows whose type has no info entry hide the icon; the icon's click handler is set
            // only when the icon is clickable.
            if (infoMessages.containsKey(pax.type)) {
                val info = infoMessages[pax.type]
                if (info != null) {
                    paxSelector.paxTypeInfoIcon.visibility = View.VISIBLE
                    paxSelector.paxTypeInfoIcon.contentDescription = "img_info_msg_" + pax.type
                    if (paxSelector.paxTypeInfoIcon.isClickable) {
                        paxSelector.setDefaultInfoIconClick(info)
                    }
                }
            } else {
                paxSelector.paxTypeInfoIcon.visibility = View.GONE
            }

            countUmnrAduults()
            updateZeroState(paxSelector, pax)
            updateMaxState(paxSelector, pax)
            updateLowestPaxState(paxSelector, pax)

            // Plus and minus button click listeners
            paxSelector.counterView.plusButtonView.setOnClickListener {
                // A counter that is not clickable means the row is restricted, so the tap shows
                // the restriction reason instead of counting.
                if (paxSelector.counterView.isClickable) {
                    // Resets the view's counter to pax.count before deciding, so the displayed
                    // value matches the model.
                    paxSelector.counterView.apply {
                        paxSelector.isEnabled = true
                        counterValue = pax.count
                        counterTextView.text = counterValue.toString()
                        syncCounterFromText()
                    }
                    // With plus disabled, the tap only explains why. For restricted types, INF
                    // shows the cap message when the total is full and the infant message
                    // otherwise, INS shows the infant message and YTH the teen message; other
                    // restricted types show nothing. For unrestricted types the cap message takes
                    // precedence.
                    if (pax.disablePlus) {
                        if (containsKey(pax.type)) {
                            when (pax.type) {
                                "INF" -> if (totalCount >= getMaxTravellers()) {
                                    // In UMNR mode the message key is empty.
                                    showMessage(AppConfig.getString(if (isUmnrOnly) "" else "tx_merciapps_max_pax"))
                                } else {
                                    showMessage(AppConfig.getString("tx_merciapps_infant_pax_info"))
                                }
                                "INS" -> showMessage(AppConfig.getString("tx_merciapps_infant_pax_info"))
                                "YTH" -> showMessage(AppConfig.getString("tx_merciapps_teen_pax_info"))
                            }
                        } else {
                            when {
                                totalCount >= getMaxTravellers() -> showMessage(AppConfig.getString(if (isUmnrOnly) "" else "tx_merciapps_max_pax"))
                                pax.type == "INF" -> showMessage(AppConfig.getString("tx_merciapps_infant_pax_info"))
                                pax.type == "YTH" -> showMessage(AppConfig.getString("tx_merciapps_teen_pax_info"))
                            }
                        }
                    } else {
                        // pax.count is written only in the onCounterChange handler that
                        // bindSelector installs, not here.
                        paxSelector.counterView.apply {
                            counterValue++
                            notifyCounterChange(1)
                        }
                    }
                } else {
                    paxSelector.isEnabled = false
                    showRestrictionMessage(pax)
                }
            }
            paxSelector.counterView.minusButtonView.setOnClickListener {
                if (paxSelector.counterView.isClickable) {
                    paxSelector.counterView.apply {
                        counterValue = pax.count
                        counterTextView.text = counterValue.toString()
                        syncCounterFromText()
                    }
                    // Decrements only when the minus flag allows it and at least one primary
                    // traveller is counted.
                    if (!pax.disableMinus && umnrCount > 0) {
                        paxSelector.counterView.apply {
                            counterValue--
                            notifyCounterChange(-1)
                        }
                    }
                    // An adult whose minus is locked because its companions already reach its
                    // count gets the infant message.
                    if (isRestricted(pax) && pax.type == "ADT") {
                        showMessage(AppConfig.getString("tx_merciapps_infant_pax_info"))
                    }
                } else {
                    showRestrictionMessage(pax)
                }
            }
        }

        /**
         * Minus is off when flagged or when the count is zero.
         */
        private fun updateSelectorState(paxSelector: PaxSelector, pax: PaxData) {
            if (pax.disableMinus || pax.count == 0) {
                paxSelector.disableMinusButton()
            } else {
                paxSelector.enableMinusButton()
            }
        }

        /**
         * Locks minus when SearchUtils counts at least pax.count passengers among the types tied
         * to this type in restrictCountByMap.
         */
        private fun updateMaxState(paxSelector: PaxSelector, pax: PaxData) {
            if (SearchUtils.countPassengers(getMutablePaxList(), SearchUtils.companionsWithType(pax.type, restrictCountByMap)) >= pax.count) {
                pax.disableMinus = true
                updateSelectorState(paxSelector, pax)
            }
        }

        /**
         * The plus button follows disablePlus.
         */
        private fun updateDeleteState(paxSelector: PaxSelector, pax: PaxData) {
            if (pax.disablePlus) {
                paxSelector.disablePlusButton()
            } else {
                paxSelector.enablePlusButton()
            }
        }

        /**
         * Hidden rows are also disabled; visible rows get both buttons from the flags.
         */
        private fun bindSelector(paxSelector: PaxSelector, pax: PaxData) {
            if (pax.isDisabled) {
                paxSelector.visibility = View.GONE
                paxSelector.disable()
            } else {
                paxSelector.visibility = View.VISIBLE
                paxSelector.enable()
                updateSelectorState(paxSelector, pax)
                updateDeleteState(paxSelector, pax)
            }
            // Writes the count, then recomputes limits, sums and plus flags in that order, because
            // computeUmnrAdultCounts compares the fresh totalCount with the cap.
            // notifyDataSetChanged rebinds every row because one change can lock or unlock other
            // rows, and the callbacks run last, once the state is consistent.
            paxSelector.counterView.onCounterChange = { newCount, delta ->
                pax.count = newCount

                if (isUmnrOnly && pax.type == "UNN") {
                    // In UMNR mode each UNN traveller has one date-of-birth field: a positive
                    // delta appends one with the configured placeholder, and any other delta
                    // removes the last one.
                    if (delta > 0) {
                        val dobField = FieldSelector(AppConfig.getString("tx_merci_text_umnr_dob_placeholder"), "")
                        pax.fieldSelectors.add(dobField)
                    } else {
                        val lastField = pax.fieldSelectors.lastOrNull()
                        pax.fieldSelectors.remove(lastField)
                    }
                }

                AutomateLoopType(pax)
                countUmnrAduults()
                computeUmnrAdultCounts()
                updateDeleteState(paxSelector, pax)

                notifyDataSetChanged()
                onUmnrCountChanged(pax)
                refreshListener.onRefresh()
            }
        }

        /**
         * Locks minus on a primary entry when at most one primary traveller is counted, so a
         * search keeps at least one.
         */
        private fun updateLowestPaxState(paxSelector: PaxSelector, pax: PaxData) {
            if (umnrCount <= 1 && pax.type != ""
                && pax.type != "" && pax.isPrimary
            ) {
                pax.disableMinus = true
                updateSelectorState(paxSelector, pax)
            }
        }

        /**
         * A count of zero or less locks minus; this overwrites any earlier flag, so it must run
         * before the other minus checks.
         */
        private fun updateZeroState(paxSelector: PaxSelector, pax: PaxData) {
            pax.disableMinus = pax.count <= 0
            updateSelectorState(paxSelector, pax)
        }

        /**
         * True only when minus is flagged and the companion count from SearchUtils reaches this
         * entry's count.
         */
        private fun isRestricted(pax: PaxData): Boolean = pax.disableMinus &&
                SearchUtils.countPassengers(getMutablePaxList(), SearchUtils.companionsWithType(pax.type, restrictCountByMap)) >= pax.count

        /**
         * Cancels the previous toast first, so quick taps replace the message instead of queuing
         * it.
         */
        private fun showMessage(text: String) {
            if (toastRef != null) {
                toastRef?.cancel()
            }
            toastRef = ToastUtils.show(
                context,
                text,
                Toast.LENGTH_LONG, 87, 0, 0
            )
            toastRef?.show()
        }

        /**
         * A cabin-class restriction fills two placeholders, the type name and a companion label;
         * any other reason fills only the name.
         */
        private fun showRestrictionMessage(pax: PaxData) {
            val msg = when (pax.reasonToDisable) {
                "restrictedByPaxTypeCabinClassRestriction" -> {
                    val cs = SearchUtils.buildCompanionLabel(
                        pax.type,
                        context.getString(R.string.companion_label)
                    )
                    AppConfig.getString("tx_merciapps_pax_cabin_restriction_msg").fillPlaceholders(listOf(pax.name, cs))
                }
                else -> AppConfig.getString("tx_merciapps_restricted_pax_info").fillPlaceholders(listOf(pax.name))
            }
            showMessage(msg)
        }

        /**
         * Writes the count, name and description on every bind, because rows are reused.
         */
        private fun bindLabels(paxSelector: PaxSelector, pax: PaxData) {
            paxSelector.counterView.counterTextView.text = pax.count.toString()
            paxSelector.paxTypeTitle.text = pax.name
            paxSelector.paxTypeDescription.text = pax.description
        }
    }
}
