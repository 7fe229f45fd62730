/*
 * Carries four configuration calls across processes over Binder: importing from a path, exporting
 * to a path with a list of strings, resetting, and fetching a string value chosen by an int and a
 * string. Each call returns a value, so the server writes its result into the reply after the
 * no-exception header, and the client reads the header first and the value second.
 * Stub.asInterface chooses between the local Stub object and a Proxy wrapping a remote binder.
 * Proxy.sDefaultImpl, set at most once through setDefaultImpl, answers any call the remote side
 * leaves unhandled, and Default returns false or null for everything.
 */
package com.quariza.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IMeWedgeSync extends IInterface {
   boolean importMeWedgeConfig(String path) throws RemoteException;

   boolean exortMeWedgeConfig(String path, List<String> list) throws RemoteException;

   boolean resetMeWedge() throws RemoteException;

   String getAppVal(int what, String platte) throws RemoteException;

   public abstract static class Stub extends Binder implements IMeWedgeSync {
      /**
       * The Proxy writes this token first on every call, and enforceInterface rejects requests
       * that carry a different one.
       */
      private static final String DESCRIPTOR = "com.quariza.sdk.IMeWedgeSync";
      /**
       * Codes 1 to 4 must match on both sides; the Proxy sends them and onTransact switches on
       * them.
       */
      static final int TRANSACTION_importMeWedgeConfig = 1;
      static final int TRANSACTION_exortMeWedgeConfig = 2;
      static final int TRANSACTION_resetMeWedge = 3;
      static final int TRANSACTION_getAppVal = 4;

      public Stub() {
         // Lets queryLocalInterface return this object, so in-process callers call it directly.
         this.attachInterface(this, DESCRIPTOR);
      }

      public static IMeWedgeSync asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Any other binder, including a null local lookup from a remote object, gets a new
            // Proxy.
            return iin instanceof IMeWedgeSync ? (IMeWedgeSync) iin : new IMeWedgeSync.Stub.Proxy(obj);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case TRANSACTION_importMeWedgeConfig: {
            data.enforceInterface(DESCRIPTOR);
            String _arg0 = data.readString();
            boolean _result = this.importMeWedgeConfig(_arg0);
            reply.writeNoException();
            // The boolean result is sent as 1 or 0 after the exception header, matching the
            // Proxy's readException then readInt.
            reply.writeInt(_result?1:0);
            return true;
         }
         case TRANSACTION_exortMeWedgeConfig: {
            data.enforceInterface(DESCRIPTOR);
            String _arg0 = data.readString();
            // Reads the list written by writeStringList; a null list sent by the caller arrives as
            // null, not as an empty list.
            List<String> _arg1 = data.createStringArrayList();
            boolean _result = this.exortMeWedgeConfig(_arg0, _arg1);
            reply.writeNoException();
            reply.writeInt(_result?1:0);
            return true;
         }
         case TRANSACTION_resetMeWedge: {
            data.enforceInterface(DESCRIPTOR);
            boolean _result = this.resetMeWedge();
            reply.writeNoException();
            reply.writeInt(_result?1:0);
            return true;
         }
         case TRANSACTION_getAppVal: {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            String _arg1 = data.readString();
            String _result = this.getAppVal(_arg0, _arg1);
            reply.writeNoException();
            // A null result string is written as null and the Proxy's readString returns null.
            reply.writeString(_result);
            return true;
         }
         // Replies with the descriptor for interface queries; no token is checked on this path.
         case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
         }
         default:
            // Unknown codes fall to Binder, which reports them unhandled, and the caller's
            // transact then returns false.
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements IMeWedgeSync {
         /**
          * Public and static: one fallback for every Proxy of this interface, written only by
          * Stub.setDefaultImpl.
          */
         public static IMeWedgeSync sDefaultImpl;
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

         public boolean importMeWedgeConfig(String path) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeString(path);
               // A blocking call; on return the reply holds the exception header and the int
               // result.
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_importMeWedgeConfig, _data, _reply, 0);
               // Only an unhandled transaction with a registered default skips the reply; the
               // finally block still recycles both Parcels.
               if (!_status && IMeWedgeSync.Stub.getDefaultImpl() != null) {
                  return IMeWedgeSync.Stub.getDefaultImpl().importMeWedgeConfig(path);
               }

               _reply.readException();
               // Any nonzero int counts as true, so a reply of 2 would also read as success.
               return 0 != _reply.readInt();
            } finally {
               // Both Parcels came from the pool and go back on every path; nothing may read them
               // after this.
               _reply.recycle();
               _data.recycle();
            }
         }

         public boolean exortMeWedgeConfig(String path, List<String> list) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeString(path);
               // The list follows the path because onTransact reads the path string first, then
               // the list.
               _data.writeStringList(list);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_exortMeWedgeConfig, _data, _reply, 0);
               if (!_status && IMeWedgeSync.Stub.getDefaultImpl() != null) {
                  return IMeWedgeSync.Stub.getDefaultImpl().exortMeWedgeConfig(path, list);
               }

               _reply.readException();
               return 0 != _reply.readInt();
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public boolean resetMeWedge() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_resetMeWedge, _data, _reply, 0);
               if (!_status && IMeWedgeSync.Stub.getDefaultImpl() != null) {
                  return IMeWedgeSync.Stub.getDefaultImpl().resetMeWedge();
               }

               _reply.readException();
               return 0 != _reply.readInt();
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public String getAppVal(int what, String platte) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            String _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeInt(what);
               _data.writeString(platte);
               boolean _status = this.mRemote.transact(Stub.TRANSACTION_getAppVal, _data, _reply, 0);
               // The shared fallback rule inverted: the reply is read when the call was handled or
               // when no default exists.
               if (_status || IMeWedgeSync.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readString();
                  return _result;
               }

               _result = IMeWedgeSync.Stub.getDefaultImpl().getAppVal(what, platte);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }
      }

      public static boolean setDefaultImpl(IMeWedgeSync impl) {
         // Registration is one-shot: once set, any further call throws, even with a null impl.
         if(IMeWedgeSync.Stub.Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
         } else if(impl != null) {
            IMeWedgeSync.Stub.Proxy.sDefaultImpl = impl;
            return true;
         } else {
            return false;
         }
      }

      public static IMeWedgeSync getDefaultImpl() {
         return IMeWedgeSync.Stub.Proxy.sDefaultImpl;
      }
   }

   /**
    * Every boolean call returns false and the string call returns null, so results from this class
    * signal nothing done.
    */
   public static class Default implements IMeWedgeSync {
      public Default() {
      }

      public boolean importMeWedgeConfig(String path) throws RemoteException {
         return false;
      }

      public boolean exortMeWedgeConfig(String path, List<String> list) throws RemoteException {
         return false;
      }

      public boolean resetMeWedge() throws RemoteException {
         return false;
      }

      public String getAppVal(int what, String platte) throws RemoteException {
         return null;
      }

      public IBinder asBinder() {
         return null;
      }
   }
}
