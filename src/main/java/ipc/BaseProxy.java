/*
 * Base for client-side binder proxies. A subclass gets a parcel from obtainRequestParcel, writes
 * its arguments, then sends it with transactAndRead for a call that waits or transactOneway for
 * one that does not. Both send methods recycle the request, so the caller must not touch it
 * afterwards.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   protected BaseProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   protected final Parcel obtainRequestParcel() {
      Parcel request = Parcel.obtain();
      // The token lets the receiving stub's enforceInterface reject calls meant for another
      // interface.
      request.writeInterfaceToken(this.descriptor);
      return request;
   }

   protected final void transactAndRead(int code, Parcel request) throws RemoteException {
      Parcel reply = Parcel.obtain();
      try {
         this.binder.transact(code, request, reply, 0);
         // Rethrows any exception the remote side wrote into the reply.
         reply.readException();
      } finally {
         // The finally releases both parcels even when transact throws.
         request.recycle();
         reply.recycle();
      }

   }

   protected final void transactOneway(int code, Parcel request) {
      try {
         try {
            // Flag 1 is FLAG_ONEWAY, so no reply parcel is needed and the call returns without
            // waiting.
            this.binder.transact(code, request, (Parcel) null, 1);
         } finally {
            request.recycle();
         }
      } catch (Throwable thrown) {
         // A checked RemoteException leaves this undeclared method unchecked.
         throw sneakyThrow(thrown);
      }

   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
