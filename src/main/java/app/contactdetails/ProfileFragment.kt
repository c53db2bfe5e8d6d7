/*
 * Builds the profile screen and hands its views to a ProfileAssistant through the ProfileView
 * getters. onCreateView creates a ProfileService, then a ProfileAssistant with this fragment as
 * its view, and inflates the binding. onViewCreated copies the bound views into fields, sets the
 * preferences tile to dispatch a VOUCHERS navigation event, reports the screen and calls
 * assistant.onCreate. onStart and onStop forward to the assistant. bindItems stores the Flight
 * that getItemModel returns and that the vouchers navigation carries.
 */
package app.contactdetails

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ProfilePageBinding
import app.callbacks.PairCallback
import app.callbacks.StringCallback
import app.eventbus.EventBus
import app.events4.NavigationData
import app.passenger2.Flight
import com.airbnb.lottie.LottieAnimationView
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.profiletile.ProfileTile
import com.dalrotia.mdp.viewProfilePage.assistant.ProfileAssistant
import com.dalrotia.mdp.viewProfilePage.service.ProfileService
import com.dalrotia.mdp.viewProfilePage.ui.customviews.ProfileInfoView
import com.dalrotia.mdp.viewProfilePage.ui.customviews.ProfileMilesView
import com.google.android.material.appbar.AppBarLayout
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import strings.RemoteConfig
import views.ProfileView
import java.lang.ref.WeakReference

/**
 * Holds the view references it exposes through ProfileView. These are only usable between onCreateView,
 * which creates the binding, and onDestroyView, which clears it.
 */
class ProfileFragment : Fragment(), ProfileView {

    /**
     * Each view field is assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainToolbar: Toolbar
    lateinit var logoutButton: TextView
    lateinit var toolbarNavIcon: ImageView
    lateinit var appBar: AppBarLayout
    lateinit var headerSpace: Space
    lateinit var contactDetailsTile: ProfileTile
    lateinit var personalInformationTile: ProfileTile
    lateinit var preferencesTile: ProfileTile
    lateinit var milesActivitiesTile: ProfileTile
    lateinit var redeemMilesTile: ProfileTile
    lateinit var claimMissingMilesTile: ProfileTile
    lateinit var changePasswordTile: ProfileTile
    lateinit var mainScroll: NestedScrollView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshAnimation: LottieAnimationView
    lateinit var profileUpdateText: TextView
    lateinit var profileInfoView: ProfileInfoView
    lateinit var profileMilesView: ProfileMilesView
    lateinit var profilePageHeader: PageHeader
    /**
     * Both callbacks are optional and come from Factory.create; every call on them is skipped when
     * they are null.
     */
    var screenListener: StringCallback? = null
    var eventTracker: PairCallback? = null

    /**
     * Returns the Flight given to bindItems, or null until bindItems has run.
     */
    override fun getItemModel(): Flight? {
        return navigator
    }

    /**
     * Null when activity was null during onViewCreated, or when it has not run yet.
     */
    override fun getModel(): LoadingDialog? {
        return loadingDialog
    }

    /**
     * Both are replaced on every onCreateView, so a recreated view gets a new assistant and a new
     * service.
     */
    lateinit var profileAssistant: ProfileAssistant
    lateinit var profileService: ProfileService

    // The page's views as ProfileView names them for ProfileAssistant.
    override fun getToolbar() = mainToolbar
    override fun getPrimaryTile() = claimMissingMilesTile
    override fun getSecondaryTile() = redeemMilesTile
    override fun getTertiaryTile() = contactDetailsTile
    override fun getQuaternaryTile() = personalInformationTile
    override fun getQuinaryTile() = changePasswordTile
    override fun getSenaryTile() = milesActivitiesTile
    override fun getMilesView() = profileMilesView
    override fun getInfoView() = profileInfoView
    override fun getRefreshLayout() = swipeRefreshLayout
    override fun getHeadingView() = profileUpdateText
    override fun getSubheadingView() = logoutButton
    override fun getPageHeader() = profilePageHeader
    override fun getService() = profileService
    /**
     * Replaced on every onViewCreated, so it always belongs to the latest view.
     */
    var loadingDialog: LoadingDialog? = null
    private var binding: ProfilePageBinding? = null
    private var navigator: Flight? = null
    /**
     * If context or activity is null in a later onCreateView, the value from an earlier call is
     * kept.
     */
    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity

    /**
     * Only stores the bitmap. A later call replaces it, and null is accepted.
     */
    override fun setAvatar(bitmap: Bitmap?) {
        avatarBitmap = bitmap
    }

    override fun setBanner(bitmap: Bitmap?) {
        bannerBitmap = bitmap
    }

    private var bannerBitmap: Bitmap? = null
    private var avatarBitmap: Bitmap? = null

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the QR code is requested again each time the fragment returns to
        // the started state.
        profileAssistant.loadQrCode()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with loadQrCode in onStart and runs on every stop.
        profileAssistant.hideProgress()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mainToolbar = requireBinding().mainToolbar
        logoutButton = requireBinding().logoutButton
        toolbarNavIcon = requireBinding().toolbarNavIcon
        appBar = requireBinding().mainAppbar
        headerSpace = requireBinding().headerSpace
        contactDetailsTile = requireBinding().contactDetailsTile
        personalInformationTile = requireBinding().personalInformationTile
        preferencesTile = requireBinding().preferencesTile
        // The lambda reads itemModel and safeActivity when the tile is clicked, not when it is
        // registered, so a Flight bound after onViewCreated is still sent as profileData. The
        // WeakReference stops the event from holding the activity strongly.
        preferencesTile.setAction("tx_merciapps_vouchers") {
            EventBus.getDispatcher().dispatch(NavigationData("VIEW_PROFILE", "VOUCHERS", WeakReference(safeActivity), bundleOf("profileData" to itemModel)))
        }
        milesActivitiesTile = requireBinding().milesActivitiesTile
        redeemMilesTile = requireBinding().redeemMilesTile
        claimMissingMilesTile = requireBinding().claimmissingMilesTile
        changePasswordTile = requireBinding().changePasswordTile
        mainScroll = requireBinding().mainScroll
        swipeRefreshLayout = requireBinding().swipeRefereshLayout
        refreshAnimation = requireBinding().profileRefreshAnimation
        profileUpdateText = requireBinding().profileUpdateText
        // Null when the fragment has no activity at this point, which makes getModel return null.
        loadingDialog = activity?.let { LoadingDialog(it) }
        val args: Bundle? = arguments
        if (args != null) {
            // Report the screen the profile was opened from.
            val str: String = args["SOURCE"] as? String ?: ""
            eventTracker?.onPair(str, "VIEW_PROFILE")
        }
        val assistant = profileAssistant
        // The assistant gets the arguments directly, so it may receive null even when no event was tracked.
        assistant.onCreate(arguments)
        screenListener?.onString("VIEW_PROFILE")
        // These three are assigned after assistant.onCreate, so getInfoView, getMilesView or
        // getPageHeader would throw if the assistant read them inside onCreate.
        profileInfoView = requireBinding().profileInfoView
        profileMilesView = requireBinding().profileMilesView
        profilePageHeader = requireBinding().pageHeader
        // The header title is read from RemoteConfig each time the view is created.
        profilePageHeader.getPageHeaderText().setText(RemoteConfig.getString("tx_merci_profile"))
    }

    override fun bindItems(flight: Flight?) {
        // Can be called at any time; the preferences action picks up the new value on its next
        // click.
        navigator = flight
    }

    private fun requireBinding(): ProfilePageBinding {
        // Throws NullPointerException before onCreateView assigns the binding or after onDestroyView clears it.
        return binding!!
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val context = context
        if (context != null) {
            safeContext = context
        }
        val activity = activity
        if (activity != null) {
            // Throws ClassCastException if the activity is not an AppCompatActivity.
            safeActivity = activity as AppCompatActivity
        }
        profileService = ProfileService()
        // If context or activity was null on the first call, reading these lateinit fields throws
        // UninitializedPropertyAccessException.
        profileAssistant = ProfileAssistant(safeContext, safeActivity, this)
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container.
        binding = ProfilePageBinding.inflate(layoutInflater, viewGroup, false)
        val root = requireBinding().root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is cleared; the view fields still point at the old views until the next
        // onViewCreated.
        binding = null
    }

    /**
     * The callbacks are set as plain properties, not arguments, so an instance the framework
     * recreates through the no-arg constructor has both null.
     */
    companion object Factory {
        fun create(
            screenListener: StringCallback?,
            eventTracker: PairCallback?
        ): ProfileFragment {
            return ProfileFragment().apply {
                this.screenListener = screenListener
                this.eventTracker = eventTracker
            }
        }
    }
}
