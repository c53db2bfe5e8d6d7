/*
 * Lazily loads the small and large icon resource ids from the "ADOBE_MOBILE_APP_STATE" named
 * collection and keeps them in static fields that every caller shares. A getter reads the store
 * only while its cached value is still -1. If the key is absent or the collection is null, the
 * value stays -1 and the store is read again on the next call.
 */
package app.resources4;

import com.adobe.marketing.mobile.services.NamedCollection;
import com.adobe.marketing.mobile.services.ServiceProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the small and large icon resource ids from the app state store once and caches them.
 */
public final class AppIconIds {

    public static final AppIconIds instance = new AppIconIds();

    /**
     * -1 means not loaded yet, and it is also the default that getInt returns for a missing key.
     * Volatile lets a value written by one thread be seen by the others.
     */
    private static volatile int smallIconResourceId = -1;

    private static volatile int largeIconResourceId = -1;

    private AppIconIds() {}

    public final int getLargeIconResourceId() {
        if (largeIconResourceId == -1) {
            ServiceProvider provider = ServiceProvider.getInstance();
            Intrinsics.checkNotNullExpressionValue(provider, "ServiceProvider.getInstance()");
            NamedCollection state = provider.getDataStoreService().getNamedCollection("ADOBE_MOBILE_APP_STATE");
            // With a null collection the cache is left at -1 and that -1 is returned.
            if (state != null) {
                largeIconResourceId = state.getInt("LARGE_ICON_RESOURCE_ID", -1);
            }
        }
        return largeIconResourceId;
    }

    public final int getSmallIconResourceId() {
        if (smallIconResourceId == -1) {
            ServiceProvider provider = ServiceProvider.getInstance();
            Intrinsics.checkNotNullExpressionValue(provider, "ServiceProvider.getInstance()");
            NamedCollection state = provider.getDataStoreService().getNamedCollection("ADOBE_MOBILE_APP_STATE");
            if (state != null) {
                smallIconResourceId = state.getInt("SMALL_ICON_RESOURCE_ID", -1);
            }
        }
        return smallIconResourceId;
    }
}
