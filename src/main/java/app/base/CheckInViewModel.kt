/*
 * Drives a check-in screen in three steps. loadBag fetches the eligible bags and a dangerous-goods
 * URL from CheckInService. checkIn gets a token for the stored bag, decodes its middle
 * dot-separated segment as JSON label data and runs the library preflight. startUpdate then writes
 * to the tag through the shared BridaviaEbtLibrary session. checkIn sends whatever setBag last
 * stored, null if it was never called. Results reach the UI only through LiveData, and the
 * cancelled flag and the active LiveData decide which library callbacks may still change the
 * update state.
 */
package app.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.util.Base64
import app.checkin.CheckInService
import app.ebt.BridaviaEbtLibrary
import app.ebt.data.LabelData
import app.ebt.data.UpdateState
import app.boarding.Bag
import app.boarding.LoadStatus
import app.boarding.UpdateStage
import app.boarding.UiState
import app.util.StateEvent
import app.util.Signal
import app.json.JsonHolder
import app.res.Framework
import logging.Logger2
import kotlinx.coroutines.launch
import java.nio.charset.Charset

class CheckInViewModel(): ViewModel() {
    private val checkInToken = MutableLiveData<String>()
    private val navigationEvent = MutableLiveData<Signal>()
    private val closeEvent = MutableLiveData<Signal>()
    private val dismissEvent = MutableLiveData<Signal>()
    private val bagState = MutableLiveData<UiState>()
    private val checkInState = MutableLiveData<StateEvent<LoadStatus>>()
    private val bagDetails = MutableLiveData<LabelData>()
    private val updateState = MutableLiveData<StateEvent<UpdateStage>>()
    private val refreshEvent = MutableLiveData<StateEvent<Signal>>()
    private val loadingFlag = MutableLiveData<Boolean>()
    private val pendingNavigation = MutableLiveData<Signal>()
    private val updateProgress = MutableLiveData<Float>()
    /**
     * Starts false, so isActive reports true even before any update; each startUpdate sets it back
     * to false, and the library's last callback sets it to true.
     */
    private val active = MutableLiveData(false)
    private val sessionId = MutableLiveData<String>()

    private var bag: Bag? = null
    /**
     * Set by the first SUCCESS state or the first error of a run, so later progress and error
     * callbacks of that run are dropped; startUpdate clears it.
     */
    private var cancelled = false

    private var session: BridaviaEbtLibrary = BridaviaEbtLibrary()

    private var jsonParser = JsonHolder()

    private val checkInService: CheckInService? = CheckInService()


    fun setBag(bag: Bag) {
        this.bag = bag
    }

    fun getCloseEvent(): LiveData<Signal> {
        return closeEvent
    }

    fun getActive(): LiveData<Boolean> {
        return active
    }

    fun isLoading(): LiveData<Boolean> {
        return loadingFlag
    }

    fun getRefreshEvent(): LiveData<StateEvent<Signal>> {
        return refreshEvent
    }

    /** "Check in more bags": the flow goes back to the list of boarding passes, loaded anew. */
    fun refresh() {
        refreshEvent.value = StateEvent(Signal())
    }

    fun getDismissEvent(): LiveData<Signal> {
        return dismissEvent
    }

    fun getUpdateProgress(): LiveData<Float> {
        return updateProgress
    }

    fun getUpdateState(): LiveData<StateEvent<UpdateStage>> {
        return updateState
    }

    fun isActive(): Boolean {
        // True only while `active` is false. The library's final callback posts true, and
        // updates are ignored until the next startUpdate resets it.
        return active.getValue() == false
    }

    private fun postStatus() {
        // isLoading receives whether the library reports a reader. The NFC-detected callback later
        // posts false.
        loadingFlag.setValue(session.isReaderAvailable())
    }

    fun startUpdate(activity: AppCompatActivity) {
        // Both guards are reset before the library is called, so this run's callbacks pass until a
        // success, an error or the final callback closes them.
        cancelled = false
        active.value = false
        postStatus()
        session.discoverAndUpdate(activity,
            { state: UpdateState, progress: Float ->
                if (cancelled || !isActive()) {
                    return@discoverAndUpdate
                }
                // A SUCCESS still posts its own progress and stage below; only callbacks after it
                // are ignored.
                if (state == UpdateState.SUCCESS) {
                    cancelled = true
                }
                updateProgress.postValue(progress)


                updateState.postValue(StateEvent( UpdateStage.INSTANCE.toStage(state)))
            }, {
                // Runs when the library reports a detected tag. The two setValue calls below are
                // legal only on the main thread and deliver at once, so a stage posted earlier
                // with postValue and not yet delivered can still arrive after NFC_DETECTED.
                loadingFlag.postValue(false)
                pendingNavigation.value = Signal()
                updateState.value =
                    StateEvent( UpdateStage.NFC_DETECTED)
            }, { },
            { throwable ->
                if (cancelled || !isActive()) {
                    return@discoverAndUpdate
                }
                // Only the first error of a run is reported; a null throwable still yields ERROR,
                // but nothing is logged.
                cancelled = true
                throwable?.let { Logger2.e(it,"Update EBT failed") }
                updateState.postValue(
                    StateEvent( UpdateStage.ERROR))
            }, SessionTimeoutKt.getSessionTimeoutMillis(), { active.postValue(true) })
    }


    fun cancelUpdate() {
        // Only stops the library session; cancelled and active are left unchanged, so any callback
        // still delivered goes through the same guards.
        session.stop()
    }


    fun checkIn() {
        // Loading is published synchronously before the coroutine starts, so observers see it even
        // when the request fails at once.
        checkInState.value = StateEvent( LoadStatus.Loading)

        viewModelScope.launch {
            try {
                // Any failure in this block ends in the catch and sets Error. That covers the
                // request, a token without a second segment, bad Base64 and bad JSON.
                val token = checkInService!!.getCheckInToken(bag)

                // The raw token is handed to the library before decoding, so it stays set even
                // when the decoding below fails.
                session.setLabelData(token)
                // For a token "h.p.s", parts[1] is "p". A token with no dot yields one element,
                // and parts[1] then throws. Decoding uses URL_SAFE, the Base64 alphabet with - and
                // _ in place of + and /.
                val parts = token.split(".").toTypedArray()
                val json = String(
                    Base64.decode(
                        parts[1],
                        Base64.URL_SAFE
                    ), Charset.defaultCharset()
                )

                // Label details are published before preflight runs, so they can be shown even if
                // preflight then reports Error.
                bagDetails.value = jsonParser.getGson().fromJson(
                    json,
                    LabelData::class.java
                )
                // The tag update that follows needs the back end's protocol data.
                session.preflight({ checkInState.value = StateEvent( LoadStatus.Success) },
                    { checkInState.value = StateEvent( LoadStatus.Error) })
            } catch (e: Exception) {
                checkInState.setValue(
                    StateEvent( LoadStatus.Error)
                )

            }
        }
    }

    fun loadBag() {
        // Empty is set only on the first load; later calls keep the current list visible while the
        // new one is fetched.
        if (bagState.getValue() == null) {
            bagState.setValue(UiState.Empty.INSTANCE)
        }

        viewModelScope.launch {
            try {
                // If getEligibleBags fails, bagState keeps its previous value and the URL is not
                // fetched. If only the URL fails, the new bags stay published. Either failure is
                // only logged.
                bagState.value = checkInService!!.getEligibleBags()
                // sessionId holds the dangerous-goods URL and is what getDangerousGoodsUrl
                // exposes.
                sessionId.value = checkInService.getDangerousGoodsUrl()
            } catch (e: Exception) {
                Logger2.e(e, "Loading the bags failed")
            }
        }
    }

    fun getNavigationEvent(): LiveData<Signal> {
        return navigationEvent
    }

    fun getCheckInState(): LiveData<StateEvent<LoadStatus>> {
        return checkInState
    }

    fun getDangerousGoodsUrl(): LiveData<String> {
        return sessionId
    }

    fun getBagDetails(): LiveData<LabelData> {
        return bagDetails
    }

    fun getBagState(): LiveData<UiState> {
        return bagState
    }

    fun getCheckInToken(): LiveData<String> {
        return checkInToken
    }


}
