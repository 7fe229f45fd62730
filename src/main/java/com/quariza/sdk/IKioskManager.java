/*
 * Defines a cross-process Binder contract for three kiosk calls: setting a lock mode with a
 * password and flag, switching lock-task mode for a package, and listing running app processes. A
 * server subclasses Stub and implements the calls. A client hands its IBinder to Stub.asInterface
 * and gets back either that same local object or a Proxy. The Proxy writes each call's arguments
 * into a Parcel under a transaction code, and Stub.onTransact reads them back in the same order
 * before calling the implementation. A process-wide default registered through setDefaultImpl
 * takes over when a transaction goes unhandled.
 */
package com.quariza.sdk;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IKioskManager extends IInterface {
   void setLockMode(String lockModeType, String password, boolean isValid) throws RemoteException;

   void setLockTaskMode(String packageName, boolean isLock) throws RemoteException;

   List<RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException;

   public abstract static class Stub extends Binder implements IKioskManager {
      /**
       * Written as the first token of every request and checked by enforceInterface on arrival, so
       * both sides must carry the same string or the call is rejected.
       */
      private static final String DESCRIPTOR = "com.quariza.sdk.IKioskManager";
      /**
       * These codes are each method's identity on the wire; Proxy and onTransact must agree, so
       * renumbering one side alone routes calls to the wrong method.
       */
      static final int TRANSACTION_setLockMode = 1;
      static final int TRANSACTION_setLockTaskMode = 2;
      static final int TRANSACTION_getRunningAppProcesses = 3;

      public Stub() {
         // Registering under DESCRIPTOR lets queryLocalInterface find this object, so same-process
         // callers skip parceling entirely.
         this.attachInterface(this, DESCRIPTOR);
      }

      public static IKioskManager asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A remote binder has no local interface, so it is wrapped in a fresh Proxy on each
            // call.
            return iin instanceof IKioskManager ? (IKioskManager) iin : new IKioskManager.Stub.Proxy(obj);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case TRANSACTION_setLockMode: {
            data.enforceInterface(DESCRIPTOR);
            String _arg0 = data.readString();
            String _arg1 = data.readString();
            // Booleans travel as ints: the Proxy writes 1 or 0, and any nonzero value reads as
            // true.
            boolean _arg2 = 0 != data.readInt();
            this.setLockMode(_arg0, _arg1, _arg2);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_setLockTaskMode: {
            data.enforceInterface(DESCRIPTOR);
            String _arg0 = data.readString();
            boolean _arg1 = 0 != data.readInt();
            this.setLockTaskMode(_arg0, _arg1);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_getRunningAppProcesses: {
            data.enforceInterface(DESCRIPTOR);
            List<RunningAppProcessInfo> _result = this.getRunningAppProcesses();
            reply.writeNoException();
            // The Proxy calls readException before it reads the list, so the no-exception header
            // must come first; a null list reads back as null.
            reply.writeTypedList(_result);
            return true;
         }
         case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
         }
         default:
            // Binder returns false for codes it does not know, and that false is what a caller's
            // transact sees.
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements IKioskManager {
         /**
          * Static, so one fallback is shared by every Proxy of this interface.
          */
         public static IKioskManager sDefaultImpl;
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

         public void setLockMode(String lockModeType, String password, boolean isValid) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeString(lockModeType);
               _data.writeString(password);
               _data.writeInt(isValid?1:0);
               // Flags 0 makes a blocking two-way call; transact returns false only when the far
               // side did not handle the code, the one case where the default implementation is
               // used.
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_setLockMode, _data, _reply, 0);
               if (!_status && IKioskManager.Stub.getDefaultImpl() != null) {
                  IKioskManager.Stub.getDefaultImpl().setLockMode(lockModeType, password, isValid);
                  return;
               }

               _reply.readException();
            } finally {
               // Runs on every exit, including the early return and thrown exceptions, so both
               // pooled Parcels are returned; neither may be used afterwards.
               _reply.recycle();
               _data.recycle();
            }

         }

         public void setLockTaskMode(String packageName, boolean isLock) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeString(packageName);
               _data.writeInt(isLock?1:0);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_setLockTaskMode, _data, _reply, 0);
               if (!_status && IKioskManager.Stub.getDefaultImpl() != null) {
                  IKioskManager.Stub.getDefaultImpl().setLockTaskMode(packageName, isLock);
                  return;
               }

               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         public List<RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            List<RunningAppProcessInfo> _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_getRunningAppProcesses, _data, _reply, 0);
               // The usual fallback rule, inverted: the reply is read when the call was handled or
               // when no default exists.
               if (_status || IKioskManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.createTypedArrayList(RunningAppProcessInfo.CREATOR);
                  return _result;
               }

               _result = IKioskManager.Stub.getDefaultImpl().getRunningAppProcesses();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }
      }

      public static boolean setDefaultImpl(IKioskManager impl) {
         // A second registration throws even when impl is null; a null impl on the first call
         // returns false and leaves the fallback unset.
         if(IKioskManager.Stub.Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
         } else if(impl != null) {
            IKioskManager.Stub.Proxy.sDefaultImpl = impl;
            return true;
         } else {
            return false;
         }
      }

      public static IKioskManager getDefaultImpl() {
         return IKioskManager.Stub.Proxy.sDefaultImpl;
      }
   }

   /**
    * The void calls do nothing, and the list and the binder come back null.
    */
   public static class Default implements IKioskManager {
      public Default() {
      }

      public void setLockMode(String lockModeType, String password, boolean isValid) throws RemoteException {
      }

      public void setLockTaskMode(String packageName, boolean isLock) throws RemoteException {
      }

      public List<RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException {
         return null;
      }

      public IBinder asBinder() {
         return null;
      }
   }
}
