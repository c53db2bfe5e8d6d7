/*
 * Fills a form screen with one passenger's profile details, taken from a Flight parcel in the
 * fragment arguments. onCreateView runs first: it captures the context, reads the page field
 * configuration into fieldKeys, picks up the profile and inflates the binding. onViewCreated then
 * relies on all three to set the header, back button, field hints from RemoteConfig and field
 * texts. Middle name and suffix appear only when the configuration lists them. It finishes by
 * reporting "PERSONAL_INFORMATION" to the optional callback and adding the PERSONAL_INFO label
 * through SolraRenManager.
 */
package app.contactdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callbacks.StringCallback
import app.passenger2.Flight
import app.text.getDrawable
import common.R
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetJson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJSON
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.viewProfilePage.formatDate
import app.binding.FormScreenBinding
import org.json.JSONObject
import strings.RemoteConfig

class PersonalInformationFragment : Fragment() {

    /**
     * Set in onCreateView and never cleared here, so getBinding throws if it is called before
     * inflation.
     */
    private var binding : FormScreenBinding? = null
    private lateinit var localContext : Context
    private var callback : StringCallback? = null
    /**
     * Data keys from the asset configuration, consulted only with contains, so repeated keys do
     * not change the result.
     */
    private var fieldKeys : ArrayList<String> = arrayListOf()

    private var profileData : Flight? = null

    /**
     * Valid from onCreateView onward; a null binding fails here with a NullPointerException.
     */
    private fun getBinding() = binding!!

    /**
     * Collects the data keys of all fields listed in the page configuration.
     */
    private fun loadFieldKeys() {
        // Depends on localContext, so onCreateView must assign it before calling this; if the
        // asset is missing or has no "pages", fieldKeys stays empty and the optional fields stay
        // hidden.
        val configString = readAssetJson(localContext, "www/personalInformationPageFields.json")

        if (configString != null && configString.toJSON().has("pages")) {
            val fields = configString.toJSON().getJSONArray("pages")
            // The range is 1-based but shifted by i - 1, so it visits indexes 0 to length - 1; an
            // empty array runs no passes.
            for (i in 1..fields.length()) {
                val pageFields = fields.getJSONObject(i - 1).getJSONArray("fields")
                for (j in 0 until pageFields.length()) {
                    val field = pageFields.get(j) as JSONObject
                    fieldKeys.add(field.get("dataKey").toString())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val formScreenBinding = getBinding()
        formScreenBinding.header.pageHeaderText.text = RemoteConfig.getString("tx_merciapps_personal_information")
        val backButton = formScreenBinding.header.pageHeaderIcon
        backButton.setImageDrawable(getDrawable(localContext, R.drawable.ic_back))
        backButton.drawable.setTintList(null)
        backButton.setOnClickListener { navigateBack(it)  }
        formScreenBinding.topInput.setFieldHint(RemoteConfig.getString("tx_merciapps_txt_title"))
        // A null or blank value shows "-", for example a title of "  " displays as "-".
        formScreenBinding.topInput.getTextInputEditText().setText(
            if(!profileData?.title.isNullOrBlank()) profileData?.title else "-"
        )
        formScreenBinding.secondInput.setFieldHint(RemoteConfig.getString("tx_ssci_first_name"))
        formScreenBinding.secondInput.getTextInputEditText().setText(
            if(!profileData?.firstName.isNullOrBlank()) profileData?.firstName else "-"
        )
        // The middle name row shows only when some configured field has the data key MIDDLE_NAME;
        // otherwise it is removed from layout with GONE.
        if (fieldKeys.contains("MIDDLE_NAME")) {
            formScreenBinding.thirdInput.visibility = View.VISIBLE
            formScreenBinding.thirdInput.setFieldHint(RemoteConfig.getString("tx_merciapps_middle_name"))
            formScreenBinding.thirdInput.getTextInputEditText().setText(
                if(!profileData?.middleName.isNullOrBlank()) profileData?.middleName else "-"
            )
        } else {
            formScreenBinding.thirdInput.visibility = View.GONE
        }
        formScreenBinding.fourthInput.setFieldHint(RemoteConfig.getString("tx_merci_text_home_lastname").trim())
        formScreenBinding.fourthInput.getTextInputEditText().setText(
            if(!profileData?.lastName.isNullOrBlank()) profileData?.lastName else "-"
        )
        if (fieldKeys.contains("SUFFIX")) {
            formScreenBinding.fifthInput.visibility = View.VISIBLE
            formScreenBinding.fifthInput.setFieldHint(RemoteConfig.getString("tx_merciapps_lbl_suffix").trim())
            formScreenBinding.fifthInput.getTextInputEditText().setText(
                if(!profileData?.suffix.isNullOrBlank()) profileData?.suffix else "-"
            )
        } else {
            formScreenBinding.fifthInput.visibility = View.GONE
        }
        formScreenBinding.sixthInput.setFieldHint(RemoteConfig.getString("tx_merciapps_lbl_dob"))
        formScreenBinding.sixthInput.getTextInputEditText().setText(
            formatDate(profileData?.dateOfBirth ?: "-")
        )
        formScreenBinding.seventhInput.setFieldHint(RemoteConfig.getString("tx_merciapps_gender"))
        formScreenBinding.seventhInput.getTextInputEditText().setText(
            profileData?.gender ?: "-"
        )
        // The gender text is still filled in, but the row is always hidden.
        formScreenBinding.seventhInput.visibility = View.GONE
        formScreenBinding.eighthInput.setFieldHint(RemoteConfig.getString("tx_merci_text_Nationality"))
        formScreenBinding.eighthInput.getTextInputEditText().setText(
            if(!profileData?.nationality.isNullOrBlank()) profileData?.nationality else "-"
        )
        formScreenBinding.ninthInput.setFieldHint(RemoteConfig.getString("tx_merci_text_booking_email"))
        formScreenBinding.ninthInput.getTextInputEditText().setText(
            if(!profileData?.email.isNullOrBlank()) profileData?.email else "-"
        )
        formScreenBinding.tenthInput.setFieldHint(RemoteConfig.getString("tx_merciapps_txt_ff_programme"))
        formScreenBinding.tenthInput.getTextInputEditText().setText(
            if(!profileData?.frequentFlyerAirline.isNullOrBlank()) profileData?.frequentFlyerAirline else "-"
        )
        formScreenBinding.eleventhInput.setFieldHint(RemoteConfig.getString("tx_merciapps_ff_number"))
        // Unlike most fields, only null falls back to "-"; an empty number shows as empty.
        formScreenBinding.eleventhInput.getTextInputEditText().setText(
            profileData?.frequentFlyerNumber ?: "-"
        )
        // Reports this screen only after every field is populated, and does nothing when no
        // callback was supplied.
        callback?.onString("PERSONAL_INFORMATION")
        SolraRenManager.addLabel(SolraRenScreen.PERSONAL_INFO)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // localContext stays uninitialised if the fragment has no context, and loadFieldKeys then
        // fails when it reads the lateinit property.
        context?.let { localContext = it }
        loadFieldKeys()
        val args = arguments
        profileData = args?.getParcelable("profileData")
        binding = FormScreenBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    private fun navigateBack(view: View) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.onBackPressed()
    }

    private fun setCallback(callback : StringCallback?) {
        this.callback = callback
    }

    companion object Factory {

        /**
         * The callback is stored on this instance only, not in the arguments, so a fragment the
         * system recreates starts with no callback.
         */
        fun newInstance(callback : StringCallback?) = PersonalInformationFragment().apply {
            setCallback(callback)
        }
    }
}
