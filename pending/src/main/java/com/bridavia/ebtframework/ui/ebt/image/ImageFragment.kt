package com.bridavia.ebtframework.ui.ebt.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.framework.FrameworkAccess
import app.base.BaseToolbarFragment
import app.base.EbtViewModel
import app.boarding.LoadStatus
import com.bridavia.ebtframework.model.UpdateStatus
import com.bridavia.ebtframework.ui.BridaviaImageEbtActivity
import config.EbtAction
import config.EbtStatusMessage
import databinding.BridaviaFragmentImageEbtBinding
import extensions.fadeIn
import resources.DrawableIds
import app.res.Framework
import resources.StringIds
import app.ebt.BridaviaEbtLibrary
import livedata.LiveDataFunctionObserver

class ImageFragment : BaseToolbarFragment() {

    private val statusCallbacks: Map<EbtAction, () -> Unit>
    private val messageIds: Map<EbtStatusMessage, Int>

    // Callbacks and status messages come from the framework instance
    init {
        // Runs during construction, so the framework instance must exist before this fragment is
        // created, or the `!!` throws.
        Framework.getInstance()!!.let {
            statusCallbacks = it.ebtStatus
            messageIds = it.ebtStatusMessages
        }
    }

    private lateinit var binding: BridaviaFragmentImageEbtBinding
    private lateinit var viewModel: EbtViewModel
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    override fun onStart() {
        super.onStart()

        viewModel.preflight()
    }

    override fun onStop() {
        super.onStop()
        // Any running update is cancelled when the fragment leaves the screen. onStart preflights
        // again, so an update restarts only through that preflight path.
        viewModel.cancelUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bridaviaEbtLibrary = FrameworkAccess.getInstance()!!.ebtLibrary
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BridaviaFragmentImageEbtBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = this
        setClickListeners()
        setupEbtToolbar(binding.toolbar, backButton = true, hideProgress = false)

        // Fires each time the view is inflated, so it fires again whenever the view is recreated.
        statusCallbacks[EbtAction.ON_APPEAR]?.invoke()

        return binding.root
    }

    private fun setClickListeners() {
        binding.btnCloseFramework.setOnClickListener {
            statusCallbacks[EbtAction.EBT_CLOSE]?.invoke()

            (activity as? BridaviaImageEbtActivity)?.closeEbt()
        }

        binding.btnTryAgain.setOnClickListener {
            resetToStartState()
        }

        binding.layoutRegisterEbtInfo.activateNfcButton.setOnClickListener {
            // With no usable reader, the wireless settings dialog is shown and no NFC callback
            // fires.
            if (bridaviaEbtLibrary.isReaderAvailable()) {
                statusCallbacks[EbtAction.ACTIVATE_NFC]?.invoke()

                binding.layoutEbtInstructions.visibility = VISIBLE
            } else {
                showWirelessSettingsDialog()
            }
        }
    }

    private fun observeViewModel() {

        viewModel.preflightState.observe(viewLifecycleOwner, LiveDataFunctionObserver {
            when (it) {
                LoadStatus.Success -> {
                    // The update starts only after preflight succeeds and permission is held;
                    // other preflight states leave the screen unchanged.
                    if (hasPermission()) { viewModel.startSecondaryUpdate(requireActivity() as AppCompatActivity) }
                }
                else -> {}
            }
        })

        viewModel.resultCode.observe(
            viewLifecycleOwner,
            Observer {
                binding.iconLeft.setImageResource(it)
            }
        )

        viewModel.updateState.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver {
                renderUpdateStatus(it)
            }
        )

        viewModel.updateProgress.observe(
            viewLifecycleOwner,
            Observer {
                // The fraction is truncated, so 42.9 shows as 42.
                setProgressValue(it.toInt())
            }
        )

        viewModel.nfcAvailable.observe(viewLifecycleOwner, Observer {
            binding.layoutRegisterEbtInfo.setNfcAvailable(it)
        })

        // Only a true value ends the session on screen, with a short toast and a return to the
        // start layout; false is ignored.
        viewModel.activeState.observe(viewLifecycleOwner, Observer {
            if (it) {
                Toast.makeText(requireContext(), getString(StringIds.sessionEnded), Toast.LENGTH_SHORT).show()
               resetToStartState()
            }
        })
    }

    /**
     * Hides every state-specific view first and then shows only the progress group, so each new
     * status starts from one known layout. Back and close stay hidden while an update runs.
     */
    private fun renderUpdateStatus(state: UpdateStatus) {
        binding.layoutEbtInstructions.visibility = GONE
        binding.ivRegisterResult.visibility = GONE
        binding.layoutRegisterEbtInfo.root.visibility = GONE
        binding.layoutEbtText.root.visibility = GONE
        binding.btnTryAgain.visibility = GONE
        binding.toolbar.btnBack.visibility = GONE
        binding.toolbar.btnClose.visibility = GONE
        binding.updateProgressGroup.visibility = VISIBLE

        when (state) {
            UpdateStatus.NFC_DETECTED -> {
                statusCallbacks[EbtAction.DEVICE_FOUND]?.invoke()

                binding.tvRegisterProgress.animateLoadingText(
                    getString(messageIds.getValue(EbtStatusMessage.DEVICE_FOUND))
                )
            }
            UpdateStatus.CONNECTING -> {
                statusCallbacks[EbtAction.CONNECTING]?.invoke()

                binding.tvRegisterProgress.animateLoadingText(
                    getString(messageIds.getValue(EbtStatusMessage.CONNECTING))
                )
            }
            UpdateStatus.UPDATING -> {
                statusCallbacks[EbtAction.SENDING]?.invoke()

                binding.tvRegisterProgress.animateLoadingText(
                    getString(messageIds.getValue(EbtStatusMessage.UPDATING))
                )
            }
            UpdateStatus.VERIFYING -> {
                statusCallbacks[EbtAction.VERIFYING]?.invoke()

                binding.tvRegisterProgress.animateLoadingText(
                    getString(messageIds.getValue(EbtStatusMessage.VERIFYING))
                )
            }
            UpdateStatus.SUCCESS -> {
                statusCallbacks[EbtAction.SUCCESS]?.invoke()

                showRegisterResult(true)
            }
            UpdateStatus.ERROR -> {
                statusCallbacks[EbtAction.ERROR]?.invoke()

                showRegisterResult(false)
            }
        }
    }

    /**
     * The bar is filled to 100 for both outcomes, so it always ends full. Only the success path
     * offers close, and only failure offers try again.
     */
    private fun showRegisterResult(success: Boolean) {
        binding.ivRegisterResult.visibility = VISIBLE

        stopLoadingText()
        setProgressValue(100)

        if (success) {
            binding.btnCloseFramework.visibility = VISIBLE
            binding.btnCloseFramework.fadeIn()

            binding.btnTryAgain.visibility = GONE
            binding.ivRegisterResult.setImageResource(DrawableIds.successIcon)
            binding.tvRegisterProgress.text = getString(messageIds.getValue(EbtStatusMessage.SUCCESS))
        } else {
            binding.btnTryAgain.visibility = VISIBLE
            binding.btnTryAgain.fadeIn()

            binding.ivRegisterResult.setImageResource(DrawableIds.errorIcon)
            binding.tvRegisterProgress.text = getString(messageIds.getValue(EbtStatusMessage.ERROR))
        }
    }

    private fun setProgressValue(value: Int) {
        // The change animates, so the bar moves smoothly from its last value.
        binding.progressBar.setProgress(value, true)
    }

    /**
     * Restarts the update before the TRY_AGAIN callback fires, then clears the bar to 0 for the
     * new attempt.
     */
    private fun resetToStartState() {
        binding.ivRegisterResult.visibility = GONE
        binding.layoutEbtText.root.visibility = VISIBLE
        binding.layoutRegisterEbtInfo.root.visibility = VISIBLE
        binding.updateProgressGroup.visibility = GONE
        binding.toolbar.btnBack.visibility = GONE
        binding.toolbar.btnClose.visibility = VISIBLE

        viewModel.startSecondaryUpdate(requireActivity() as AppCompatActivity)

        statusCallbacks[EbtAction.TRY_AGAIN]?.invoke()

        setProgressValue(0)
    }
}
