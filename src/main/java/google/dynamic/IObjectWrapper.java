/*
 * Binder interface for the "com.google.android.gms.dynamic.IObjectWrapper" descriptor. asInterface
 * returns null for a null binder. It returns the local object when the binder's local interface
 * already implements IObjectWrapper, and otherwise wraps the binder in an IObjectWrapperProxy.
 */
package google.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public interface IObjectWrapper extends IInterface {
    abstract class IObjectWrapperStub extends zzb implements IObjectWrapper {
        public static IObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) queryLocalInterface;
            }
            return new IObjectWrapperProxy(iBinder);
        }

        public IObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
