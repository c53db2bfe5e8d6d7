/*
 * Shows past flight searches in a RecyclerView, one card per search. Each holder styles its card
 * views once when it is created. On bind, bindPosition fills the route codes, dates, cabin and
 * passenger count from the SearchData at that index. bindCard then picks the destination image: a
 * bundled drawable, a placeholder, or a remote image loaded with Picasso. Tapping a card runs the
 * search input defaults check and then passes the SearchData to the optional onItemClick callback.
 */
package com.dalrotia.mdp.searchpage.recentsearchdialog

import com.squareup.picasso.Callback as ImageCallback
import logging.Logger2
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecentSearchCardBinding
import app.booking.model.BoundSegment
import app.booking.model.SearchData
import app.booking.model2.TripObject
import app.drawable.DrawableResolver
import app.search.SearchUtils
import app.style.applyViewStyle
import app.text.fillPlaceholders
import app.text.formatDate
import app.text.isAffirmative
import app.text.loadDrawableByName
import app.text.parseDate
import res.ColorIds
import resources.DrawableIds
import app.resources2.ViewIds
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig
import com.dalrotia.mdp.reduxAppStore.appcommon.search.buildSearchSegments
import com.dalrotia.mdp.reduxAppStore.appcommon.search.getSelectedAirportCode
import com.dalrotia.mdp.searchpage.recentsearchcard.RecentSearchCard
import com.joooonho.SelectableRoundedImageView
import com.squareup.picasso.Picasso
import background.ViewBackgrounds as BackgroundStyler
import strings.RemoteConfig
import java.util.Date
import java.util.Locale

class RecentSearchAdapter(
    private val context: Context, private val searchDataList: ArrayList<SearchData>,
    private val onItemClick: ((searchData: SearchData) -> Unit)?
) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {

    private val pipeSeparator = " | "
    private val dashSeparator = " - "
    /**
     * Holds only the binding from the latest onCreateViewHolder call; each new holder replaces it.
     */
    private var _binding: RecentSearchCardBinding? = null
    val binding: RecentSearchCardBinding
        get() = _binding!!
    inner class RecentSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks the card up by id inside the inflated item; the !! throws if the layout lacks it.
         */
        private val card: RecentSearchCard = view.findViewById<RecentSearchCard>(ViewIds.recent_search_card)!!

        /**
         * Styles and the city badge background are applied once per holder rather than per bind,
         * so recycled holders keep them.
         */
        init {
            card.departureCode.applyViewStyle("card3Title", card.context)
            card.arrivalCode.applyViewStyle("card3Title", card.context)
            card.dateText.applyViewStyle("card3Content", card.context)
            card.cabinText.applyViewStyle("card3Content", card.context)
            card.paxText.applyViewStyle("card3ContentPriority", card.context)
            card.cityCountView.applyViewStyle("cityCountText", card.context)
            card.cityCountView.background = BackgroundStyler.create(
                card.recentSearchLayout,
                "btnTertiaryHPBg",
                ColorIds.tertiary,
                "card3ContainerShadow",
                ColorIds.shadow
            )
        }
        fun getCard(): RecentSearchCard {
            return this.card
        }
        /**
         * Reads the search at this adapter position, fills the text fields, and sets a click
         * listener that reopens this search. The adapter binds the image separately.
         */
        fun bindPosition(i: Int) {
            val history = searchDataList[i]
            val segmentList = history.buildSearchSegments()

            bindCardDetails(card, segmentList, history)
            bindCabinAndPax(card, history)

            itemView.setOnClickListener {
                openSearch(history, it)
            }
        }

        /**
         * Shows only the first leg of a multi-city search, and the badge counts the remaining
         * legs; for example, three legs fill the remote config placeholder with "2". A date that
         * fails to parse leaves the date text null.
         */
        private fun bindMultiCity(card: RecentSearchCard, searchData: SearchData, locale: String) {
            val multiSegment = searchData.multiCityList[0]
            card.departureCode.text = multiSegment.departureCode
            card.arrivalCode.text = multiSegment.arrivalCode
            card.dateText.text = multiSegment.dateParamString.parseDate()?.let {
                it.formatDate(
                    locale
                )
            }
            card.arrowIcon.setImageResource(DrawableIds.ic_arrow_one_way)
            if (searchData.multiCityList.size > 1) {
                card.cityCountView.visibility = View.VISIBLE
                val cityCnt = fillPlaceholders(
                    RemoteConfig.getString("tx_merciapps_tripcard_multicity"),
                    arrayListOf((searchData.multiCityList.size - 1).toString())
                )
                card.cityCountView.text = cityCnt
            } else card.cityCountView.visibility = View.GONE
        }

        private fun bindBoundDates(
            card: RecentSearchCard,
            segmentList: ArrayList<BoundSegment>,
            locale: String,
            searchData: SearchData
        ) {
            // Assumes at least one segment, which bindCardDetails checks before calling.
            val firstSegment = segmentList.get(0)
            card.departureCode.text = firstSegment.departureCode
            card.arrivalCode.text = firstSegment.arrivalCode
            // Uses the given pattern, the device locale and the first segment's time zone. The
            // return date below reuses this formatter, so both dates show in the departure zone.
            val originLocale = DateFormatter(locale, Locale.getDefault())
            originLocale.setTimeZoneById(firstSegment.timeZoneId)
            val departureDate = Date(firstSegment.timeMillis)
            // Only one-way ("O"), or round trip ("R") with two or more segments, updates the date
            // and arrow. Any other case keeps what the recycled card showed before.
            if (searchData.tripData.tabViewObject.code == "O") {
                card.dateText.text = originLocale.format(departureDate)
                card.arrowIcon.setImageResource(DrawableIds.ic_arrow_one_way)
            } else if (searchData.tripData.tabViewObject.code == "R" && segmentList.size > 1) {
                val returnSegment = segmentList[1]
                val returnDate = Date(returnSegment.timeMillis)
                card.arrowIcon.setImageResource(DrawableIds.ic_arrow_round_trip)
                card.dateText.text = String.format(
                    "%s%s%s", originLocale.format(
                        departureDate
                    ), dashSeparator, originLocale.format(returnDate)
                )
            }
        }

        @SuppressLint("SetTextI18n")
        private fun bindCabinAndPax(card: RecentSearchCard, searchData: SearchData) {
            if (isAffirmative(RemoteConfig.getConfigString("appHideCabinClass"))) {
                card.cabinText.visibility = View.GONE
            } else if (SearchConfig.INSTANCE.airports.isNotEmpty()){
                val cabinData = searchData.cabinData.getSelectedCabin().name.orEmpty()
                if (cabinData.isNotEmpty()) {
                    card.cabinText.visibility = View.VISIBLE
                    card.cabinText.text = cabinData
                } else card.cabinText.text = dashSeparator
            } else card.cabinText.text = ""
            val paxTotal = searchData.paxData.totalPaxCount
            if (paxTotal > 0) {
                if (card.cabinText.text != "") {
                    card.cabinText.text =
                        String.format("%s%s", card.cabinText.text, pipeSeparator)
                }
                card.paxText.text = String.format("%s", paxTotal)
            }
        }

        private fun bindCardDetails(
            card: RecentSearchCard,
            segmentList: ArrayList<BoundSegment>,
            searchData: SearchData
        ) {
            // Despite its name, this value is a date pattern that is passed through to the
            // formatters.
            val locale = "EEE, d MMM"
            // Multi-city code "C" needs at least one leg. Otherwise, any built segment selects the
            // bound-date layout and hides the city badge; with neither, the card keeps its
            // previous content.
            if (searchData.tripData.tabViewObject.code == "C" && searchData.multiCityList.size > 0) {
                bindMultiCity(card, searchData, locale)
            } else if (segmentList.isNotEmpty()) {
                card.cityCountView.visibility = View.GONE
                bindBoundDates(card, segmentList, locale, searchData)
            }
        }
    }

    /**
     * The resolver's string decides how the destination for the selected arrival airport is shown.
     * "drawableExists" loads a bundled drawable named after the lowercased code.
     * "drawableDoesNotExist" shows the placeholder. Any other non-empty value is loaded by
     * Picasso, and an empty result leaves the image untouched.
     */
    private fun bindCard(card: RecentSearchCard, history: SearchData) {
        val img: SelectableRoundedImageView = card.destImg
        val searchObj = TripObject().apply {
            arrAirportIATA = history.getSelectedAirportCode() ?: ""
        }
        val drawableRes =
            DrawableResolver.instance.resolveTripDrawable(context, searchObj, true, false)
        if (drawableRes.isNotEmpty()) {
            when (drawableRes) {
                "drawableExists" -> {
                    val resourceName =
                        searchObj.arrAirportIATA?.lowercase(Locale.ROOT)?.let {
                            loadDrawableByName(it, context)
                        }
                    // Cancels any pending Picasso load into this recycled view, so that load
                    // cannot overwrite the local drawable set next.
                    cancelImageLoad(img)
                    if (resourceName != null) img.setImageDrawable(resourceName)
                    else img.setImageResource(DrawableIds.destination_placeholder)
                }

                "drawableDoesNotExist" -> {
                    cancelImageLoad(img)
                    img.setImageResource(DrawableIds.destination_placeholder)
                }

                else -> {
                    // The placeholder shows while loading and on failure; fit() sizes the image to
                    // the view, and the callback only logs.
                    Picasso.get().load(drawableRes)
                        .placeholder(DrawableIds.destination_placeholder)
                        .error(DrawableIds.destination_placeholder).fit().into(img, object : ImageCallback {
                            override fun onSuccess() {
                                Logger2.info("Image loaded " + searchObj.arrAirportIATA)
                            }

                            override fun onError(e: Exception?) {
                                Logger2.error("Image not received")
                            }
                        })
                }
            }
        }
    }

    private fun cancelImageLoad(img: SelectableRoundedImageView) {
        // Picasso has no context until its provider starts; then no load of this view can be pending.
        try {
            Picasso.get().cancelRequest(img)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Binds the text fields first, then the image, both from the same list entry.
     */
    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        val searchData = searchDataList[position]
        holder.bindPosition(position)
        bindCard(holder.getCard(), searchData)
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        _binding =
            RecentSearchCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val view = binding.root
        return RecentSearchViewHolder(view)
    }

    override fun getItemCount(): Int {
        return searchDataList.size

    }
    /**
     * Runs the defaults check with this search before notifying the caller; the check runs even
     * when onItemClick is null.
     */
    private fun openSearch(searchData: SearchData, view: View) {
        SearchUtils.checkSearchInputsDefaults(
            context, searchData,
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            "", "RecentSearchHistory", false, 40, null
        )
        onItemClick?.invoke(searchData)
    }
}
