package app.service;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.FeatureType;
import app.eventbus.EventBus;
import app.events4.NavigationData;

import checkin.CheckInObject;

import com.dalrotia.mdp.reduxAppStore.appcommon.request.CheckInUrlBuilder;

import java.lang.ref.WeakReference;

/**
 * The check-in screen's session (CheckinFragment makes one each time its view is set up): while it
 * is resumed, a check-in form opens the airline's web check-in for what the traveller typed. A
 * paused or released session opens nothing (until it resumes), so a form of a screen that is gone
 * sends no request.
 */
public final class CheckinService {
    private static CheckinService current;
    private boolean resumed;

    public CheckinService() {
        current = this;
    }

    public void resume() {
        current = this;
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void release() {
        resumed = false;
        if (current == this) {
            current = null;
        }
    }

    /**
     * Opens the native check-in web page (checkinWebUrl with the checkinReqParam fields) for the
     * form's data; false when no check-in screen is resumed.
     */
    public static boolean openCheckin(AppCompatActivity activity, CheckInObject checkInObject, String title) {
        CheckinService service = current;
        if (service == null || !service.resumed) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("WV_TITLE", title);
        bundle.putString("WV_REQ_URL", CheckInUrlBuilder.buildCheckinWebUrl(checkInObject, "type_native_checkin"));
        bundle.putString("WV_TYPE", "SSCI");
        bundle.putString("WV_SOURCE", FeatureType.CHECK_IN.getCode());
        EventBus.getDispatcher().dispatch(new NavigationData("CHECKIN_FRAGMENT", "WEB_VIEW", new WeakReference<>(activity), bundle));
        return true;
    }
}
