/*
 * Runs a deregistration screen that asks the user to turn on NFC, drives an EBT update through
 * EbtViewModel, and shows its progress and result. onCreate pulls the view model, the host's
 * action callbacks, the status texts and the library from the Framework and FrameworkAccess
 * singletons. onCreateView inflates the binding and wires the buttons, and onViewCreated
 * subscribes to the view model's LiveData. Each onStart runs preflight; a successful preflight
 * with permission starts the update, and onStop cancels it. Every UpdateStage swaps the setup
 * views for the progress group and notifies the host, ending in a success or error view from which
 * showTryAgainState restarts.
 */
package com.bridavia.ebtframework.ui.ebt.deregister

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.base.BaseToolbarFragment
import app.base.EbtViewModel
import app.boarding.LoadStatus
import app.boarding.UpdateStage
import com.bridavia.ebtframework.ui.BridaviaDeregisterEbtActivity
import config.EbtAction
import config.EbtStatusMessage
import databinding.BridaviaFragmentDeregisterBinding
import app.ebt.BridaviaEbtLibrary
import com.bridavia.ebtframework.livedata.LiveDataFunctionObserver
import app.res.Framework
import framework.R
import app.framework.FrameworkAccess
import app.util4.ViewAnimationUtils

class DeregisterFragment : BaseToolbarFragment() {
    private lateinit var binding: BridaviaFragmentDeregisterBinding
    private lateinit var viewModel: EbtViewModel
    /**
     * Optional host hooks keyed by action. Every lookup uses ?.invoke, so an action with no entry
     * is skipped silently.
     */
    private lateinit var actionCallbacks: Map<EbtAction, () -> Unit>
    /**
     * Status texts are read with getValue, which throws NoSuchElementException if the host left
     * out a key a stage needs.
     */
    private lateinit var messageResIds: Map<EbtStatusMessage, Int>
    private lateinit var bridaviaEbtLibrary: BridaviaEbtLibrary

    /**
     * Fails at construction when the Framework singleton is missing, before onCreate dereferences
     * it.
     */
    init {
        if (Framework.getInstance() == null) {
            throw NullPointerException()
        }
    }

    private fun bindClickListeners() {
        binding.btnCloseFramework.setOnClickListener {
            // The host hears EBT_CLOSE before the activity closes. The close only happens when the
            // fragment is hosted by BridaviaDeregisterEbtActivity.
            actionCallbacks[EbtAction.EBT_CLOSE]?.invoke()
            (activity as? BridaviaDeregisterEbtActivity)?.closeFramework()
        }

        binding.btnTryAgain.setOnClickListener {
            showTryAgainState()
        }

        binding.layoutRegisterEbtInfo.btnActivateNfc.setOnClickListener {
            // With a reader present, the host is told and the tap instructions appear; otherwise
            // the user is sent to showWirelessSettingsDialog instead.
            if (bridaviaEbtLibrary.isReaderAvailable()) {
                actionCallbacks[EbtAction.ACTIVATE_NFC]?.invoke()
                binding.layoutEbtInstructions.visibility = View.VISIBLE
            } else {
                showWirelessSettingsDialog()
            }
        }
    }

    private fun observeViewModel() {
        // Only LoadStatus.Success acts, and only when hasPermission() holds; any other status
        // leaves the screen idle until the next onStart.
        viewModel.getPreflightState().observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver { status ->
                when (status) {
                    LoadStatus.Success -> {
                        if (hasPermission()) {
                            // This cast throws ClassCastException if the host activity is not an
                            // AppCompatActivity; the same holds in showTryAgainState.
                            viewModel.startEbtUpdate(requireActivity() as AppCompatActivity)
                        }
                    }

                    else -> {}
                }
            })

        viewModel.getResultCode().observe(viewLifecycleOwner) {
            // The result code is used directly as a drawable resource id.
            binding.infoIcon.setImageResource(it)
        }

        viewModel.getUpdateProgress().observe(viewLifecycleOwner) {
            updateProgressBar(it.toInt())
        }

        viewModel.getUpdateState().observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver(::renderUpdateStatus)
        )

        viewModel.getNfcAvailable().observe(viewLifecycleOwner) {
            binding.layoutRegisterEbtInfo.setNfcAvailable(it)
        }

        // Only true reacts: it shows a toast and calls showTryAgainState, which starts the update
        // again. False is ignored.
        viewModel.getActiveState().observe(viewLifecycleOwner) {
            if (it) {
                val toastMessage = getString(R.string.ebt_active_message)
                Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_SHORT).show()
                showTryAgainState()
            }
        }
    }

    /**
     * Called only for the SUCCESS and ERROR stages. It stops the text animation and fills the bar
     * to 100 so the bar ends full whatever progress was last reported.
     */
    private fun showResult(success: Boolean) {
        binding.ivRegisterResult.visibility = View.VISIBLE
        stopLoadingText()
        updateProgressBar(100)
        if (success) {
            binding.btnCloseFramework.visibility = View.VISIBLE
            ViewAnimationUtils.fadeIn(binding.btnCloseFramework)
            binding.btnTryAgain.visibility = View.GONE
            binding.ivRegisterResult.setImageResource(R.drawable.ic_success)
            binding.tvRegisterProgress.text = getString(messageResIds.getValue(EbtStatusMessage.SUCCESS))
        } else {
            binding.btnTryAgain.visibility = View.VISIBLE
            ViewAnimationUtils.fadeIn(binding.btnTryAgain)
            binding.ivRegisterResult.setImageResource(R.drawable.ic_error)
            binding.tvRegisterProgress.text = getString(messageResIds.getValue(EbtStatusMessage.ERROR))
        }
    }

    private fun updateProgressBar(progress: Int) {
        val progressBar = binding.progressBar
        // The true flag animates the change instead of jumping to the new value.
        progressBar.setProgress(progress, true)
    }

    /**
     * Every stage first hides the setup layouts, the result icon, try-again and both toolbar
     * buttons, then shows the progress group. This leaves the screen in progress mode whatever
     * state came before.
     */
    private fun renderUpdateStatus(updateStatus: UpdateStage) {
        binding.layoutEbtInstructions.visibility = View.GONE
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutRegisterEbtInfo.root.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.GONE
        binding.btnTryAgain.visibility = View.GONE
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.GONE
        binding.updateProgressGroup.visibility = View.VISIBLE
        when (updateStatus) {
            UpdateStage.NFC_DETECTED -> {
                actionCallbacks[EbtAction.DEVICE_FOUND]?.invoke()
                animateLoadingText(
                    binding.tvRegisterProgress,
                    getString(messageResIds.getValue(EbtStatusMessage.DEVICE_FOUND))
                )
            }

            UpdateStage.CONNECTING -> {
                actionCallbacks[EbtAction.CONNECTING]?.invoke()
                animateLoadingText(
                    binding.tvRegisterProgress,
                    getString(messageResIds.getValue(EbtStatusMessage.CONNECTING))
                )
            }

            // The UPDATING stage reports EbtAction.SENDING to the host.
            UpdateStage.UPDATING -> {
                actionCallbacks[EbtAction.SENDING]?.invoke()
                animateLoadingText(
                    binding.tvRegisterProgress,
                    getString(messageResIds.getValue(EbtStatusMessage.UPDATING))
                )
            }

            UpdateStage.VERIFYING -> {
                actionCallbacks[EbtAction.VERIFYING]?.invoke()
                animateLoadingText(
                    binding.tvRegisterProgress,
                    getString(messageResIds.getValue(EbtStatusMessage.VERIFYING))
                )
            }

            // Terminal stages do not animate text; showResult replaces it with the final message.
            UpdateStage.SUCCESS -> {
                actionCallbacks[EbtAction.SUCCESS]?.invoke()
                showResult(true)
            }

            UpdateStage.ERROR -> {
                actionCallbacks[EbtAction.ERROR]?.invoke()
                showResult(false)
            }
        }
    }

    /**
     * Returns to the setup layout with the bar at 0 and only the toolbar close button shown. It
     * then starts the update and reports TRY_AGAIN after that call.
     */
    private fun showTryAgainState() {
        binding.ivRegisterResult.visibility = View.GONE
        binding.layoutEbtText.root.visibility = View.VISIBLE
        binding.layoutRegisterEbtInfo.root.visibility = View.VISIBLE
        binding.updateProgressGroup.visibility = View.GONE
        binding.progressBar.progress = 0
        binding.toolbar.btnBack.visibility = View.GONE
        binding.toolbar.btnClose.visibility = View.VISIBLE
        viewModel.startEbtUpdate(requireActivity() as AppCompatActivity)
        actionCallbacks[EbtAction.TRY_AGAIN]?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen after onStop's cancel goes through
        // preflight, and possibly a new update, again.
        viewModel.preflight()
    }

    override fun onStop() {
        super.onStop()
        viewModel.cancelUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops these subscriptions when the view is destroyed,
        // so a recreated view does not get duplicate observers.
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both singletons must exist before any field is assigned; a missing one fails here, not
        // later at first use.
        if (FrameworkAccess.getInstance() == null) {
            throw NullPointerException()
        }
        // Nothing assigned these (first commit): the screen's view model, the host's callbacks and
        // texts, and the library.
        val access = FrameworkAccess.getInstance()
        // Scoped to this fragment's ViewModelStore, so the view model and its LiveData outlive
        // view recreation.
        viewModel = ViewModelProvider(this, access.viewModelFactory).get(EbtViewModel::class.java)
        actionCallbacks = Framework.getInstance().actionEvents
        messageResIds = Framework.getInstance().textValues
        bridaviaEbtLibrary = access.bridaviaEbtLibrary
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BridaviaFragmentDeregisterBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout observe LiveData.
        binding.lifecycleOwner = this
        // Relies on the library and callbacks assigned in onCreate, which runs before
        // onCreateView.
        bindClickListeners()
        setupEbtToolbar(binding.toolbar, true, false)
        // Fires each time the view is created, including when it is recreated.
        actionCallbacks[EbtAction.ON_APPEAR]?.invoke()
        return binding.root
    }
}
