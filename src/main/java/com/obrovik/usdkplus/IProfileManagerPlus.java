/*
 * Defines a binder interface whose four methods each return another IBinder, for callers such as
 * ApplicationManager to turn into their own interfaces. Stub is the service side: onTransact maps
 * each transaction code to the matching method and writes the result into the reply. Proxy is the
 * client side: it writes the interface token, sends the code, reads back an exception header and
 * then the binder. Both sides must use the same DESCRIPTOR and the same numbering of codes.
 * Default returns null everywhere and can be installed once as the fallback that Proxy uses when
 * the remote side does not handle a code.
 */
package com.obrovik.usdkplus;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IProfileManagerPlus extends android.os.IInterface {


    /**
     * Each getter returns a binder for a separate service interface; ApplicationManager calls only
     * getApplicationManagerIBinder.
     */
    public android.os.IBinder getDeviceManagerPolicyIBinder() throws android.os.RemoteException;

    public android.os.IBinder getPolicyManagerPolicyIBinder() throws android.os.RemoteException;

    public android.os.IBinder getDeviceManagerPlusIBinder() throws android.os.RemoteException;

    public android.os.IBinder getApplicationManagerIBinder() throws android.os.RemoteException;

    /**
     * Default implementation for {@link IProfileManagerPlus}.
     */
    class Default implements IProfileManagerPlus {

        /**
         * All methods, including asBinder, return null, so this fallback is not backed by any
         * binder.
         */
        @Override
        public IBinder getDeviceManagerPolicyIBinder() throws RemoteException {
            return null;
        }

        @Override
        public IBinder getPolicyManagerPolicyIBinder() throws RemoteException {
            return null;
        }

        @Override
        public IBinder getDeviceManagerPlusIBinder() throws RemoteException {
            return null;
        }

        @Override
        public IBinder getApplicationManagerIBinder()
            throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }


    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IProfileManagerPlus {

        /**
         * Proxy sends this token with every call and Stub checks it with enforceInterface, so both
         * processes must use the identical string.
         */
        private static final String DESCRIPTOR = "com.obrovik.usdkplus.IProfileManagerPlus";
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it when the
            // caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.obrovik.usdkplus.IProfileManagerPlus interface, generating
         * a proxy if needed.
         */
        public static com.obrovik.usdkplus.IProfileManagerPlus asInterface(android.os.IBinder obj) {
            // A null binder gives a null interface, which is why ApplicationManager checks the
            // binder first.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder in the same process is returned as itself, so calls are direct method calls
            // with no parceling.
            if (((iin != null) && (iin instanceof com.obrovik.usdkplus.IProfileManagerPlus))) {
                return ((com.obrovik.usdkplus.IProfileManagerPlus) iin);
            }
            // A new Proxy is created on each call for a remote binder; proxies hold no state
            // beyond the binder.
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
            int flags) throws android.os.RemoteException {
            // Returning true tells the binder layer the code was handled; unknown codes go to
            // Binder.onTransact, and an unhandled code makes the caller's transact return false.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getDeviceManagerPolicyIBinder: {
                    // enforceInterface throws SecurityException if the token written by the caller
                    // is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    android.os.IBinder _result = this.getDeviceManagerPolicyIBinder();
                    // The no-exception header must come before the result, because the proxy reads
                    // them in that order.
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_getPolicyManagerPolicyIBinder: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.IBinder _result = this.getPolicyManagerPolicyIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_getDeviceManagerPlusIBinder: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.IBinder _result = this.getDeviceManagerPlusIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_getApplicationManagerIBinder: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.IBinder _result = this.getApplicationManagerIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Codes run from FIRST_CALL_TRANSACTION + 0 to + 3 in method order; renumbering or
         * reordering would make an existing peer call the wrong method.
         */
        static final int TRANSACTION_getDeviceManagerPolicyIBinder = (
            android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getPolicyManagerPolicyIBinder = (
            android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_getDeviceManagerPlusIBinder = (
            android.os.IBinder.FIRST_CALL_TRANSACTION + 2);


        static final int TRANSACTION_getApplicationManagerIBinder = (
            android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        /**
         * Sets the implementation the proxy falls back to when a remote transaction
         * is not handled.
         *
         * @param impl the default implementation
         * @return true if {@code impl} was set as default implementation, false if it is null
         * @throws IllegalStateException if a default implementation was already set
         */
        public static boolean setDefaultImpl(com.obrovik.usdkplus.IProfileManagerPlus impl) {
            // Allowed once per process: a second call throws even when impl is null, while a first
            // call with null returns false and leaves the slot open.
            if (com.obrovik.usdkplus.IProfileManagerPlus.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                com.obrovik.usdkplus.IProfileManagerPlus.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Return the default implementation
         */
        public static com.obrovik.usdkplus.IProfileManagerPlus getDefaultImpl() {
            return com.obrovik.usdkplus.IProfileManagerPlus.Stub.Proxy.sDefaultImpl;
        }


        private static class Proxy implements com.obrovik.usdkplus.IProfileManagerPlus {

            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            /**
             * Static, so one default serves every Proxy instance.
             */
            public static com.obrovik.usdkplus.IProfileManagerPlus sDefaultImpl;

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public android.os.IBinder getDeviceManagerPolicyIBinder()
                throws android.os.RemoteException {
                // Both parcels come from a shared pool and are recycled in the finally block,
                // including after an early return or an exception.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getDeviceManagerPolicyIBinder,
                        _data, _reply, 0);
                    // The fallback runs only when transact returns false, meaning the remote side
                    // did not handle the code, and a default has been set.
                    if (!_status && com.obrovik.usdkplus.IProfileManagerPlus.Stub.getDefaultImpl() != null) {
                        return com.obrovik.usdkplus.IProfileManagerPlus.Stub.getDefaultImpl()
                            .getDeviceManagerPolicyIBinder();
                    }
                    // readException rethrows an exception the remote side reported in the reply;
                    // otherwise readStrongBinder reads the binder the stub wrote.
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.os.IBinder getPolicyManagerPolicyIBinder()
                throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same sequence as getDeviceManagerPolicyIBinder, with code
                    // FIRST_CALL_TRANSACTION + 1.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getPolicyManagerPolicyIBinder,
                        _data, _reply, 0);
                    if (!_status && com.obrovik.usdkplus.IProfileManagerPlus.Stub.getDefaultImpl() != null) {
                        return com.obrovik.usdkplus.IProfileManagerPlus.Stub.getDefaultImpl()
                            .getPolicyManagerPolicyIBinder();
                    }
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.os.IBinder getDeviceManagerPlusIBinder()
                throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same sequence with code FIRST_CALL_TRANSACTION + 2.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getDeviceManagerPlusIBinder,
                        _data, _reply, 0);
                    if (!_status && com.obrovik.usdkplus.IProfileManagerPlus.Stub.getDefaultImpl() != null) {
                        return com.obrovik.usdkplus.IProfileManagerPlus.Stub.getDefaultImpl()
                            .getDeviceManagerPlusIBinder();
                    }
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }


            @Override
            public android.os.IBinder getApplicationManagerIBinder()
                throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same sequence with code FIRST_CALL_TRANSACTION + 3; ApplicationManager
                    // passes the returned binder to IApplicationManager.Stub.asInterface.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getApplicationManagerIBinder,
                        _data, _reply, 0);
                    if (!_status && com.obrovik.usdkplus.IProfileManagerPlus.Stub.getDefaultImpl() != null) {
                        return com.obrovik.usdkplus.IProfileManagerPlus.Stub.getDefaultImpl()
                            .getApplicationManagerIBinder();
                    }
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }
}
