/*
 * Runs NFC operations on a tag through one BridaviaEbtLibrary session. preflight checks readiness
 * first. Four start methods then call the library's register, discover-by-token, discover-by-image
 * and verify operations, each with the same shape of callbacks. The callbacks push progress,
 * stage, tag detection, a drawable id chosen by device type, and errors into LiveData that the
 * screen observes. Every start resets the cancelled flag and the active LiveData, which together
 * decide which callbacks of the run still change the state.
 */
package app.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ErrorParameter
import app.device.DeviceType
import app.ebt.BridaviaEbtLibrary
import app.ebt.data.UpdateState
import app.boarding.LoadStatus
import app.boarding.UpdateStage
import app.util.StateEvent
import app.util.Signal
import app.util4.DeviceTypeResolver
import sdk.error.CodedSdkException
import app.res.Framework
import logging.Logger2
import kotlinx.coroutines.launch
import com.bridavia.ebtframework.R

class EbtViewModel() : ViewModel(){

    private val preflightState = MutableLiveData<StateEvent<LoadStatus>>()

    private val updateState = MutableLiveData<StateEvent<UpdateStage>>()

    private val resultCode = MutableLiveData<Int>()

    private val nfcAvailable = MutableLiveData<Boolean>()

    private val nfcPrompt = MutableLiveData<Signal?>()

    private val updateProgress = MutableLiveData<Float>()

    private val active = MutableLiveData(false)

    /**
     * Set by the first SUCCESS or the first error so that later callbacks of the same run are
     * dropped; every start method clears it.
     */
    private var cancelled = false

    // The user's access token and the image for the tag, from the framework's configuration.
    private var primaryKey: String? = Framework.currentInstance()?.accessToken

    /**
     * Both keys are read once, when the view model is built, so configuration set up later is not
     * seen. Without a current Framework instance they stay null and are passed to the library as
     * null.
     */
    private var secondaryKey: String? = Framework.currentInstance()?.image

    /**
     * Maps each device type to the drawable id posted through resultCode. getValue throws
     * NoSuchElementException for a type that is not one of these three keys, and that throw
     * happens inside the library's device-info callback.
     */
    private var errorCodes: MutableMap<DeviceType, Int> = mutableMapOf(
        DeviceType.RIMOWA to R.drawable.bridavia_ic_tag_rimowa,
        DeviceType.BRIDAVIA to R.drawable.bridavia_ic_tag,
        DeviceType.BRIDAVIA_FLEX to R.drawable.bridavia_ic_tag_flex)

    /**
     * One session serves preflight and every start method, so cancelUpdate stops this shared
     * session.
     */
    private var ebtSession: BridaviaEbtLibrary = BridaviaEbtLibrary()


    private fun postStatus() {
        // setValue is legal only on the main thread, so every start method, which calls this, must
        // run there.
        nfcAvailable.value = ebtSession.isReaderAvailable()
    }

    fun startUpdate(activity: AppCompatActivity) {
        cancelled = false
        // Setting false makes isActive true for the new run. The last argument, given after the
        // session timeout from SessionTimeoutKt, posts true, and callbacks after that are ignored
        // until the next start.
        active.value = false
        postStatus()
        // primaryKey is passed even when null. The register screen registers the tag (the first
        // commit called verifyEbtWithToken here and registerEbtWithToken nowhere).
        ebtSession.registerEbtWithToken(primaryKey,
            activity,
            { state: UpdateState, progress: Float ->
                if (cancelled || !isActive()) {
                    return@registerEbtWithToken
                }
                // The success itself is still posted below; only later callbacks of this run are
                // dropped.
                if (state == UpdateState.SUCCESS) {
                    cancelled = true
                }
                updateProgress.postValue(progress)
                updateState.postValue(StateEvent( UpdateStage.INSTANCE.toStage(state)))
            },
            {
                // Set with setValue, so NFC_DETECTED shows at once, while a stage posted earlier
                // with postValue and still pending can arrive after it.
                nfcPrompt.value = Signal()
                updateState.value = StateEvent( UpdateStage.NFC_DETECTED)
            },
            { info ->
                resultCode.postValue(
                    errorCodes.getValue(
                        DeviceTypeResolver.getDeviceType(
                            info
                        )
                    )
                )
            },
            { exception ->
                if (cancelled or !isActive()) {
                    return@registerEbtWithToken
                }
                // The first error closes the run; a null exception still posts ERROR but is not
                // logged.
                cancelled = true
                exception?.let { Logger2.e(it,"Update EBT failed") }
                // Posted like the progress updates, so it reaches observers after any of them still
                // waiting to be delivered.
                updateState.postValue(StateEvent( UpdateStage.ERROR))
            }, SessionTimeoutKt.getSessionTimeoutMillis(), { active.postValue(true) }
        );
    }


    fun startSecondaryUpdate(activity: AppCompatActivity) {
        cancelled = false
        active.value = false
        postStatus()
        // Passes both keys; the callbacks below follow startUpdate's, with the same guards and
        // LiveData.
        ebtSession.discoverEbtByImage(primaryKey,secondaryKey,
            activity,
            { state: UpdateState, progress: Float ->
                if (cancelled || !isActive()) {
                    return@discoverEbtByImage
                }
                if (state == UpdateState.SUCCESS) {
                    cancelled = true
                }
                updateProgress.postValue(progress)
                updateState.postValue(StateEvent( UpdateStage.INSTANCE.toStage(state)))
            },
            {
                nfcPrompt.value = Signal()
                updateState.value = StateEvent( UpdateStage.NFC_DETECTED)
            },
            { info ->
                resultCode.postValue(
                    errorCodes.getValue(
                        DeviceTypeResolver.getDeviceType(
                            info
                        )
                    )
                )
            },
            { error ->
                if (cancelled || !isActive()) {
                    return@discoverEbtByImage
                }
                cancelled = true
                error?.let { Logger2.e(it,"Update EBT failed") }
                updateState.postValue(StateEvent(UpdateStage.ERROR))
            }, SessionTimeoutKt.getSessionTimeoutMillis(), { active.postValue(true) }
        )
    }

    fun cancelUpdate(){
        // Only stops the session; the guards are left as they are, so a callback still delivered
        // afterwards is filtered as usual.
        ebtSession.stop()
    }

    fun getPreflightState(): LiveData<StateEvent<LoadStatus>> = preflightState

    fun getResultCode(): LiveData<Int> = resultCode

    fun getActiveState(): LiveData<Boolean> = active

    fun getNfcAvailable(): LiveData<Boolean> = nfcAvailable

    fun getUpdateProgress(): LiveData<Float> = updateProgress

    fun getUpdateState(): LiveData<StateEvent<UpdateStage>> = updateState

    fun isActive(): Boolean {
        // True while `active` is false. The last callback passed to the library posts true, and
        // the update callbacks return early until the next start resets it.
        return active.value == false
    }


    fun preflight() {
        // Loading is published synchronously, before the coroutine runs.
        preflightState.value = StateEvent( LoadStatus.Loading)

        viewModelScope.launch {
            try {


                // Failures reported by the library arrive in the error callback; the catch below
                // handles only an exception that escapes this call itself.
                ebtSession.preflight(
                    {
                        preflightState.value = StateEvent( LoadStatus.Success)
                    },
                    { error ->
                        val information = mutableMapOf<ErrorParameter, String>()
                        // Only a CodedSdkException adds entries; other errors log an empty map. A
                        // code of 401 is stored as the string "401" under RESPONSE_STATUS_CODE,
                        // and details is added only when non-null.
                        if (error is CodedSdkException) {
                            error.details?.let { information[ErrorParameter.RESPONSE_MESSAGE] = it }
                            error.code?.let { information[ErrorParameter.RESPONSE_STATUS_CODE] = it.toString() }
                        }
                        Logger2.e(error, "EBT preflight failed $information")
                        preflightState.value = StateEvent( LoadStatus.Error)
                    }
                )


            } catch (e: Exception) {
                preflightState.value = StateEvent( LoadStatus.Error)

            }
        }
    }

    fun startEbtUpdate(activity: AppCompatActivity) {
        cancelled = false
        active.value = false
        postStatus()
        // Same callback flow as startUpdate, through discoverEbtByToken with primaryKey alone.
        ebtSession.discoverEbtByToken(primaryKey,
            activity,
            { state: UpdateState, progress: Float ->
                if (cancelled || !isActive()) {
                    return@discoverEbtByToken
                }
                if (state == UpdateState.SUCCESS) {
                    cancelled = true
                }
                updateProgress.postValue(progress)
                updateState.postValue(StateEvent( UpdateStage.INSTANCE.toStage(state)))
            },
            {
                nfcPrompt.value = Signal()
                updateState.value = StateEvent( UpdateStage.NFC_DETECTED)
            },
            { info ->
                resultCode.postValue(
                    errorCodes.getValue(
                        DeviceTypeResolver.getDeviceType(
                            info
                        )
                    )
                )
            },
            { error ->
                if (cancelled || !isActive()) {
                    return@discoverEbtByToken
                }
                cancelled = true
                error?.let { Logger2.e(it,"Update EBT failed") }
                updateState.postValue(StateEvent( UpdateStage.ERROR))
            }, SessionTimeoutKt.getSessionTimeoutMillis(), { active.postValue(true) }
        )
    }

    fun startNfcUpdate(activity: AppCompatActivity) {
        cancelled = false
        active.value = false
        postStatus()
        // Same flow through verifyEbtWithToken. Unlike the other start methods, its device-info
        // callback skips a null info.
        ebtSession.verifyEbtWithToken(primaryKey,
            activity,
            { state: UpdateState, progress: Float ->
                if (cancelled || !isActive()) {
                    return@verifyEbtWithToken
                }
                if (state == UpdateState.SUCCESS) {
                    cancelled = true
                }
                updateProgress.postValue(progress)
                updateState.postValue(StateEvent( UpdateStage.INSTANCE.toStage(state)))
            },
            {
                nfcPrompt.value = Signal()
                updateState.value = StateEvent( UpdateStage.NFC_DETECTED)
            },
            { info ->
                if (info != null) {
                    // A null info posts nothing, so resultCode keeps whatever value an earlier run
                    // left.
                    resultCode.postValue(
                        errorCodes.getValue(
                            DeviceTypeResolver.getDeviceType(
                                info
                            )
                        )
                    )
                }
            },
            { error ->
                if (cancelled || !isActive()) {
                    return@verifyEbtWithToken
                }
                cancelled = true
                error?.let { Logger2.e(it,"Update EBT failed") }
                updateState.postValue(StateEvent(UpdateStage.ERROR))
            }, SessionTimeoutKt.getSessionTimeoutMillis(), { active.postValue(true) }
        )
    }
}
