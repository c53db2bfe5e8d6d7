/*
 * Runs the tag update screen: it starts the view model's update when the fragment resumes, cancels
 * it when it pauses, and redraws the screen from the view model's LiveData. Update stages set the
 * progress text and the final success or failure panel. Progress values move the bar. Label data
 * fills a flight summary of one to three rows, built from comma-separated fixed-width segments.
 * The view model and the EBT library come from the ServiceLocator in onCreate, which runs before
 * onCreateView and onViewCreated, so the listeners and observers set up there find both ready.
 */
package com.bridavia.ebtframework.ui.ebt.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.res.Framework
import config.EbtAction
import app.framework.FrameworkAccess
import com.bridavia.ebtframework.R
import app.base.BaseToolbarFragment
import app.base.CheckInViewModel
import app.bridavia.databinding.BridaviaBarcodeBinding
import app.boarding.UpdateStage
import com.bridavia.ebtframework.di.ServiceLocator
import com.bridavia.ebtframework.livedata.LiveDataFunctionObserver
import com.bridavia.ebtframework.ui.BridaviaUpdateEbtActivity
import app.util4.StringFormatUtils.dayInYearToDateString
import app.util4.ViewAnimationUtils.fadeIn
import app.ebt.BridaviaEbtLibrary
import app.ebt.data.LabelData

class UpdateTagFragment : BaseToolbarFragment() {

    /**
     * Taken from the Framework singleton when the fragment is constructed; only the close button
     * uses it.
     */
    private val frameworkAccess: FrameworkAccess = Framework.getInstance().frameworkAccess
    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before onCreate
     * (view model, library) or onCreateView (binding) has set them.
     */
    private lateinit var viewModel: CheckInViewModel
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary
    private lateinit var binding: BridaviaBarcodeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BridaviaBarcodeBinding.inflate(inflater, container, false)
        // Lets binding expressions in the layout observe LiveData against this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        setupClickListeners()
        setupToolbar(binding.toolbar, true, false, true, null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and added again for each new view, with no duplicates.
        setupObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serviceLocator = ServiceLocator.getInstance()
        viewModel = serviceLocator.checkInViewModel
        bridaviaEbtLibrary = serviceLocator.bridaviaEbtLibrary
    }

    override fun onPause() {
        super.onPause()
        // Cancels the update on every pause; onResume starts it again, but only when
        // hasPermission() returns true.
        viewModel.cancelUpdate()
    }

    override fun onResume() {
        super.onResume()
        if (hasPermission()) {
                viewModel.startUpdate(requireActivity() as AppCompatActivity)
        }
    }

    /**
     * Puts the screen back to its pre-scan state, undoing the panel changes made by
     * renderUpdateStatus and showResult, then starts a fresh update and sets the bar to zero. Both
     * the try-again button and the early-release observer call it.
     */
    private fun restartUpdate() {
        binding.ivUpdateResult.visibility = View.GONE
        binding.layoutUpdateEbtInfo.root.visibility = View.VISIBLE
        binding.updateProgressGroup.visibility = View.GONE
        viewModel.startUpdate(requireActivity() as AppCompatActivity)
        setProgressValue(0)
    }

    private fun setupClickListeners() {
        binding.btnCheckInMoreBags.setOnClickListener {
                Framework.getInstance().checkInMoreBags()
        }

        binding.btnCloseFramework.setOnClickListener {
            // State is cleared before the host is told. If the host is not a
            // BridaviaUpdateEbtActivity, the safe cast yields null and only the clear happens.
            frameworkAccess.clearState()
            val activity = activity as? BridaviaUpdateEbtActivity
            activity?.onTagComplete()
        }

        binding.btnTryAgain.setOnClickListener {
            restartUpdate()
        }

        binding.layoutUpdateEbtInfo.btnActivateNfc.setOnClickListener {
            // With a reader available, fires the activation action and shows the instructions;
            // otherwise opens the wireless settings dialog.
            if(bridaviaEbtLibrary.isReaderAvailable()){
                // Was frameworkAccess.clearState(), which dropped the check-in flow's view model in
                // the middle of the flow; the sibling screens fire ACTIVATE_NFC here.
                Framework.getInstance().onAction(EbtAction.ACTIVATE_NFC)
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                showWirelessSettingsDialog()
            }
        }
    }

    private fun setupObservers() {

        viewModel.getBagDetails().observe(viewLifecycleOwner, Observer(::renderLabelDataBarcode))

        // Each stage change goes through renderUpdateStatus, which resets the panels and then
        // draws that stage.
        viewModel.getUpdateState().observe(viewLifecycleOwner, LiveDataFunctionObserver(::renderUpdateStatus))

        // The progress value is converted with toInt() before it reaches the bar.
        viewModel.getUpdateProgress().observe(viewLifecycleOwner, { progress ->
            setProgressValue(progress.toInt())
        })


        // A refresh event leaves this screen through the success navigation destination.
        viewModel.getRefreshEvent().observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver {
            NavHostFragment.findNavController(this).navigate(R.id.success_navigation)
        })

        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            binding.layoutUpdateEbtInfo.setNfcAvailable(isLoading)
        }


        // Only a true value acts here, with a toast and a full restart; false is ignored.
        viewModel.getActive().observe(viewLifecycleOwner) { isNFCStopped ->
            if(isNFCStopped){
                Toast.makeText(requireContext(), "Device released too early", Toast.LENGTH_SHORT).show()
                restartUpdate()
            }
        }

    }

    private fun setProgressValue(progress: Int){
        // The second argument animates the bar between values instead of jumping.
        binding.progressBar.setProgress(progress, true)
    }

    private fun renderUpdateStatus(status: UpdateStage) {
        // Every stage first hides all panels and shows the progress group, so nothing from the
        // previous stage stays visible. The instructions opened by the NFC button are hidden once
        // the first stage arrives.
        binding.layoutEbtInstructions.visibility = View.GONE
        binding.ivUpdateResult.visibility = View.GONE
        binding.layoutUpdateEbtInfo.root.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        binding.updateProgressGroup.visibility = View.VISIBLE
        // The four in-progress stages only change the animated text; SUCCESS and ERROR hand over
        // to showResult.
        when(status){
            UpdateStage.CONNECTING -> {
                animateLoadingText(
                    binding.tvUpdateProgress,
                    getString(R.string.bridavia_update_connecting)
                )
            }

            UpdateStage.NFC_DETECTED -> {
                animateLoadingText(
                    binding.tvUpdateProgress,
                    getString(R.string.bridavia_update_nfc_detected)
                )
            }

            UpdateStage.VERIFYING -> {
                animateLoadingText(
                    binding.tvUpdateProgress,
                    getString(R.string.bridavia_update_verify)
                )
            }

            UpdateStage.UPDATING -> {
                animateLoadingText(
                    binding.tvUpdateProgress,
                    getString(R.string.bridavia_update_sending)
                )
            }

            UpdateStage.SUCCESS -> {
                showResult(true)
            }

            UpdateStage.ERROR -> {
                showResult(false)
            }

        }

    }

    private fun showResult(success: Boolean) {
        // Either outcome stops the text animation and fills the bar to 100 before the
        // outcome-specific views are set.
        binding.ivUpdateResult.visibility = View.VISIBLE
        stopLoadingText()
        setProgressValue(100)
        // Success offers checking in more bags or closing; failure hides check-in-more and offers
        // try-again.
        if (success) {
            binding.btnCheckInMoreBags.visibility = View.VISIBLE
            fadeIn(binding.btnCheckInMoreBags)
            binding.btnCloseFramework.visibility = View.VISIBLE
            fadeIn(binding.btnCloseFramework)
            binding.btnTryAgain.visibility = View.GONE
            binding.ivUpdateResult.setImageResource(R.drawable.bridavia_ic_success)
            binding.tvUpdateProgress.text = getString(R.string.bridavia_page_heading_ebt_updated_text)
        } else {
            binding.btnCheckInMoreBags.visibility = View.GONE
            binding.btnTryAgain.visibility = View.VISIBLE
            fadeIn(binding.btnTryAgain)
            binding.ivUpdateResult.setImageResource(R.drawable.bridavia_ic_failure)
            binding.tvUpdateProgress.text = getString(R.string.bridavia_page_heading_failed_to_update_text)
        }
    }

    // Each flight segment holds the flight code at 0..6, the day of year at 6..9 and the destination at 13..16.
    private fun renderLabelDataBarcode(pnrResult: LabelData) {
        binding.layoutBarcode.tvName.text = pnrResult.passengerNameData
        binding.layoutBarcode.tvBookingProvider.text = pnrResult.pnr

        val flightDataString = pnrResult.flightData
        // For example, "A,B" splits into two segments. An empty string still yields one empty
        // element, and its substring calls then throw.
        val flights = flightDataString.split(",")

        // There is no else branch, so a count of four or more leaves the barcode rows as they were
        // last drawn.
        when (flights.size) {
            // With one segment, the first row shows only the issuing station with its code hidden,
            // the second row shows the segment, and the third row is hidden.
            1 -> {
                binding.layoutBarcode.labelFirst.text = getString(R.string.bridavia_label_flight)
                binding.layoutBarcode.tvFirstFlightCode.visibility = View.GONE
                binding.layoutBarcode.tvFirstDestination.text = pnrResult.issuingStation

                binding.layoutBarcode.labelSecond.text = getString(R.string.bridavia_label_first_flight)
                // For a 16-character segment, substring(0, 6) takes characters 0 to 5,
                // substring(6, 9) takes 6 to 8 and substring(13, 16) takes 13 to 15. Characters 9
                // to 12 are never read. A segment shorter than 16 characters makes these calls
                // throw StringIndexOutOfBoundsException.
                binding.layoutBarcode.tvSecondFlightCode.text = flights[0].substring(0, 6)
                binding.layoutBarcode.tvSecondDestination.text = flights[0].substring(13, 16)
                val departureDay = flights[0].substring(6, 9)
                // Each row's date comes from its segment's three-character day together with the
                // label's shared flightDate and flightDateYear.
                binding.layoutBarcode.tvSecondFlightDate.text = dayInYearToDateString(departureDay, pnrResult.flightDate,pnrResult.flightDateYear)

                binding.layoutBarcode.layoutThird.visibility = View.GONE
            }
            // Two segments use the same first and second rows as one segment and also fill the
            // third row from the second segment.
            2 -> {
                binding.layoutBarcode.labelFirst.text = getString(R.string.bridavia_label_flight)
                binding.layoutBarcode.tvFirstFlightCode.visibility = View.GONE
                binding.layoutBarcode.tvFirstDestination.text = pnrResult.issuingStation

                binding.layoutBarcode.labelSecond.text = getString(R.string.bridavia_label_first_flight)
                binding.layoutBarcode.tvSecondFlightCode.text = flights[0].substring(0, 6)
                binding.layoutBarcode.tvSecondDestination.text = flights[0].substring(13, 16)
                val departureDay = flights[0].substring(6, 9)
                binding.layoutBarcode.tvSecondFlightDate.text = dayInYearToDateString(departureDay, pnrResult.flightDate,pnrResult.flightDateYear)

                binding.layoutBarcode.labelThird.text = getString(R.string.bridavia_label_next_flight)
                binding.layoutBarcode.tvThirdFlightCode.text = flights[1].substring(0, 6)
                binding.layoutBarcode.tvThirdDestination.text = flights[1].substring(13, 16)
                val departureDay2 = flights[1].substring(6, 9)
                binding.layoutBarcode.tvThirdFlightDate.text = dayInYearToDateString(departureDay2, pnrResult.flightDate,pnrResult.flightDateYear)

                binding.layoutBarcode.layoutThird.visibility = View.VISIBLE
            }
            // Three segments fill every row from a segment. The first row's code view is made
            // visible again because the one- and two-segment cases hide it.
            3 -> {
                binding.layoutBarcode.labelFirst.text = getString(R.string.bridavia_label_first_flight)
                binding.layoutBarcode.tvFirstFlightCode.visibility = View.VISIBLE
                binding.layoutBarcode.tvFirstFlightCode.text = flights[0].substring(0, 6)

                binding.layoutBarcode.tvFirstDestination.text = flights[0].substring(13, 16)
                val departureDay3 = flights[0].substring(6, 9)
                binding.layoutBarcode.tvFirstFlightDate.text = dayInYearToDateString(departureDay3, pnrResult.flightDate,pnrResult.flightDateYear)

                binding.layoutBarcode.labelSecond.text = getString(R.string.bridavia_label_next_flight)
                binding.layoutBarcode.tvSecondFlightCode.text = flights[1].substring(0, 6)
                binding.layoutBarcode.tvSecondDestination.text = flights[1].substring(13, 16)
                val departureDay2 = flights[1].substring(6, 9)
                binding.layoutBarcode.tvSecondFlightDate.text = dayInYearToDateString(departureDay2, pnrResult.flightDate,pnrResult.flightDateYear)

                binding.layoutBarcode.labelThird.text = getString(R.string.bridavia_label_next_flight)
                binding.layoutBarcode.tvThirdFlightCode.text = flights[2].substring(0, 6)
                binding.layoutBarcode.tvThirdDestination.text = flights[2].substring(13, 16)
                val departureDay3Index2 = flights[2].substring(6, 9)
                binding.layoutBarcode.tvThirdFlightDate.text = dayInYearToDateString(departureDay3Index2, pnrResult.flightDate,pnrResult.flightDateYear)

                binding.layoutBarcode.layoutThird.visibility = View.VISIBLE
            }
        }
    }
}
