package service;

import androidx.fragment.app.Fragment;

import com.dalrotia.mdp.reduxAppStore.appcommon.parser.CustomButtonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.button.CustomButton;

import org.json.JSONArray;

import strings.RemoteConfig;

/**
 * The More page's menu: the configured custom buttons that the bottom bar leaves out (with more than
 * four, the bar shows the first three and More), in their order. Buttons with an image and a link ("url")
 * in their action data form the bottom row of icons, which opens it; the others the titled sections. While
 * started, the menu is read again for the fragment, as long as the fragment is alive.
 */
public final class MorePageService {
    private final WeakReference<? extends Fragment> fragmentRef;
    private Function1<? super List<CustomButton>, Unit> callback;
    private Function1<? super List<CustomButton>, Unit> stoppedCallback;

    public MorePageService(WeakReference<? extends Fragment> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    public final void fetchMenuItems(Function1<? super List<CustomButton>, Unit> callback) {
        this.callback = callback;
        RemoteConfig.fetchValue("customButtons", value -> {
            List<CustomButton> items = new ArrayList<>();
            try {
                List<CustomButton> buttons = CustomButtonParser.INSTANCE.parseCustomButtons(new JSONArray(String.valueOf(value)));
                if (buttons.size() > 4) items.addAll(buttons.subList(3, buttons.size()));
            } catch (org.json.JSONException e) {
                logging.Logger2.logError(e.toString());
            }
            if (fragmentRef.get() != null) callback.invoke(items);
            return Unit.INSTANCE;
        });
    }

    public final Pair<List<CustomButton>, List<CustomButton>> splitMenuItems(List<CustomButton> items) {
        List<CustomButton> sections = new ArrayList<>();
        List<CustomButton> bottomRow = new ArrayList<>();
        for (CustomButton item : items) {
            (item.getActionData() != null && item.getActionData().contains("\"image\"") && item.getActionData().contains("\"url\"") ? bottomRow : sections).add(item);
        }
        return new Pair<>(sections, bottomRow);
    }

    public final void start() {
        if (callback == null) callback = stoppedCallback;
        if (callback != null) fetchMenuItems(callback);
    }

    public final void stop() {
        if (callback != null) stoppedCallback = callback;
        callback = null;
    }
}
