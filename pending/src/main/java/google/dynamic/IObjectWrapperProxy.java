package google.dynamic;

import android.os.IBinder;

import lc.a_2;

public final class IObjectWrapperProxy extends a_2 implements IObjectWrapper {
    /**
     * Package-private, so outside this package instances come only from asInterface.
     */
    IObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
