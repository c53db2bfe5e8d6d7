/*
 * Receives the Boolean result of AppDataLoader.loadAppData during a language switch. On success,
 * it loads the current language's bundled app-data JSON, site params and labels into the request
 * store, dismisses the loading dialog and restarts the activity. On failure, it dismisses the
 * dialog, rolls the language back through LanguageManager and then runs the caller's failure
 * callback.
 */
package language;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestDispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;

import app.session2.SessionInfo;

final class LanguageSwitchCallback extends Lambda implements Function1 {
    final AppCompatActivity activity;
    final LoadingDialog loadingDialog;
    final Function0<Unit> failureCallback;

    LanguageSwitchCallback(AppCompatActivity activity, LoadingDialog loadingDialog, Function0<Unit> failureCallback) {
        super(1);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.failureCallback = failureCallback;
    }

    public final void onLoadResult(boolean isSuccess) {
        if (isSuccess) {
            // The asset path is built from the language in SessionInfo; for example, "FR" reads
            // www/custom/json/FR_appdata.json.
            String appDataJson = AppDataKt.readAssetJson(activity, "www/custom/json/" + SessionInfo.getUserAgent() + "_appdata.json");
            String siteParams;
            try {
                siteParams = AppDataKt.buildSiteParams(activity, AppDataKt.getLocalizedSiteParam(appDataJson));
            } catch (JSONException e) {
                // loadAppData built the same site params before it reported success.
                throw new IllegalStateException(e);
            }
            Intrinsics.checkNotNull(appDataJson);
            RequestDispatch.loadAppData(appDataJson, siteParams, AppDataKt.loadLabels(activity, SessionInfo.getUserAgent()), activity, SessionInfo.getUserAgent());
            loadingDialog.dismiss();
            // The restart comes after the dismiss, so the dialog is closed before the activity is
            // torn down.
            LanguageManager.forwardRestart(LanguageManager.INSTANCE, activity);
        } else {
            loadingDialog.dismiss();
            // The rollback runs before failureCallback, so the callback already sees the restored
            // language in preferences and SessionInfo.
            LanguageManager.forwardReset(LanguageManager.INSTANCE);
            failureCallback.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a non-null Boolean; any other value fails at the cast or the
        // unboxing.
        onLoadResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
