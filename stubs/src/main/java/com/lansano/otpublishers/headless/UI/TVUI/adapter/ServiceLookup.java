// Stand-in for the consent SDK core's getSystemService wrapper (outside code no registry serves);
// the leading name arguments are the null-check labels of the original.
package com.lansano.otpublishers.headless.UI.TVUI.adapter;

import android.content.Context;

public final class ServiceLookup {
    private ServiceLookup() {
    }

    public static Object lookup(Context context, String contextName, Context serviceContext, String serviceContextName, String service) {
        return serviceContext.getSystemService(service);
    }

    /** The service; castMessage is the message of the cast failure the caller expects. */
    public static Object getSystemService(Context context, String contextName, String service, String castMessage) {
        Object value = context.getSystemService(service);
        if (value == null) throw new NullPointerException(castMessage);
        return value;
    }
}
