package contactdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.password.ScreenViewBottomSheet
import app.passenger2.Flight
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.viewProfilePage.buildFullName
import com.dalrotia.mdp.viewProfilePage.setFrequentFlyerNo
import strings.RemoteConfig

/**
 * The welcome sheet the profile page shows once after a registration: the new member's name and
 * frequent flyer number. On dismiss the screen it was opened from is tracked again.
 */
class ContactDetailsDialog : ScreenViewBottomSheet() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val profile = arguments?.getParcelable<Flight>("profileData")
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = RemoteConfig.getString("tx_merciapps_registration_welcome") })
            addView(TextView(context).apply { text = profile?.let { buildFullName(it) } ?: "" })
            addView(TextView(context).apply { setFrequentFlyerNo(profile?.frequentFlyerNumber) })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(profile: Flight, originalScreen: SolraRenScreen) = ContactDetailsDialog().apply {
            arguments = ARGS.putScreenView(bundleOf("profileData" to profile), originalScreen)
        }
    }
}
