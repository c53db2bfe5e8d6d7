/*
 * Drives an NFC firmware update screen. onCreate obtains the view-model and library, onCreateView
 * inflates the binding and wires the buttons, and onViewCreated attaches LiveData observers.
 * onStart runs a preflight, and its Success result starts the NFC update if hasPermission() holds.
 * Each emitted UpdateStage is rendered as progress text or a success or error result, firing the
 * matching entry from the shared status-callback map. onStop cancels the update, and a true
 * active-state value shows a toast and resets the screen, which restarts the update.
 */
package com.bridavia.ebtframework.ui.ebt.firmware

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util4.ViewAnimationUtils
import app.base.BaseToolbarFragment
import app.base.EbtViewModel
import com.bridavia.ebtframework.ui.BridaviaFirmwareEbtActivity
import config.EbtAction
import config.EbtStatusMessage
import databinding.BridaviaFragmentFirmwareEbtBinding
import app.framework.FrameworkAccess
import framework.R
import com.bridavia.ebtframework.di.Injector
import app.ebt.BridaviaEbtLibrary
import com.bridavia.ebtframework.livedata.LiveDataFunctionObserver
import app.boarding.LoadStatus
import app.boarding.UpdateStage

class UpdateFirmwareFragment : BaseToolbarFragment() {

    private lateinit var binding: BridaviaFragmentFirmwareEbtBinding
    private lateinit var viewModel: EbtViewModel
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary
    /**
     * Lookups use ?.invoke, so any EbtAction with no entry in this map is silently skipped.
     */
    private val statusCallbacks: Map<EbtAction, () -> Unit> = FrameworkAccess.instance.ebtStatusCallbacks
    /**
     * getValue throws NoSuchElementException for a missing key, so every EbtStatusMessage used
     * below must have an entry here.
     */
    private val messageIds: Map<EbtStatusMessage, Int> = FrameworkAccess.instance.strings.ebtIds


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers touch both viewModel (set in onCreate) and binding (set in onCreateView), so
        // they can only be attached after both exist.
        observeViewModel()
    }




    /**
     * Both outcomes stop the loading animation and fill the bar to 100. On failure the close
     * button's visibility is left as it was, and only try-again is revealed.
     */
    private fun showRegisterResult(success: Boolean) {
        binding.ivRegisterResult.visibility = View.VISIBLE
        stopLoadingText()
        setProgressValue(100)

        if (success) {
            binding.btnCloseFramework.visibility = View.VISIBLE
            ViewAnimationUtils.fadeIn(binding.btnCloseFramework)
            binding.btnTryAgain.visibility = View.GONE
            binding.ivRegisterResult.setImageResource(R.drawable.bridavia_ic_success)
            binding.tvRegisterProgress.text = getString(messageIds.getValue(EbtStatusMessage.SUCCESS))
        } else {
            binding.btnTryAgain.visibility = View.VISIBLE
            ViewAnimationUtils.fadeIn(binding.btnTryAgain)
            binding.ivRegisterResult.setImageResource(R.drawable.bridavia_ic_error)
            binding.tvRegisterProgress.text = getString(messageIds.getValue(EbtStatusMessage.ERROR))
        }
    }

    /**
     * Each stage starts by collapsing the screen to just the progress group, so stages can arrive
     * in any order. SUCCESS and ERROR then bring the result icon back through showRegisterResult.
     */
    private fun renderUpdateStatus(stage: UpdateStage) {
        binding.layoutEbtInstructions.visibility = View.GONE
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutRegisterEbtInfo.root.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.GONE
        binding.updateProgressGroup.visibility = View.VISIBLE

        when (stage) {
            UpdateStage.NFC_DETECTED -> {
                statusCallbacks[EbtAction.DEVICE_FOUND]?.invoke()
                animateLoadingText(binding.tvRegisterProgress, getString(messageIds.getValue(EbtStatusMessage.DEVICE_FOUND)))
            }
            UpdateStage.CONNECTING -> {
                statusCallbacks[EbtAction.CONNECTING]?.invoke()

                animateLoadingText(binding.tvRegisterProgress, getString(messageIds.getValue(EbtStatusMessage.CONNECTING)))
            }
            UpdateStage.UPDATING -> {
                // The callback key here is SENDING while the displayed message is UPDATING.
                statusCallbacks[EbtAction.SENDING]?.invoke()
                animateLoadingText(binding.tvRegisterProgress, getString(messageIds.getValue(EbtStatusMessage.UPDATING)))
            }
            UpdateStage.VERIFYING -> {
                statusCallbacks[EbtAction.VERIFYING]?.invoke()
                animateLoadingText(binding.tvRegisterProgress, getString(messageIds.getValue(EbtStatusMessage.VERIFYING)))
            }
            UpdateStage.SUCCESS -> {
                statusCallbacks[EbtAction.SUCCESS]?.invoke()
                showRegisterResult(true)
            }
            UpdateStage.ERROR -> {
                statusCallbacks[EbtAction.ERROR]?.invoke()
                showRegisterResult(false)
            }
        }
    }

    private fun bindClickListeners() {
        // The callback fires first. closeFramework runs only when the host activity is a
        // BridaviaFirmwareEbtActivity, otherwise the click has no further effect.
        binding.btnCloseFramework.setOnClickListener {
            statusCallbacks[EbtAction.EBT_CLOSE]?.invoke()
            (activity as? BridaviaFirmwareEbtActivity)?.closeFramework()
        }

        binding.btnTryAgain.setOnClickListener {
            resetToStart()
        }
        binding.layoutRegisterEbtInfo.btnActivateNfc.setOnClickListener {
            // With no reader available, no callback fires and the wireless settings dialog is
            // shown instead of the instructions.
            if (bridaviaEbtLibrary.isReaderAvailable()) {
                statusCallbacks[EbtAction.ACTIVATE_NFC]?.invoke()
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                showWirelessSettingsDialog()
            }
        }
    }

    private fun observeViewModel() {
        // Only a Success status that also passes hasPermission() starts the update. Any other
        // status, or a missing permission, leaves the screen waiting.
        viewModel.getPreflightState().observe(viewLifecycleOwner, LiveDataFunctionObserver { loadStatus: LoadStatus ->
            when (loadStatus) {
                LoadStatus.Success  -> {
                    if(hasPermission())viewModel.startNfcUpdate(requireActivity() as AppCompatActivity)
                }
                else -> {}
            }
        })

        // The emitted Int is used directly as a drawable resource id.
        viewModel.getResultCode().observe(viewLifecycleOwner, Observer { value: Int ->
            binding.infoIcon.setImageResource(value)
        })

        viewModel.getUpdateState().observe(viewLifecycleOwner, LiveDataFunctionObserver(::renderUpdateStatus))

        // toInt truncates, so 42.9 is shown as 42.
        viewModel.getUpdateProgress().observe(viewLifecycleOwner, Observer { value: Float ->
            setProgressValue(value.toInt())
        })

        viewModel.getNfcAvailable().observe(viewLifecycleOwner, Observer { value: Boolean ->
            binding.layoutRegisterEbtInfo.setNfcAvailable(value)
        })

        // Only true reacts. A false value leaves the screen unchanged.
        viewModel.getActiveState().observe(viewLifecycleOwner, Observer { value: Boolean ->
            if(value){
                Toast.makeText(requireContext(), getString(R.string.bridavia_update_cancelled), Toast.LENGTH_SHORT).show()
                resetToStart()
            }
        })
    }

    private fun setProgressValue(progress: Int) {
        // This two-argument setProgress overload animates toward the new value and needs API level
        // 24 or higher.
        binding.progressBar.setProgress(progress, true) // with animation
    }

    /**
     * Restores the initial layout and calls startNfcUpdate directly, not through preflight. The
     * bar returns to 0 after the TRY_AGAIN callback has fired.
     */
    private fun resetToStart() {
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.VISIBLE
        binding.layoutRegisterEbtInfo.root.visibility = View.VISIBLE
        binding.updateProgressGroup.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.VISIBLE
        viewModel.startNfcUpdate(requireActivity() as AppCompatActivity)
        statusCallbacks[EbtAction.TRY_AGAIN]?.invoke()
        setProgressValue(0)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background. The update itself starts
        // only through the preflight observer.
        viewModel.preflight()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen aborts any running update. Coming back triggers a fresh preflight in
        // onStart.
        viewModel.cancelUpdate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val modelFactory = Injector.provideViewModelFactory()

        // Scoping the view-model to this fragment keeps it across configuration changes for as
        // long as the fragment lives.
        viewModel = ViewModelProvider(this@UpdateFirmwareFragment, modelFactory)[EbtViewModel::class.java]
        bridaviaEbtLibrary = FrameworkAccess.instance.ebtLibrary
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BridaviaFragmentFirmwareEbtBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout observe LiveData.
        binding.lifecycleOwner = this
        bindClickListeners()
        setupEbtToolbar(binding.toolbar, true, false)
        // ON_APPEAR fires each time the view is created, which can happen more than once for one
        // fragment instance.
        statusCallbacks[EbtAction.ON_APPEAR]?.invoke()
        return binding.root
    }
}
