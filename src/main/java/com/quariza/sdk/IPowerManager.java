/*
 * Exposes three argument-free power calls through Binder: shutting down, rebooting, and a
 * reset-restart. A Proxy sends only the interface token and a transaction code, and
 * Stub.onTransact checks the token, calls the matching method, then writes the no-exception header
 * the Proxy reads back. No call returns data, so a caller learns only whether an exception was
 * reported. When a code goes unhandled remotely, the Proxy hands the call to the single default
 * registered with setDefaultImpl.
 */
package com.quariza.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPowerManager extends IInterface {
   void shotdown() throws RemoteException;

   void reboot() throws RemoteException;

   void resetRestart() throws RemoteException;

   public abstract static class Stub extends Binder implements IPowerManager {
      private static final String DESCRIPTOR = "com.quariza.sdk.IPowerManager";
      /**
       * Codes 1 to 3 identify the three calls on the wire and must match between Proxy and
       * onTransact.
       */
      static final int TRANSACTION_shotdown = 1;
      static final int TRANSACTION_reboot = 2;
      static final int TRANSACTION_resetRestart = 3;

      public Stub() {
         // Attaching under DESCRIPTOR makes in-process asInterface calls return this object
         // unwrapped.
         this.attachInterface(this, DESCRIPTOR);
      }

      public static IPowerManager asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface finds nothing for a remote binder, so each call here creates a
            // new Proxy.
            return iin instanceof IPowerManager ? (IPowerManager) iin : new IPowerManager.Stub.Proxy(obj);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         // The request holds only the token, so enforceInterface is the whole read before the call
         // runs.
         case TRANSACTION_shotdown:
            data.enforceInterface(DESCRIPTOR);
            this.shotdown();
            // The header is written only after the method returns; an exception thrown by it skips
            // this line.
            reply.writeNoException();
            return true;
         case TRANSACTION_reboot:
            data.enforceInterface(DESCRIPTOR);
            this.reboot();
            reply.writeNoException();
            return true;
         case TRANSACTION_resetRestart:
            data.enforceInterface(DESCRIPTOR);
            this.resetRestart();
            reply.writeNoException();
            return true;
         case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
         default:
            // Binder answers its own codes and returns false for unknown ones, which the caller's
            // transact then reports.
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements IPowerManager {
         /**
          * Static and shared by every Proxy of this interface; Stub.setDefaultImpl writes it at
          * most once.
          */
         public static IPowerManager sDefaultImpl;
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return DESCRIPTOR;
         }

         public void shotdown() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               // Synchronous: the call waits for the far side to finish before the reply is
               // checked.
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_shotdown, _data, _reply, 0);
               // The default takes over only when the code went unhandled and a default is
               // registered.
               if (!_status && IPowerManager.Stub.getDefaultImpl() != null) {
                  IPowerManager.Stub.getDefaultImpl().shotdown();
                  return;
               }

               // Rethrows any exception the server reported; otherwise the call simply returns.
               _reply.readException();
            } finally {
               // Returns both pooled Parcels on every path; neither may be touched after this.
               _reply.recycle();
               _data.recycle();
            }

         }

         public void reboot() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_reboot, _data, _reply, 0);
               if (!_status && IPowerManager.Stub.getDefaultImpl() != null) {
                  IPowerManager.Stub.getDefaultImpl().reboot();
                  return;
               }

               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         public void resetRestart() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_resetRestart, _data, _reply, 0);
               if (!_status && IPowerManager.Stub.getDefaultImpl() != null) {
                  IPowerManager.Stub.getDefaultImpl().resetRestart();
                  return;
               }

               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }
      }

      public static boolean setDefaultImpl(IPowerManager impl) {
         // Once a default is set, any later call throws, even with a null impl; a null first
         // registration returns false.
         if(IPowerManager.Stub.Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
         } else if(impl != null) {
            IPowerManager.Stub.Proxy.sDefaultImpl = impl;
            return true;
         } else {
            return false;
         }
      }

      public static IPowerManager getDefaultImpl() {
         return IPowerManager.Stub.Proxy.sDefaultImpl;
      }
   }

   /**
    * All three power calls are empty, and asBinder returns null.
    */
   public static class Default implements IPowerManager {
      public Default() {
      }

      public void shotdown() throws RemoteException {
      }

      public void reboot() throws RemoteException {
      }

      public void resetRestart() throws RemoteException {
      }

      public IBinder asBinder() {
         return null;
      }
   }
}
