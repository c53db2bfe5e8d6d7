/*
 * Shows a miles statement screen: it inflates a view binding, stores each view in a field and
 * hands them out through the PageViews getters to a MilesStatementAssistant, which is given this
 * fragment both as PageViews and as its second argument. onCreateView builds the loading dialog,
 * service and assistant before the layout exists. onViewCreated then fills the view fields and
 * only after that calls initView, tells the host callback which page is showing and records a
 * screen view. onStart, onStop and onDestroy each forward to one assistant call.
 */
package app.contactdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.MilesStatementBinding
import app.callbacks.StringCallback
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import app.passenger2.Flight
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.viewProfilePage.assistant.MilesStatementAssistant
import com.dalrotia.mdp.viewProfilePage.service.MilesStatementService
import views.PageViews

class MilesStatementFragment : Fragment(), PageViews {
    private var binding: MilesStatementBinding? = null
    private val nonBinding get() = binding!!
    private lateinit var safeActivity: AppCompatActivity
    var hostCallback: StringCallback? = null
    private lateinit var safeContext: Context
    var profileData: Flight? = null
    lateinit var mainLayout: ConstraintLayout
    lateinit var milesStatementPageHeader: PageHeader
    lateinit var milesBalanceCard: ConstraintLayout
    lateinit var balanceHeaderLayout: ConstraintLayout
    lateinit var memberBalanceLabel: TextView
    lateinit var memberBalanceValue: TextView
    lateinit var awardMilesLabel: TextView
    lateinit var awardMilesValue: TextView
    lateinit var tierMilesLabel: TextView
    lateinit var tierMilesValue: TextView
    lateinit var tierSectorLabel: TextView
    lateinit var tierSectorValue: TextView
    lateinit var tierLabel: TextView
    lateinit var tierValue: TextView
    lateinit var currentTier: TextView
    lateinit var nextTier: TextView
    lateinit var tierProgressBar: ProgressBar
    lateinit var recyclerViewMonthList: RecyclerView
    lateinit var noTransactionsTextView: TextView
    lateinit var milesActivitiesLabel: TextView
    lateinit var expiringMilesCard: ExpiringMilesBox
    lateinit var loadMoreButton: ActionButton
    lateinit var showLessButton: TextView
    lateinit var infoIcon: ImageView
    lateinit var milesStatementAssistant: MilesStatementAssistant
    lateinit var milesStatementService: MilesStatementService
    lateinit var loadingDialog: LoadingDialog

    companion object {
        /**
         * Only stores the callback. profileData is read from arguments in onCreateView, and
         * nothing here puts it there.
         */
        fun newInstance(host: StringCallback?): MilesStatementFragment {
            val contactDetailsViewController = MilesStatementFragment()
            contactDetailsViewController.hostCallback = host
            return contactDetailsViewController
        }
    }

    /**
     * Each getter returns one fixed field, and the pairing of getter names to views is defined
     * only here; getValueView returns memberBalanceLabel and getButtonTextView returns
     * memberBalanceValue, for example, so go by the returned field. Views read here are lateinit,
     * so a call before onViewCreated assigns them throws UninitializedPropertyAccessException.
     */
    override fun getSubtitleView(): TextView {
        return tierLabel
    }

    override fun getExpiringMilesBox(): ExpiringMilesBox {
        return expiringMilesCard
    }

    override fun getPrimaryTextView(): TextView {
        return milesActivitiesLabel
    }

    override fun getSecondaryTextView(): TextView {
        return tierValue
    }

    override fun getFooterTextView(): TextView {
        return tierSectorValue
    }

    override fun getHeaderTextView(): TextView {
        return noTransactionsTextView
    }

    override fun getProgressBar(): ProgressBar {
        return tierProgressBar
    }

    override fun getPageHeader(): PageHeader {
        return milesStatementPageHeader
    }

    override fun getRootLayout(): ConstraintLayout {
        return balanceHeaderLayout
    }

    override fun getModel(): LoadingDialog {
        return loadingDialog
    }

    override fun getLabelView(): TextView {
        return awardMilesLabel
    }

    override fun getValueView(): TextView {
        return memberBalanceLabel
    }

    override fun getDescriptionView(): TextView {
        return nextTier
    }

    override fun getCaptionView(): TextView {
        return tierMilesValue
    }

    /**
     * Null when the arguments carry no "profileData" entry.
     */
    override fun getItemModel(): Flight? {
        return profileData
    }

    override fun getRecyclerView(): RecyclerView {
        return recyclerViewMonthList
    }

    override fun getEmptyTextView(): TextView {
        return currentTier
    }

    override fun getButtonTextView(): TextView {
        return memberBalanceValue
    }

    override fun getErrorTextView(): TextView {
        return awardMilesValue
    }

    override fun getProfileService(): MilesStatementService {
        return milesStatementService
    }

    override fun getNameView(): TextView {
        return tierMilesLabel
    }

    override fun getDateView(): TextView {
        return tierSectorLabel
    }

    override fun getActionButton(): ActionButton {
        return loadMoreButton
    }

    override fun getImageView(): ImageView {
        return infoIcon
    }

    override fun getTimeView(): TextView {
        return showLessButton
    }

    override fun onStart() {
        super.onStart()
        milesStatementAssistant.resumeService()
    }

    override fun onStop() {
        super.onStop()
        milesStatementAssistant.stopService()
    }

    override fun onDestroy() {
        super.onDestroy()
        milesStatementAssistant.pauseService()
    }

    /**
     * Drops the binding so nonBinding fails after this point, while the lateinit view fields keep
     * their last values.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainLayout = nonBinding.milesStatementMainLayout
        milesStatementPageHeader = nonBinding.milesStatementPageHeader
        milesBalanceCard = nonBinding.milesBalanceCard
        balanceHeaderLayout = nonBinding.balanceHeaderLayout
        memberBalanceLabel = nonBinding.memberBalanceLabel
        memberBalanceValue = nonBinding.memberBalanceValue
        awardMilesLabel = nonBinding.awardMilesLabel
        awardMilesValue = nonBinding.awardMilesValue
        tierMilesLabel = nonBinding.tierMilesLabel
        tierMilesValue = nonBinding.tierMilesValue
        tierSectorLabel = nonBinding.tierSectorLabel
        tierSectorValue = nonBinding.tierSectorValue
        tierLabel = nonBinding.tierLabel
        tierValue = nonBinding.tierValue
        currentTier = nonBinding.currentTier
        nextTier = nonBinding.nextTier
        tierProgressBar = nonBinding.tierProgressBar
        recyclerViewMonthList = nonBinding.rvMonthsList
        noTransactionsTextView = nonBinding.noTransactions
        milesActivitiesLabel = nonBinding.milesActivitiesLabel
        expiringMilesCard = nonBinding.expiringMilesBox
        loadMoreButton = nonBinding.loadMoreButton
        showLessButton = nonBinding.showLessButton
        infoIcon = nonBinding.tierInfoImageview
        milesStatementAssistant.initView()
        // Safe call: with no host set, only the screen tracking below still runs.
        hostCallback?.onString("MILES_ACTIVITIES")
        SolraRenManager.trackScreen(SolraRenScreen.MILES_STATEMENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context?.let {
            safeContext = it
        }
        activity?.let {
            // The cast throws ClassCastException when the host activity is not an
            // AppCompatActivity.
            safeActivity = it as AppCompatActivity
        }
        // Reads the entry under "profileData", giving null if there are no arguments or no such
        // key.
        profileData = arguments?.getParcelable<Flight>("profileData")
        loadingDialog = LoadingDialog(safeContext)
        model.setDismissible(false)
        milesStatementService = MilesStatementService()
        // Built before the binding is inflated, so it must not read views until initView runs from
        // onViewCreated.
        milesStatementAssistant = MilesStatementAssistant(safeContext, this, safeActivity, this)
        // attachToRoot is false, so the returned root is not attached here; the fragment framework
        // adds it to the container.
        binding = MilesStatementBinding.inflate(inflater, container, false)
        return nonBinding.root
    }
}
