/*
 * Base for server-side binder stubs: it registers itself under a descriptor and routes each
 * incoming transaction to dispatchTransaction.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface {
   protected BaseStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above LAST_CALL_TRANSACTION (0x00FFFFFF) are system transactions, handled by Binder
      // first, and only unhandled ones fall through.
      if(code > 16777215) {
         if(super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // App codes must carry this interface's token; a mismatch makes enforceInterface throw
         // SecurityException.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.dispatchTransaction(code, data, reply, flags);
   }

   /**
    * Subclasses must override this; the base version throws NullPointerException.
    */
   protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      throw null;
   }
}
