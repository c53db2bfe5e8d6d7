// Stand-in for the Adobe Mobile SDK's service registry (com.adobe.marketing.mobile:core, served by
// no registry): its data store keeps each named collection in the application's SharedPreferences.
package com.adobe.marketing.mobile.services;

import android.app.Application;
import android.content.Context;

import com.adobe.marketing.mobile.MobileCore;

public final class ServiceProvider {
    private static final ServiceProvider INSTANCE = new ServiceProvider();

    private ServiceProvider() {
    }

    public static ServiceProvider getInstance() { return INSTANCE; }

    /** Collections are null until MobileCore has the application. */
    public DataStoring getDataStoreService() {
        return name -> {
            Application app = MobileCore.getApplication();
            return app == null ? null : app.getSharedPreferences(name, Context.MODE_PRIVATE)::getInt;
        };
    }
}
