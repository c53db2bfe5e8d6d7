/*
 * Exposes the preferences store of the application-wide component. The store is looked up once, at
 * construction, from the component instance for the given application.
 */
package settings.di;

import android.app.Application;

import preferences.PreferencesStore;

import app.component.AppComponent;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsHolder {
    public final PreferencesStore settings;

    public SettingsHolder(Application application) {
        Intrinsics.checkNotNullParameter(application, "applicationContext");
        this.settings = AppComponent.Companion.getInstance(application).getPreferencesStore();
    }
}
