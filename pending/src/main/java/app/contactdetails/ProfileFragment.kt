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
import androidx.appcompat.app.c_2
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.n_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ProfilePageBinding
import app.callbacks.PairCallback
import app.callbacks.StringCallback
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

/**
 * Holds the view references it exposes through ProfileView. These are only usable between s5,
 * which creates the binding, and v5, which clears it.
 */
class ProfileFragment : n_2(), ProfileView {

    override lateinit var toolbar: Toolbar
    override lateinit var logoutButton: TextView
    lateinit var toolbarNavIcon: ImageView
    lateinit var appBar: AppBarLayout
    lateinit var headerSpace: Space
    override lateinit var contactDetailsTile: ProfileTile
    override lateinit var personalInformationTile: ProfileTile
    lateinit var preferencesTile: ProfileTile
    override lateinit var milesActivitiesTile: ProfileTile
    override lateinit var redeemMilesTile: ProfileTile
    override lateinit var claimMissingMilesTile: ProfileTile
    override lateinit var changePasswordTile: ProfileTile
    lateinit var mainScroll: NestedScrollView
    override lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var refreshAnimation: LottieAnimationView
    override lateinit var profileUpdateText: TextView
    override lateinit var profileInfoView: ProfileInfoView
    override lateinit var profileMilesView: ProfileMilesView
    override lateinit var pageHeader: PageHeader
    /**
     * Both callbacks are optional. Every call goes through ?., so a null listener just skips the
     * report.
     */
    var screenListener: StringCallback? = null
    var eventTracker: PairCallback? = null

    /**
     * Stays null until bindItems supplies a Flight.
     */
    override fun getItemModel(): Flight? {
        return navigator
    }

    /**
     * Null when f4() returned null during N5, or when N5 has not run yet.
     */
    override fun getModel(): LoadingDialog? {
        return loadingDialog
    }

    lateinit var profileAssistant: ProfileAssistant
    override lateinit var profileService: ProfileService
    var loadingDialog: LoadingDialog? = null
    private var binding: ProfilePageBinding? = null
    private var navigator: Flight? = null
    private lateinit var safeContext: Context
    private lateinit var safeActivity: c_2

    override fun setAvatar(bitmap: Bitmap?) {
        avatarBitmap = bitmap
    }

    override fun setBanner(bitmap: Bitmap?) {
        bannerBitmap = bitmap
    }

    private var bannerBitmap: Bitmap? = null
    private var avatarBitmap: Bitmap? = null

    override fun L5() {
        super.L5()
        profileAssistant.loadQrCode()
    }

    override fun M5() {
        super.M5()
        profileAssistant.hideProgress()
    }

    override fun N5(view: View, bundle: Bundle?) {
        super.N5(view, bundle)
        toolbar = requireBinding().mainToolbar
        logoutButton = requireBinding().logoutButton
        toolbarNavIcon = requireBinding().toolbarNavIcon
        appBar = requireBinding().mainAppbar
        headerSpace = requireBinding().headerSpace
        contactDetailsTile = requireBinding().contactDetailsTile
        personalInformationTile = requireBinding().personalInformationTile
        preferencesTile = requireBinding().preferencesTile
        milesActivitiesTile = requireBinding().milesActivitiesTile
        redeemMilesTile = requireBinding().redeemMilesTile
        claimMissingMilesTile = requireBinding().claimmissingMilesTile
        changePasswordTile = requireBinding().changePasswordTile
        mainScroll = requireBinding().mainScroll
        swipeRefreshLayout = requireBinding().swipeRefereshLayout
        refreshAnimation = requireBinding().profileRefreshAnimation
        profileUpdateText = requireBinding().profileUpdateText
        // No dialog is built without an activity, so callers must allow for a null loadingDialog.
        loadingDialog = f4()?.let { LoadingDialog(it) }
        val args: Bundle? = j4()
        if (args != null) {
            // Report the screen the profile was opened from.
            val str: String = args["SOURCE"] as? String ?: ""
            eventTracker?.onPair(str, "VIEW_PROFILE")
        }
        val assistant = profileAssistant
        // The assistant gets j4() directly, so it may receive null even when no event was tracked.
        assistant.onCreate(j4())
        screenListener?.onString("VIEW_PROFILE")
        // These three are assigned only after onCreate, so reading them through ProfileView before
        // this point throws.
        profileInfoView = requireBinding().profileInfoView
        profileMilesView = requireBinding().profileMilesView
        pageHeader = requireBinding().pageHeader
        pageHeader.getPageHeaderText().setText(RemoteConfig.getString("tx_merci_profile"))
    }

    override fun bindItems(flight: Flight?) {
        navigator = flight
    }

    private fun requireBinding(): ProfilePageBinding {
        // Throws NullPointerException before s5 assigns the binding or after v5 clears it.
        return binding!!
    }

    override fun s5(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val context = l4()
        if (context != null) {
            safeContext = context
        }
        val activity = f4()
        if (activity != null) {
            // Throws ClassCastException if the activity is not a c_2.
            safeActivity = activity as c_2
        }
        profileService = ProfileService()
        // If l4() or f4() was null on the first call, reading these lateinit fields throws
        // UninitializedPropertyAccessException.
        profileAssistant = ProfileAssistant(safeContext, safeActivity, this)
        binding = ProfilePageBinding.inflate(layoutInflater, viewGroup, false)
        val root = requireBinding().root
        return root
    }

    override fun v5() {
        super.v5()
        // Later requireBinding() calls now fail, so nothing may touch the binding after this.
        binding = null
    }

    companion object Factory {
        fun create(
            screenListener: StringCallback?,
            eventTracker: PairCallback?
        ): ProfileFragment {
            // Callbacks are set on the instance instead of being placed in arguments.
            return ProfileFragment().apply {
                this.screenListener = screenListener
                this.eventTracker = eventTracker
            }
        }
    }
}
