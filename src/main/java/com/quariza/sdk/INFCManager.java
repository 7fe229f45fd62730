/*
 * Sends one boolean switch call across processes over Binder. Stub receives it on the server side,
 * Proxy sends it from a client, and Default does nothing.
 */
package com.quariza.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INFCManager extends IInterface {
   void onNFCswitch(boolean isOpen) throws RemoteException;

   public abstract static class Stub extends Binder implements INFCManager {
      private static final String DESCRIPTOR = "com.quariza.sdk.INFCManager";
      /**
       * The only call code; Proxy and onTransact must both use 1.
       */
      static final int TRANSACTION_onNFCswitch = 1;

      public Stub() {
         // Makes asInterface return this object to same-process callers instead of a Proxy.
         this.attachInterface(this, DESCRIPTOR);
      }

      public static INFCManager asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INFCManager ? (INFCManager) iin : new INFCManager.Stub.Proxy(obj);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case TRANSACTION_onNFCswitch:
            data.enforceInterface(DESCRIPTOR);
            // The Proxy sends the flag as 1 or 0; any nonzero int becomes true.
            boolean _arg0 = 0 != data.readInt();
            this.onNFCswitch(_arg0);
            reply.writeNoException();
            return true;
         // Answers descriptor queries directly, with no token check.
         case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements INFCManager {
         /**
          * One static fallback shared by every Proxy, set through Stub.setDefaultImpl.
          */
         public static INFCManager sDefaultImpl;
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

         public void onNFCswitch(boolean isOpen) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeInt(isOpen?1:0);
               // Blocks until the far side replies; false means the code went unhandled there.
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_onNFCswitch, _data, _reply, 0);
               // The default runs only when the call went unhandled and a default exists;
               // otherwise any exception from the far side is rethrown below.
               if (!_status && INFCManager.Stub.getDefaultImpl() != null) {
                  INFCManager.Stub.getDefaultImpl().onNFCswitch(isOpen);
                  return;
               }

               _reply.readException();
            } finally {
               // Returns both pooled Parcels on every path, including the early return.
               _reply.recycle();
               _data.recycle();
            }

         }
      }

      public static boolean setDefaultImpl(INFCManager impl) {
         // Throws on any second call; a null impl first time returns false and sets nothing.
         if(INFCManager.Stub.Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
         } else if(impl != null) {
            INFCManager.Stub.Proxy.sDefaultImpl = impl;
            return true;
         } else {
            return false;
         }
      }

      public static INFCManager getDefaultImpl() {
         return INFCManager.Stub.Proxy.sDefaultImpl;
      }
   }

   /**
    * Does nothing when switched, and returns a null binder.
    */
   public static class Default implements INFCManager {
      public Default() {
      }

      public void onNFCswitch(boolean isOpen) throws RemoteException {
      }

      public IBinder asBinder() {
         return null;
      }
   }
}
