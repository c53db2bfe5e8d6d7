/*
 * Shows upcoming boarding passes as cards, or an empty-state view instead. BoardingPassFragment
 * always places it as the first pager page. The service is nullable and stays null until a
 * non-restart onViewCreated creates it and fetches, passing populateBoardingPass as the callback.
 * That callback builds an adapter whose card clicks open the boarding pass screen tagged as future
 * trips. refreshAdapter rebinds that adapter's rows.
 */
package app.flight.boardingpass

import airline.auth.ActivityRestarter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerWithEmptyBinding
import app.flight2.BoardingPassNavigationKt.openBoardingPass
import app.text.getDrawable
import resources.DrawableIds
import com.dalrotia.mdp.solraren.SolraRenScreen
import flights.BoardingPass
import flights.FlightInfo
import java.lang.ref.WeakReference
import services.UpcomingBoardingPassService
import strings.RemoteConfig

class UpcomingBoardingPassFragment : Fragment() {

    private var context: Context? = null
    /**
     * Holds the adapter from the latest populateBoardingPass call, which refreshAdapter uses.
     */
    private var cardAdapter: BoardingPassAdapter? = null

    private lateinit var safeActivity: AppCompatActivity
    private var binding: RecyclerWithEmptyBinding? = null
    /**
     * Null until onViewCreated's non-restart branch, so the safe calls in onStart and onStop do
     * nothing on the restart path.
     */
    private var upcomingBoardingPassService: UpcomingBoardingPassService? = null

    private val viewBinding: RecyclerWithEmptyBinding
        get() = binding!!

    private fun openBoardingPasses(paxIds: ArrayList<BoardingPass>) {
        openBoardingPass(
            activity as AppCompatActivity, paxIds, SolraRenScreen.BOARDING_PASS_FUTURE_TRIPS
        )
    }

    /**
     * Replaces the layout manager and adapter on every call, discarding any earlier list.
     */
    private fun populateBoardingPass(flights: List<FlightInfo>) {

        val adapter = BoardingPassAdapter(flights) { paxIds ->
            this@UpcomingBoardingPassFragment.openBoardingPasses(paxIds)
        }.also { cardAdapter = it }

        viewBinding.body.layoutManager = LinearLayoutManager(getContext())
        viewBinding.body.adapter = adapter

    }

    override fun onStart() {
        super.onStart()
        upcomingBoardingPassService?.start()
    }

    override fun onStop() {
        super.onStop()
        upcomingBoardingPassService?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (RemoteConfig.isRestartRequired()) {
            ActivityRestarter.restartActivity(safeActivity)
        } else {
            // Load data
            upcomingBoardingPassService = UpcomingBoardingPassService(WeakReference(this))
            // Passes a function reference, so populateBoardingPass runs with whatever list the
            // service supplies.
            upcomingBoardingPassService?.fetchBoardingPasses(::populateBoardingPass)

        }
    }

    fun showBoardingPassList() {
        viewBinding.let {
            it.emptyInnerBody.visibility = View.GONE
            it.body.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the generic "not generated" content text, unlike the past-trips fragment.
     */
    fun showEmptyState() {
        viewBinding.let {
            it.body.visibility = View.GONE
            it.emptyInnerBody.visibility = View.VISIBLE

            it.emptyInnerBody.emptyIcon.setImageDrawable(getDrawable(it.emptyInnerBody.context, DrawableIds.emptyStateIcon))
            it.emptyInnerBody.emptyHeadingText.text = RemoteConfig.getString("tx_merciapps_boardingpass_unavailable")
            it.emptyInnerBody.emptyContentText.text = RemoteConfig.getString("tx_merciapps_boardingpass_not_generated")

        }
    }

    /**
     * Does nothing before the first populateBoardingPass; afterwards it rebinds every row rather
     * than individual changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        cardAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getContext()?.let { this.context = it }
        // Left unset when no activity is attached, and only the restart branch reads it.
        getActivity()?.let { this.safeActivity = it as AppCompatActivity }
        binding = RecyclerWithEmptyBinding.inflate(inflater, container, false)
        return viewBinding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, viewBinding throws until onCreateView inflates a new binding.
        this.binding = null
    }
}
