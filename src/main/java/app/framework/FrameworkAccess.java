package app.framework;

import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import app.ebt.EbtLibrary;
import com.bridavia.ebtframework.di.Injector;
import com.bridavia.ebtframework.di.ServiceLocator;
import config.EbtAction;
import config.EbtStatusMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the framework's screens reach through the configured framework: the EBT library, the
 * view-model factory, the host's callbacks and the stage texts, and the reset of the check-in
 * state when a flow ends.
 */
public final class FrameworkAccess {
    public static final Companion Companion = new Companion(null);

    /** The configured framework's access; null until Framework.initialise. */
    public static FrameworkAccess instance;

    FrameworkAccess(DefaultConstructorMarker marker) {
    }

    public FrameworkAccess() {
        instance = this;
    }

    /**
     * Throws IllegalStateException when no Framework instance is available.
     */
    public static final Framework getFramework() {
        return Framework.factory.getInstance();
    }

    public static FrameworkAccess get() {
        return Companion.getInstance();
    }

    public static FrameworkAccess getInstance() {
        return Companion.getInstance();
    }

    public EbtLibrary getBridaviaEbtLibrary() {
        return ServiceLocator.getInstance().getBridaviaEbtLibrary();
    }

    public EbtLibrary getEbtLibrary() {
        return getBridaviaEbtLibrary();
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return Injector.provideViewModelFactory();
    }

    public Map<EbtAction, Function0<Unit>> getEbtStatusCallbacks() {
        return app.res.Framework.getInstance().getActionEvents();
    }

    public Strings getStrings() {
        return new Strings(app.res.Framework.getInstance().getTextValues());
    }

    /** Forgets the check-in flow's state (bag, token, label), so a new flow starts clean. */
    public void clearState() {
        ServiceLocator.getInstance().clearCheckInViewModel();
    }

    /** The texts the screens show, by stage. */
    public static final class Strings {
        private final Map<EbtStatusMessage, Integer> ebtIds;

        Strings(Map<EbtStatusMessage, Integer> ebtIds) {
            this.ebtIds = ebtIds;
        }

        public Map<EbtStatusMessage, Integer> getEbtIds() {
            return ebtIds;
        }
    }

    public static final class Companion {
        private Companion(DefaultConstructorMarker marker) {
        }

        public FrameworkAccess getInstance() {
            return app.res.Framework.getInstance().getFrameworkAccess();
        }
    }
}
