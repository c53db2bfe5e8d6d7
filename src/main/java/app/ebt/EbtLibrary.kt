package app.ebt

import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ebt.data.DeviceInfo
import app.ebt.data.DiscoveredEbt
import app.ebt.data.LabelData
import app.ebt.data.PreflightData
import app.ebt.data.UpdateState
import app.ebt.data.UpdatedEbtInfo
import app.ebt.reader.EbtReader
import app.ebt.repository.ApiClient
import app.ebt.repository.EbtRepository
import app.ebt.request.EbtRequest
import app.ebt.request.ImageEbtRequest
import app.ebt.request.RegisterTokenRequest
import app.ebt.request.TokenOnlyRequest
import app.ebt.request.VerifyTokenRequest
import app.json.JsonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger2
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import kotlin.coroutines.CoroutineContext

/** The screens and view models call the library by this name. */
typealias BridaviaEbtLibrary = EbtLibrary

/**
 * Entry point of the EBT library.
 * Handles device discovery and EBT updates.
 */
class EbtLibrary: LifecycleObserver {

  private lateinit var apiClient: Lazy<ApiClient>
  private lateinit var repository: Lazy<EbtRepository>
  private lateinit var ebtReader: Lazy<EbtReader>
  private lateinit var jsonParser: Lazy<JsonHolder>
  private lateinit var scope: CoroutineScope
  private lateinit var dispatcher: CoroutineContext

  // Nothing assigned these (first commit): the reader is the phone's one NFC device, callbacks run
  // on the main thread and the reader and back-end work on the IO dispatcher.
  init {
    apiClient = lazy { ApiClient() }
    repository = lazy { EbtRepository(getApiClient()) }
    ebtReader = lazy { EbtReader.getInstance() }
    jsonParser = lazy { JsonHolder() }
    scope = CoroutineScope(Dispatchers.Main)
    dispatcher = Dispatchers.IO
  }

  private var activityRef: WeakReference<AppCompatActivity>? = null
  private var discovering = false

  /**
   * These are shared by every EbtLibrary instance and outlive any single one. Preflight data and
   * label data set through one instance are seen by all of them.
   */
  companion object {
    private var labelData: String? = null
    private var preflightData: PreflightData? = null
    private val entries = HashMap<String, UpdatedEbtInfo>()
  }

  /**
   * This is the default for discoverAndUpdate when the caller does not need the found-device
   * event.
   */
  private object EmptyEbtFoundCallback: (DeviceInfo) -> Unit {
    override fun invoke(deviceInfo: DeviceInfo) {}
  }

  /**
   * Each Lazy creates its value on first use. Calling any of these before the lateinit fields are
   * assigned throws UninitializedPropertyAccessException.
   */
  private fun getApiClient() = apiClient.value
  private fun getRepository() = repository.value
  private fun getEbtReader() = ebtReader.value
  private fun getJsonParser() = jsonParser.value

  /**
   * Entries without an id are keyed by the device uid. If there is no deviceInfo either, they all
   * share one fallback key, so each one replaces the last.
   */
  private fun putEntry(id: String? = null,
                       labelData: LabelData? = null,
                       status: String,
                       deviceInfo: DeviceInfo? = null) {
    if (id == null || id.isEmpty()) {
      entries[deviceInfo?.uid ?: ""] = UpdatedEbtInfo(null, labelData, deviceInfo, status)
    } else {
      entries[id] = UpdatedEbtInfo(id, labelData, deviceInfo, status)
    }
  }

  private fun updateRegisterEbt(
    discoveredEbt: DiscoveredEbt,
    onUpdateProgress: (UpdateState, Float) -> Unit,
    onError: (Exception) -> Unit,
    onEbtFound: (DeviceInfo) -> Unit,
    request: EbtRequest) {
    if (preflightData == null) {
      throw java.lang.IllegalStateException("You must retrieve preflight data before you can discover EBT devices.")
    }
    isReaderBusy()
    // Declared outside the try so the catch can record whatever device was identified. It stays
    // null if the failure happens before the update response.
    var deviceInfo: DeviceInfo? = null
    // Failures inside the coroutine go to onError and are never thrown to the caller. The finally
    // block releases the reader on success and on failure.
    scope.launch {
      try {
        // Progress uses fixed marks: 3 connecting, 5 updating, 80 verifying, 100 success.
        // sendCommands receives the same callback for the steps in between.
        onUpdateProgress(UpdateState.CONNECTING, 3f)
        val verify = withContext(dispatcher) {
          // A null protocol throws here inside the try, so it surfaces through onError.
          val cardType = preflightData!!.protocol!!
          getEbtReader().fetchVerifyInfo(cardType, discoveredEbt)
        }

        onUpdateProgress(UpdateState.UPDATING, 5f)
        val updateEbtResponse = withContext(dispatcher) {
          getRepository().updateData(discoveredEbt.protocolDescription, verify, request)
        }
        deviceInfo = updateEbtResponse.deviceInfo
        deviceInfo?.let { onEbtFound(it) }
        val updatedData = withContext(dispatcher) {
          getEbtReader().sendCommands(updateEbtResponse.commands, onUpdateProgress)
        }

        onUpdateProgress(UpdateState.VERIFYING, 80f)
        withContext(dispatcher) {
          getRepository().verifyEbt(discoveredEbt.protocolDescription.deviceType,
            discoveredEbt.protocolDescription, updatedData, request)
        }

        onUpdateProgress(UpdateState.SUCCESS, 100f)
        putEntry(status = "success", deviceInfo = deviceInfo)
      } catch (e: Exception) {
        putEntry(status = "error", deviceInfo = deviceInfo)
        Logger2.d(e)
        onError(e)
      } finally {
        getEbtReader().release()
      }
    }
  }

  fun isReaderBusy(): Boolean {
    return getEbtReader().isBusy()
  }

  /**
   * Starts the discovery of an EBT device.
   *
   * @param activity The activity that is used for the NFC adapter.
   * @param onNext A list of DiscoveredEbt items will be returned to this function once tags are discovered.
   * @param onNfcDetected This function will be called whenever NFC is detected.
   * @param onError Any error that occurs will be returned to this function.
   * @param timeout The discovery timeout. When given, it must be greater than zero.
   */
  fun startEbtDiscovery(
    activity: AppCompatActivity,
    onNext: (List<DiscoveredEbt>) -> Unit,
    onNfcDetected: () -> Unit,
    onError: (Exception) -> Unit,
    timeout: Long?,
    onRestart: (() -> Unit)?
  ): Boolean {
    // A null timeout passes this check. Zero and negative values are rejected.
    if (timeout != null && timeout <= 0) {
      throw IllegalArgumentException("Timeout cannot be lower or equal to zero")
    }
    if (preflightData == null) {
      throw java.lang.IllegalStateException("You must retrieve preflight data before you can discover EBT devices.")
    }
    // Registering as an observer lets stop() run when the activity reaches ON_STOP. The weak
    // reference keeps the library from holding the activity alive.
    activity.lifecycle.addObserver(this)
    activityRef = WeakReference(activity)
    // NFC is enabled and the flag is set only when a reader is available. stopDiscovery disables
    // NFC only when this flag is set.
    if (isReaderAvailable()) {
      getEbtReader().enableNfc(activity)
      discovering = true
    }
    // Callbacks are launched in scope, so they run on the scope's context and not on the reader's
    // calling thread.
    getEbtReader().setNfcDetectedCallback {
      scope.launch { onNfcDetected() }
    }
    // When the reader asks for a restart, discovery is started again with the same arguments
    getEbtReader().setRestartCallback {
      scope.launch {
        onRestart?.invoke()
        isReaderBusy()
        startEbtDiscovery(activity, onNext, onNfcDetected, onError, timeout, onRestart)
      }
    }
    // A null protocol throws straight to the caller here, because this code does not run inside a
    // coroutine.
    val cardType = preflightData!!.protocol!!
    return getEbtReader().startDiscovery(cardType, timeout, onNext, onError)
  }

  fun updateEbt(
    discoveredEbt: DiscoveredEbt,
    onUpdateProgress: (UpdateState, Float) -> Unit,
    onError: (Exception) -> Unit,
    onEbtFound: (DeviceInfo) -> Unit
  ) {
    if (preflightData == null) {
      throw java.lang.IllegalStateException("You must retrieve preflight data before you can discover EBT devices.")
    }
    // runBlocking holds the calling thread until the email fetch returns. A null email throws to
    // the caller before any reader work or entry is recorded.
    val email = runBlocking { getApiClient().fetchEmail() } ?: throw java.lang.IllegalStateException("You need to set a valid email address in order to update the EBT.")

    val ld = labelData ?: throw java.lang.IllegalStateException("You must provide LabelData to the library before an EBT can be updated.")
    // The label string is split on dots and the second segment is decoded as URL-safe Base64, then
    // parsed into LabelData. For "a.b.c" that is "b". With fewer than two segments the index fails
    // here, before the coroutine starts, so the exception reaches the caller and not onError.
    val b64 = getJsonParser().gson.fromJson(String(Base64.decode(ld.split(".")[1],
      Base64.URL_SAFE), Charset.defaultCharset()), app.ebt.data.LabelData::class.java)

    isReaderBusy()

    var deviceInfo: DeviceInfo? = null

    scope.launch {
      try {
        onUpdateProgress(UpdateState.CONNECTING, 3f)

        val verify = withContext(dispatcher) {
          val cardType = preflightData!!.protocol!!
          getEbtReader().fetchVerifyInfo(cardType, discoveredEbt)
        }

        onUpdateProgress(UpdateState.UPDATING, 5f)
        val updateEbtResponse = withContext(dispatcher) {
          getRepository().updateDataForEmail(email, discoveredEbt.protocolDescription, ld, verify)
        }

        deviceInfo = updateEbtResponse.deviceInfo
        deviceInfo?.let { onEbtFound(it) }
        val updatedData = withContext(dispatcher) {
          getEbtReader().sendCommands(updateEbtResponse.commands, onUpdateProgress)
        }

        onUpdateProgress(UpdateState.VERIFYING, 80f)
        withContext(dispatcher) {
          // A null labelId in the update response throws inside the try, so it is reported through
          // onError and recorded as "error".
          getRepository().verifyEbtWithLabel(discoveredEbt.protocolDescription.deviceType,
            discoveredEbt.protocolDescription, updatedData, updateEbtResponse.labelId!!)
        }

        // The raw label string is the entry key. The entry is recorded before progress reaches
        // SUCCESS, unlike updateRegisterEbt, which records it after.
        putEntry(ld, b64, "success", deviceInfo)
        onUpdateProgress(UpdateState.SUCCESS, 100f)
      } catch (e: Exception) {
        putEntry(ld, b64, "error", deviceInfo)
        Logger2.d(e)
        onError(e)
      } finally {
        getEbtReader().release()
      }
    }
  }

  /**
   * Checks if the NFC is available or not on this device.
   *
   * @return True if NFC is available, false otherwise.
   */
  fun isReaderAvailable(): Boolean {
    return getEbtReader().isAvailable()
  }

  /**
   * Stops discovering EBTs.
   *
   * @return True if the discovery was stopped, false otherwise.
   */
  fun stopDiscovery(): Boolean {
    // Returns false when the activity has been collected or discovery was never enabled.
    activityRef?.get()?.let {
      if (!discovering) { return false }
      return getEbtReader().disableNfc(it)
    }
    return false
  }

  /**
   * Stops any reading and discovery when the observed activity is stopped.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun stop() {
    isReaderBusy()
    stopDiscovery()
  }

  /**
   * Checks if the NFC reader is ready to read an EBT.
   *
   * @return True if the reader is set up and able to be used, false otherwise.
   */
  fun isReaderReady(): Boolean {
    return getEbtReader().isReady()
  }

  /**
   * Stored in the companion, so it applies to every instance. It must be set before updateEbt is
   * called.
   */
  fun setLabelData(labelData: String) {
    Companion.labelData = labelData
  }

  private fun setPreflightData(e: PreflightData) {
    preflightData = e
  }

  /**
   * Fetches the preflight data, unless it was already fetched.
   *
   * @param onSuccess Called when the preflight data was successfully fetched and can be used.
   * @param onError Called when the preflight data couldn't be fetched.
   */
  fun preflight(onSuccess: () -> Unit, onError: (Exception) -> Unit) {
    // A successful fetch is cached for the process. A failure leaves the value null, so the next
    // call fetches again.
    if (preflightData == null) {
      scope.launch {
        try {
          val data = withContext(dispatcher) {
            getRepository().fetchPreflightData()
          }
          setPreflightData(data)
          onSuccess()
        } catch (e: Exception) {
          Logger2.d(e)
          onError(e)
        }
      }
    } else {
      // With cached data, onSuccess runs synchronously on the caller's thread.
      onSuccess()
    }
  }

  /**
   * This is the shared path for the token, image, register and verify variants. Only the
   * EbtRequest passed to the repository differs.
   */
  fun discoverWithRequest(
    activity: AppCompatActivity,
    onUpdateProgress: (UpdateState, Float) -> Unit,
    onNfcDetected: () -> Unit,
    onEbtFound: (DeviceInfo) -> Unit,
    onError: (Exception) -> Unit,
    timeout: Long?,
    ebtRequest: EbtRequest,
    onRestart: (() -> Unit)?
  ) {
    startEbtDiscovery(
      activity,
      onNext = {
        val ebt = it.firstOrNull()
        if (ebt != null) {
          updateRegisterEbt(ebt, onUpdateProgress, onError, onEbtFound, ebtRequest)
        }
      },
      onNfcDetected = onNfcDetected,
      onError = onError,
      timeout = timeout,
      onRestart = onRestart)
  }

  /**
   * Discover an EBT, read data off it, fetch update data from the API, write it to the ebt and
   * verify that everything was successful.
   *
   * @param activity The activity that will be receiving the NFC tag discovery event.
   * @param onUpdateProgress Is called whenever the progress of the update is changed. The [UpdateState]
   *                         represents the current stage.
   * @param onError Any error that occurs will be returned to this function.
   * @param timeout The discovery timeout. When given, it must be greater than zero.
   */
  fun discoverAndUpdate(
    activity: AppCompatActivity,
    onUpdateProgress: (UpdateState, Float) -> Unit,
    onNfcDetected: () -> Unit,
    onEbtFound: (DeviceInfo) -> Unit = EmptyEbtFoundCallback,
    onError: (Exception) -> Unit,
    timeout: Long? = null,
    onRestart: (() -> Unit)? = null
  ) {
    startEbtDiscovery(
      activity,
      onNext = {
        val ebt = it.firstOrNull()
        if (ebt != null) {
          updateEbt(ebt, onUpdateProgress, onError, onEbtFound)
        }
      },
      onNfcDetected = onNfcDetected,
      onError = onError,
      timeout = timeout,
      onRestart = onRestart)
  }

  /**
   * Discover an EBT card using an existing access token.
   *
   * @param accessToken The access token to use for the backend request.
   * @param activity The currently active [AppCompatActivity] used for NFC.
   * @param onUpdateProgress Callback for progress updates.
   * @param onError Callback for any errors.
   * @param timeout Optional timeout logic.
   */
  fun discoverEbtByToken(
    accessToken: String?,
    activity: AppCompatActivity,
    onUpdateProgress: (UpdateState, Float) -> Unit,
    onNfcDetected: () -> Unit,
    onEbtFound: (DeviceInfo) -> Unit,
    onError: (Exception) -> Unit,
    timeout: Long?,
    onRestart: (() -> Unit)?
  ) {
    discoverWithRequest(activity, onUpdateProgress, onNfcDetected, onEbtFound, onError, timeout,
      ebtRequest = TokenOnlyRequest(accessToken), onRestart)
  }

  /**
   * Discover an EBT card using an existing access token and a Base64 image string.
   *
   * Any error that occurs will call [onError].
   *
   * @param accessToken The access token to use for the backend request.
   * @param base64Image The Base64 encoded image string to use in our backend request.
   * @param activity The currently active [AppCompatActivity] used for NFC.
   * @param onUpdateProgress Callback for progress updates.
   * @param onNfcDetected Callback for if we discovered NFC.
   * @param onEbtFound Callback for if we even found an EBT card.
   * @param onError Callback for any errors.
   * @param timeout Optional timeout logic.
   */
  fun discoverEbtByImage(
    accessToken: String?,
    base64Image: String?,
    activity: AppCompatActivity,
    onUpdateProgress: (UpdateState, Float) -> Unit,
    onNfcDetected: () -> Unit,
    onEbtFound: (DeviceInfo) -> Unit,
    onError: (Exception) -> Unit,
    timeout: Long?,
    onRestart: (() -> Unit)?
  ) {
    discoverWithRequest(activity, onUpdateProgress, onNfcDetected, onEbtFound, onError, timeout,
      ebtRequest = ImageEbtRequest(accessToken, base64Image), onRestart)
  }

  /**
   * Perform a registration by first having NFC discovered then have this passed as part of an
   * update and verify call. This will require an access token.
   *
   * @param accessToken The access token to use for the backend request.
   * @param activity The currently active [AppCompatActivity] used for NFC.
   * @param onUpdateProgress Callback for progress updates.
   * @param onNfcDetected Callback for if we discovered NFC.
   * @param onEbtFound Callback for if we even found an EBT card.
   * @param onError Callback for any errors.
   * @param timeout Optional timeout logic.
   */
  fun registerEbtWithToken(
    accessToken: String?,
    activity: AppCompatActivity,
    onUpdateProgress: (UpdateState, Float) -> Unit,
    onNfcDetected: () -> Unit,
    onEbtFound: (DeviceInfo) -> Unit,
    onError: (Exception) -> Unit,
    timeout: Long?,
    onRestart: (() -> Unit)?
  ) {
    discoverWithRequest(activity, onUpdateProgress, onNfcDetected, onEbtFound, onError, timeout,
      ebtRequest = RegisterTokenRequest(accessToken), onRestart)
  }

  /**
   * Verify an EBT card using an existing access token.
   *
   * @param accessToken The access token to use for the backend request.
   * @param activity The currently active [AppCompatActivity] used for NFC.
   * @param onUpdateProgress Callback for progress updates.
   * @param onNfcDetected Callback for if we discovered NFC.
   * @param onEbtFound Callback for if we even found an EBT card.
   * @param onError Callback for any errors.
   * @param timeout Optional timeout logic.
   */
  fun verifyEbtWithToken(
    accessToken: String?,
    activity: AppCompatActivity,
    onUpdateProgress: (UpdateState, Float) -> Unit,
    onNfcDetected: () -> Unit,
    onEbtFound: (DeviceInfo) -> Unit,
    onError: (Exception) -> Unit,
    timeout: Long?,
    onRestart: (() -> Unit)?
  ) {
    discoverWithRequest(activity, onUpdateProgress, onNfcDetected, onEbtFound, onError, timeout,
      ebtRequest = VerifyTokenRequest(accessToken), onRestart)
  }

}
