package app.res;

import android.content.Context;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import app.ebt.repository.ApiClient;
import app.framework.FrameworkAccess;
import app.settings.ParameterUtils;
import config.EbtAction;
import config.EbtStatusMessage;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

/**
 * The bag-tag framework's configuration, set up once by the host (initialise): the user's access
 * token and image for the tag, the host's callbacks for the screens' moments (actionEvents), the
 * texts the screens show for each stage (textValues), and the back end's URL from the app config.
 */
public final class Framework {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /** The configured framework; null until initialise. */
    public static Framework instance;

    private final Map<EbtAction, Function0<Unit>> actionEvents;
    private final Map<EbtStatusMessage, Integer> textValues;
    private final String accessToken;
    private final String image;
    private final FrameworkAccess frameworkAccess = new FrameworkAccess();
    private Function0<Unit> moreBagsHandler;

    private Framework(String accessToken, String image, Map<EbtAction, Function0<Unit>> actionEvents) {
        this.accessToken = accessToken;
        this.image = image;
        this.actionEvents = actionEvents;
        Map<EbtStatusMessage, Integer> texts = new EnumMap<>(EbtStatusMessage.class);
        texts.put(EbtStatusMessage.DEVICE_FOUND, com.bridavia.ebtframework.R.string.bridavia_update_device_found);
        texts.put(EbtStatusMessage.CONNECTING, com.bridavia.ebtframework.R.string.bridavia_update_connecting);
        texts.put(EbtStatusMessage.UPDATING, com.bridavia.ebtframework.R.string.bridavia_update_updating);
        texts.put(EbtStatusMessage.VERIFYING, com.bridavia.ebtframework.R.string.bridavia_update_verifying);
        texts.put(EbtStatusMessage.SUCCESS, com.bridavia.ebtframework.R.string.bridavia_update_success);
        texts.put(EbtStatusMessage.ERROR, com.bridavia.ebtframework.R.string.bridavia_update_error);
        this.textValues = Collections.unmodifiableMap(texts);
    }

    /**
     * Sets up the framework for the signed-in user: the EBT back end is the app config's
     * EBT_API_URL (www/config.properties).
     */
    public static Framework initialise(Context context, String accessToken, String image,
            Map<EbtAction, Function0<Unit>> actionEvents) {
        String baseUrl = ParameterUtils.instance.loadProperties(context, "www/config.properties").getProperty("EBT_API_URL", "");
        return initialise(baseUrl, accessToken, image, actionEvents);
    }

    public static Framework initialise(String baseUrl, String accessToken, String image,
            Map<EbtAction, Function0<Unit>> actionEvents) {
        ApiClient.setBaseUrl(baseUrl);
        ApiClient.setAccessToken(accessToken);
        instance = new Framework(accessToken, image, actionEvents);
        return instance;
    }

    public static final Framework currentInstance() {
        return instance;
    }

    public static Framework getInstance() {
        return Companion.getInstance();
    }

    public Map<EbtAction, Function0<Unit>> getActionEvents() {
        return actionEvents;
    }

    public Map<EbtStatusMessage, Integer> getTextValues() {
        return textValues;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getImage() {
        return image;
    }

    public FrameworkAccess getFrameworkAccess() {
        return frameworkAccess;
    }

    /** Fires the host's callback for a screen moment, if the host set one. */
    public void onAction(EbtAction action) {
        Function0<Unit> callback = actionEvents.get(action);
        if (callback != null) {
            callback.invoke();
        }
    }

    /** The check-in host's "check in more bags": set by the host activity of the check-in flow. */
    public void setMoreBagsHandler(Function0<Unit> handler) {
        moreBagsHandler = handler;
    }

    public void checkInMoreBags() {
        if (moreBagsHandler != null) {
            moreBagsHandler.invoke();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws until the framework is initialised.
         */
        public final Framework getInstance() {
            Framework framework = Framework.currentInstance();
            if (framework != null) {
                return framework;
            }
            throw new IllegalStateException("Framework must first be initialised before you can get the instance.");
        }
    }
}
