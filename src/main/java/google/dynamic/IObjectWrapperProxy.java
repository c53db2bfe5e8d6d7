/*
 * Proxy for a remote IObjectWrapper binder, created with the same descriptor string that the stub
 * checks.
 */
package google.dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class IObjectWrapperProxy extends zza implements IObjectWrapper {
    IObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
