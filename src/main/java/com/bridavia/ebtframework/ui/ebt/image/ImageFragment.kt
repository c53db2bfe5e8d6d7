/*
 * Runs the screen for an NFC-driven update flow, where the view model's LiveData streams decide
 * what is shown and each stage fires a matching callback taken from the framework. The order of
 * calls matters: onCreate gets the library and view model, onCreateView inflates the binding, and
 * onViewCreated subscribes the observers. After that, onStart runs the preflight, and the update
 * starts once it reports Success and hasPermission() passes. renderUpdateStatus and
 * resetToStartState switch between the progress view and the start view, and onStop cancels any
 * running update.
 */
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
import androidx.lifecycle.ViewModelProvider
import app.base.BaseToolbarFragment
import app.util4.ViewAnimationUtils
import app.base.EbtViewModel
import app.boarding.LoadStatus
import app.boarding.UpdateStage
import com.bridavia.ebtframework.ui.BridaviaImageEbtActivity
import config.EbtAction
import config.EbtStatusMessage
import app.bridavia.databinding.BridaviaEbtBindingBase
import app.res.BagPosition
import app.res.Framework
import resources.StringIds
import app.ebt.BridaviaEbtLibrary
import com.bridavia.ebtframework.livedata.LiveDataFunctionObserver

class ImageFragment : BaseToolbarFragment() {

    /**
     * Lookups use ?.invoke(), so an action with no callback in the map is skipped without error.
     */
    private val statusCallbacks: Map<EbtAction, () -> Unit>
    /**
     * getValue throws NoSuchElementException for an absent key, so every message that gets
     * rendered needs an entry in this map.
     */
    private val messageIds: Map<EbtStatusMessage, Int>

    // Callbacks and status messages come from the framework instance
    init {
        // A null Framework instance at construction time makes !! throw, so the framework must be
        // set up before this fragment is created.
        Framework.getInstance()!!.let {
            statusCallbacks = it.actionEvents
            messageIds = it.textValues
        }
    }

    /**
     * binding is assigned in onCreateView, and the other two fields in onCreate. Reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BridaviaEbtBindingBase
    private lateinit var viewModel: EbtViewModel
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    override fun onStart() {
        super.onStart()

        // Observers are already attached here, because onViewCreated runs before onStart. Each
        // return to the screen repeats the preflight.
        viewModel.preflight()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so an update in progress does not outlive the visible fragment.
        viewModel.cancelUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // never touch a stale binding.
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bridaviaEbtLibrary = FrameworkAccess.getInstance()!!.ebtLibrary
        // Nothing assigned the view model (first commit).
        viewModel = ViewModelProvider(this, FrameworkAccess.getInstance()!!.viewModelFactory).get(EbtViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BridaviaEbtBindingBase.inflate(inflater, container, false)

        // Lets data-binding expressions in the layout observe LiveData for as long as this
        // fragment lives.
        binding.lifecycleOwner = this
        setClickListeners()
        setupEbtToolbar(binding.toolbar, true, false)

        // Runs on every view inflation, including after the view is recreated.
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

        binding.layoutRegisterEbtInfo.btnActivateNfc.setOnClickListener {
            // When no reader is available, only the settings dialog appears, and neither the
            // ACTIVATE_NFC callback nor the instructions are triggered.
            if (bridaviaEbtLibrary.isReaderAvailable()) {
                statusCallbacks[EbtAction.ACTIVATE_NFC]?.invoke()

                binding.layoutEbtInstructions.visibility = VISIBLE
            } else {
                showWirelessSettingsDialog()
            }
        }
    }

    private fun observeViewModel() {

        // Only Success is acted on. If permission is missing, nothing starts from here.
        viewModel.getPreflightState().observe(viewLifecycleOwner, LiveDataFunctionObserver {
            when (it) {
                LoadStatus.Success -> {
                    if (hasPermission()) { viewModel.startSecondaryUpdate(requireActivity() as AppCompatActivity) }
                }
                else -> {}
            }
        })

        viewModel.getResultCode().observe(
            viewLifecycleOwner,
            Observer {
                // The emitted value is applied as a drawable resource id.
                binding.iconLeft.setImageResource(it)
            }
        )

        viewModel.getUpdateState().observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver {
                renderUpdateStatus(it)
            }
        )

        viewModel.getUpdateProgress().observe(
            viewLifecycleOwner,
            Observer {
                // If the value is floating point, toInt truncates, so for example 42.9 becomes 42.
                setProgressValue(it.toInt())
            }
        )

        viewModel.getNfcAvailable().observe(viewLifecycleOwner, Observer {
            binding.layoutRegisterEbtInfo.setNfcAvailable(it)
        })

        viewModel.getActiveState().observe(viewLifecycleOwner, Observer {
            // A true value shows the toast and then resets, which starts the update again.
            if (it) {
                Toast.makeText(requireContext(), getString(StringIds.sessionEnded), Toast.LENGTH_SHORT).show()
               resetToStartState()
            }
        })
    }

    private fun renderUpdateStatus(state: UpdateStage) {
        // Every view is hidden first and each branch re-shows only what it needs. The progress
        // group stays visible for every stage, including SUCCESS and ERROR.
        binding.layoutEbtInstructions.visibility = GONE
        binding.ivRegisterResult.visibility = GONE
        binding.layoutRegisterEbtInfo.root.visibility = GONE
        binding.layoutEbtText.root.visibility = GONE
        binding.btnTryAgain.visibility = GONE
        binding.toolbar.btnBack.visibility = GONE
        binding.toolbar.btnClose.visibility = GONE
        binding.updateProgressGroup.visibility = VISIBLE

        when (state) {
            // The four in-progress stages follow the same pattern: fire the callback, then animate
            // that stage's message.
            UpdateStage.NFC_DETECTED -> {
                statusCallbacks[EbtAction.DEVICE_FOUND]?.invoke()

                animateLoadingText(binding.tvRegisterProgress, 
                    getString(messageIds.getValue(EbtStatusMessage.DEVICE_FOUND))
                )
            }
            UpdateStage.CONNECTING -> {
                statusCallbacks[EbtAction.CONNECTING]?.invoke()

                animateLoadingText(binding.tvRegisterProgress, 
                    getString(messageIds.getValue(EbtStatusMessage.CONNECTING))
                )
            }
            UpdateStage.UPDATING -> {
                statusCallbacks[EbtAction.SENDING]?.invoke()

                animateLoadingText(binding.tvRegisterProgress, 
                    getString(messageIds.getValue(EbtStatusMessage.UPDATING))
                )
            }
            UpdateStage.VERIFYING -> {
                statusCallbacks[EbtAction.VERIFYING]?.invoke()

                animateLoadingText(binding.tvRegisterProgress, 
                    getString(messageIds.getValue(EbtStatusMessage.VERIFYING))
                )
            }
            // Final stages stop the text animation and show a result icon instead.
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

    private fun showRegisterResult(success: Boolean) {
        binding.ivRegisterResult.visibility = VISIBLE

        // The loading animation is stopped before the final text is written below, and the bar is
        // then forced to 100.
        stopLoadingText()
        setProgressValue(100)

        if (success) {
            // Only success offers closing. Failure offers retry instead.
            binding.btnCloseFramework.visibility = VISIBLE
            ViewAnimationUtils.fadeIn(binding.btnCloseFramework)

            binding.btnTryAgain.visibility = GONE
            binding.ivRegisterResult.setImageResource(BagPosition.successIcon)
            binding.tvRegisterProgress.text = getString(messageIds.getValue(EbtStatusMessage.SUCCESS))
        } else {
            binding.btnTryAgain.visibility = VISIBLE
            ViewAnimationUtils.fadeIn(binding.btnTryAgain)

            binding.ivRegisterResult.setImageResource(BagPosition.errorIcon)
            binding.tvRegisterProgress.text = getString(messageIds.getValue(EbtStatusMessage.ERROR))
        }
    }

    private fun setProgressValue(value: Int) {
        // The true argument animates the change, and this two-argument overload needs API level 24
        // or higher.
        binding.progressBar.setProgress(value, true)
    }

    private fun resetToStartState() {
        // Reverses the hiding done in renderUpdateStatus and returns to the start layout.
        binding.ivRegisterResult.visibility = GONE
        binding.layoutEbtText.root.visibility = VISIBLE
        binding.layoutRegisterEbtInfo.root.visibility = VISIBLE
        binding.updateProgressGroup.visibility = GONE
        binding.toolbar.btnBack.visibility = GONE
        binding.toolbar.btnClose.visibility = VISIBLE

        // Restarts the update directly, skipping both the preflight and the hasPermission() check
        // that the preflight path applies.
        viewModel.startSecondaryUpdate(requireActivity() as AppCompatActivity)

        // Runs for both the retry button and the session-ended path.
        statusCallbacks[EbtAction.TRY_AGAIN]?.invoke()

        // Resets the bar after the restart call, so the next run's progress begins from 0.
        setProgressValue(0)
    }
}
