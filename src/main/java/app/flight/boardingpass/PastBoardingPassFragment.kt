/*
 * Shows past boarding passes as a list of cards, with an empty-state view as the alternative.
 * Unless a restart is required, onViewCreated creates the service with a weak reference to this
 * fragment and passes populateBoardingPass as the fetch callback. That callback builds an adapter
 * whose card clicks open the boarding pass screen tagged as past trips. showBoardingPassList and
 * showEmptyState switch which of the two views is visible. Both need the view to exist, since they
 * read the binding.
 */
package app.flight.boardingpass

import airline.auth.ActivityRestarter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerEmptyBinding
import app.flight2.BoardingPassNavigationKt.openBoardingPass
import app.text.getDrawable
import resources.DrawableIds
import com.dalrotia.mdp.solraren.SolraRenScreen
import flights.BoardingPass
import flights.FlightInfo
import java.lang.ref.WeakReference
import services.PastBoardingPassService
import strings.RemoteConfig

class PastBoardingPassFragment : Fragment() {

    private var context: Context? = null
    /**
     * Holds the adapter from the latest populateBoardingPass call.
     */
    private var cardAdapter: BoardingPassAdapter? = null
    private lateinit var safeActivity: AppCompatActivity
    private var binding: RecyclerEmptyBinding? = null
    /**
     * Assigned only in onViewCreated when no restart is required. onStart and onStop skip it
     * when it has not been set.
     */
    private lateinit var pastBoardingPassService: PastBoardingPassService

    private val viewBinding: RecyclerEmptyBinding
        get() = binding!!


    /**
     * Casts the attached activity, so the fragment must be attached when a card is clicked.
     */
    private fun openBoardingPasses(paxIds: ArrayList<BoardingPass>) {
        openBoardingPass(
            activity as AppCompatActivity, paxIds, SolraRenScreen.BOARDING_PASS_PAST_TRIPS
        )
    }

    /**
     * Each call replaces the layout manager and adapter, so a repeated fetch rebuilds the whole
     * list rather than merging into it.
     */
    private fun populateBoardingPass(flights: List<FlightInfo>) {

        val adapter = BoardingPassAdapter(flights) { paxIdsList ->
            openBoardingPasses(paxIdsList)
        }.apply {
            cardAdapter = this
        }

        // Uses the framework getContext here because the private context field of the same name
        // shadows the property.
        viewBinding.recyclerViewCheckIn.layoutManager = LinearLayoutManager(getContext())
        viewBinding.recyclerViewCheckIn.adapter = adapter

    }

    override fun onStart() {
        super.onStart()
        if (::pastBoardingPassService.isInitialized) pastBoardingPassService.start()
    }

    override fun onStop() {
        super.onStop()
        if (::pastBoardingPassService.isInitialized) pastBoardingPassService.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (RemoteConfig.isRestartRequired()) {
            ActivityRestarter.restartActivity(safeActivity)
        } else {
            // onViewCreated runs again when the view is recreated, so each new view gets a new
            // service and a fresh fetch.
            pastBoardingPassService = PastBoardingPassService(WeakReference(this))
            pastBoardingPassService.fetchBoardingPasses(::populateBoardingPass)
        }
    }

    fun showBoardingPassList() {
        viewBinding.let {
            it.emptyViewCheckIn.visibility = View.GONE
            it.recyclerViewCheckIn.visibility = View.VISIBLE
        }
    }

    /**
     * The icon and both texts are set again on every call, with the content text taken from the
     * past-specific key.
     */
    fun showEmptyState() {
        viewBinding.let {
            it.recyclerViewCheckIn.visibility = View.GONE
            it.emptyViewCheckIn.visibility = View.VISIBLE

            it.emptyViewCheckIn.emptyIcon.setImageDrawable(
                getDrawable(
                    it.emptyViewCheckIn.context, DrawableIds.emptyStateIcon
                )
            )
            it.emptyViewCheckIn.emptyHeadingText.text =
                RemoteConfig.getString("tx_merciapps_boardingpass_unavailable")
            it.emptyViewCheckIn.emptyContentText.text =
                RemoteConfig.getString("tx_merciapps_past_boardingpass_unavailable")

        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null. This will be called between
     * onCreate(android.os.Bundle) and onActivityCreated(android.os.Bundle).
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getContext()?.let { this.context = it }
        // A detached fragment leaves safeActivity unset, and the restart branch in onViewCreated
        // would then fail on access.
        getActivity()?.let { this.safeActivity = it as AppCompatActivity }
        binding = RecyclerEmptyBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view; the list and empty-state methods throw if called after
        // this.
        binding = null
    }
}
