/*
 * Runs a screen that takes the user through an update over NFC and reports each stage on screen
 * and to host callbacks. onCreate gets the library and an EbtViewModel from FrameworkAccess.
 * onCreateView inflates the binding and wires the buttons, and onViewCreated subscribes to the
 * view model's LiveData streams. Each resume runs a preflight, and a successful preflight with
 * permission starts the update, while each pause cancels it. Stage changes reach
 * renderUpdateStatus, which drives the progress text, progress bar and result icon and fires the
 * matching entry of Framework.instance.actionEvents.
 */
package com.bridavia.ebtframework.ui.ebt.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseToolbarFragment
import app.base.EbtViewModel
import app.bridavia.databinding.BridaviaEbtBinding
import app.boarding.LoadStatus
import app.boarding.UpdateStage
import app.ebt.BridaviaEbtLibrary
import config.EbtAction
import config.EbtStatusMessage
import app.framework.FrameworkAccess
import com.bridavia.ebtframework.livedata.LiveDataFunctionObserver
import app.res.BagPosition
import app.res.Framework
import resources.StringIds
import app.util4.ViewAnimationUtils
import com.bridavia.ebtframework.ui.BridaviaRegisterEbtActivity

class RegisterEbtFragment : BaseToolbarFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so the instance is kept across
     * configuration changes and shared by every observer below.
     */
    private lateinit var viewModel: EbtViewModel
    private lateinit var binding: BridaviaEbtBinding
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    // Callbacks and texts configured for the framework
    private val actionEvents: Map<EbtAction, () -> Unit> = Framework.instance.actionEvents

    /**
     * Maps each message to a string resource id. getValue throws NoSuchElementException for a
     * message with no entry, so every message used below needs one.
     */
    private val textValues: Map<EbtStatusMessage, Int> = Framework.instance.textValues

    /**
     * Used only for the terminal SUCCESS and ERROR stages. It stops the text animation begun by
     * animateLoadingText and forces the bar to 100 before choosing which button and icon to show.
     */
    private fun showResult(success: Boolean) {
        binding.ivRegisterResult.visibility = View.VISIBLE
        stopLoadingText()
        setProgress(100)
        if (success) {
            binding.btnCloseFramework.visibility = View.VISIBLE
            ViewAnimationUtils.fadeIn(binding.btnCloseFramework)

            binding.btnTryAgain.visibility = View.GONE
            binding.ivRegisterResult.setImageResource(BagPosition.successIcon)
            binding.tvRegisterProgress.text = getString(textValues.getValue(EbtStatusMessage.SUCCESS))
        } else {
            binding.btnTryAgain.visibility = View.VISIBLE
            ViewAnimationUtils.fadeIn(binding.btnTryAgain)

            binding.ivRegisterResult.setImageResource(BagPosition.errorIcon)
            binding.tvRegisterProgress.text = getString(textValues.getValue(EbtStatusMessage.ERROR))
        }
    }

    /**
     * Every stage first hides the instructions, info, text, retry and toolbar buttons, so the
     * screen looks the same whatever it showed before. Stage and action names differ in one case:
     * UPDATING fires EbtAction.SENDING but shows the UPDATING message.
     */
    private fun renderUpdateStatus(status: UpdateStage) {
        binding.layoutEbtInstructions.visibility = View.GONE
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutRegisterEbtInfo.root.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.GONE
        binding.updateProgressGroup.visibility = View.VISIBLE
        when (status) {
            UpdateStage.NFC_DETECTED -> {
                // Callbacks are optional, and a missing map entry is skipped by the safe call.
                actionEvents[EbtAction.DEVICE_FOUND]?.invoke()
                animateLoadingText(binding.tvRegisterProgress, getString(textValues.getValue(EbtStatusMessage.DEVICE_FOUND)))
            }
            UpdateStage.CONNECTING -> {
                actionEvents[EbtAction.CONNECTING]?.invoke()
                animateLoadingText(binding.tvRegisterProgress, getString(textValues.getValue(EbtStatusMessage.CONNECTING)))
            }
            UpdateStage.UPDATING -> {
                actionEvents[EbtAction.SENDING]?.invoke()
                animateLoadingText(binding.tvRegisterProgress, getString(textValues.getValue(EbtStatusMessage.UPDATING)))
            }
            UpdateStage.VERIFYING -> {
                actionEvents[EbtAction.VERIFYING]?.invoke()
                animateLoadingText(binding.tvRegisterProgress, getString(textValues.getValue(EbtStatusMessage.VERIFYING)))
            }
            UpdateStage.SUCCESS -> {
                actionEvents[EbtAction.SUCCESS]?.invoke()
                showResult(true)
            }
            UpdateStage.ERROR -> {
                actionEvents[EbtAction.ERROR]?.invoke()
                showResult(false)
            }
        }
    }

    private fun setupClickListeners() {
        binding.btnCloseFramework.setOnClickListener {
            actionEvents[EbtAction.EBT_CLOSE]?.invoke()
            (activity as? BridaviaRegisterEbtActivity)?.close()
        }

        binding.btnTryAgain.setOnClickListener {
            showEbtText()
        }

        binding.layoutRegisterEbtInfo.btnActivateNfc.setOnClickListener {
            // When no reader is available, the user is sent to wireless settings instead of seeing
            // the instructions.
            if (bridaviaEbtLibrary.isReaderAvailable()) {
                actionEvents[EbtAction.ACTIVATE_NFC]?.invoke()
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                showWirelessSettingsDialog()
            }
        }
    }

    private fun observeViewModel() {
        // Only LoadStatus.Success starts the update, and only when hasPermission() holds; every
        // other state is ignored.
        viewModel.getPreflightState().observe(viewLifecycleOwner, LiveDataFunctionObserver {
            when (it) {
                LoadStatus.Success -> {
                    if(hasPermission()) {
                        viewModel.startUpdate(requireActivity() as AppCompatActivity)
                    }
                }
                else -> {
                }
            }
        })

        viewModel.getResultCode().observe(viewLifecycleOwner, Observer {
            binding.infoIcon.setImageResource(it)
        })
        viewModel.getUpdateState().observe(viewLifecycleOwner, LiveDataFunctionObserver(::renderUpdateStatus))
        viewModel.getUpdateProgress().observe(viewLifecycleOwner, Observer {
            // The value is converted to Int for the bar, which showResult sets to 100 when done.
            setProgress(it.toInt())
        })
        viewModel.getNfcAvailable().observe(viewLifecycleOwner, Observer {
            binding.layoutRegisterEbtInfo.setNfcAvailable(it)
        })
        // Only true restarts the flow, with a short toast first; false changes nothing.
        viewModel.getActiveState().observe(viewLifecycleOwner, Observer {
            if (it) {
                Toast.makeText(requireContext(), getString(StringIds.nfcPromptMessage), Toast.LENGTH_SHORT).show()
                showEbtText()
            }
        })
    }

    private fun setProgress(progress: Int) {
        // Passing true animates the change instead of jumping to the value.
        binding.progressBar.setProgress(progress, true)
    }

    // Resets the screen to its initial state and restarts the update
    private fun showEbtText() {
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.VISIBLE
        binding.layoutRegisterEbtInfo.root.visibility = View.VISIBLE
        binding.updateProgressGroup.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.VISIBLE
        // This starts the update directly, without the preflight and permission check used by the
        // observer. The progress reset comes last so the bar drops from the 100 that showResult
        // left.
        viewModel.startUpdate(requireActivity() as AppCompatActivity)
        actionEvents[EbtAction.TRY_AGAIN]?.invoke()
        setProgress(0)
    }

    //////////////////////////////////////////////////
    // region Android Lifecycle

    override fun onResume() {
        super.onResume()
        // The result arrives through getPreflightState, whose observer starts the update, so every
        // return to this screen starts it again.
        viewModel.preflight()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling on pause stops the update while the screen is hidden, and the next onResume
        // preflights it again.
        viewModel.cancelUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again with the next view.
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the library and view model are set before the
        // click listeners that use them are wired.
        val access = FrameworkAccess.get()
        bridaviaEbtLibrary = access.bridaviaEbtLibrary
        viewModel = ViewModelProvider(this, access.viewModelFactory).get(EbtViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BridaviaEbtBinding.inflate(inflater, container, false)
        // Lets binding expressions observe LiveData under this fragment's lifecycle.
        binding.lifecycleOwner = this

        setupClickListeners()
        setupEbtToolbar(binding.toolbar, true, false)
        // Fires each time the view is created, including when a view is rebuilt.
        actionEvents[EbtAction.ON_APPEAR]?.invoke()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // endregion
    //////////////////////////////////////////////////
}
