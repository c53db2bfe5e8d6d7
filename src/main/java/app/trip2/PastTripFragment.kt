package app.trip2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import app.binding.EmptyViewRecyclerBinding
import interfaces.PastTripFragmentInterface
import java.lang.ref.WeakReference
import app.trips2.PastTripPresenter
import app.trip.PastTripPresenter as PastTripListStateHandler

/**
 * Fragment for the tab with a list of past trips
 */
class PastTripFragment : Fragment(), PastTripFragmentInterface {

    private lateinit var safeContext: Context

    override lateinit var pastTripListStateHandler: PastTripListStateHandler
    private var pastTripPresenter: PastTripPresenter? = null
    override lateinit var pastTripListView: RecyclerView
    override lateinit var pastTripEmptyView: EmptyView
    override lateinit var container: FrameLayout
    override var listener: TripListAdapter? = null

    private lateinit var safeFragment: Fragment

    private var _binding: EmptyViewRecyclerBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /** Inflate the layout for this fragment */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If context is null, safeContext stays unassigned and building the presenter below
        // throws UninitializedPropertyAccessException.
        context?.let { safeContext = it }
        //init a new binder
        _binding = EmptyViewRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Assign members after view is created */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safeFragment = this
        //assign each member to the binding value
        container = binding.contentLayout
        pastTripEmptyView = binding.emptyView
        pastTripListView = binding.recyclerView
        val weakRef = WeakReference(safeFragment)
        // The handler only holds the fragment weakly, so it cannot keep the fragment alive on its
        // own.
        pastTripListStateHandler = PastTripListStateHandler(weakRef)
        // Every view field and the state handler must be assigned above, because this fragment is
        // passed in as the interface that exposes them.
        pastTripPresenter = PastTripPresenter(safeContext, this, this)

        pastTripPresenter?.start()
    }

    override fun onPause() {
        super.onPause()
        pastTripPresenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        pastTripPresenter?.onResume()
    }
}
