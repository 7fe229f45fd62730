/*
 * Defines a one-method binder callback that carries a single int result from one process to
 * another. A receiver subclasses Stub and implements onResult. A sender gets an IProfileListener
 * from asInterface: the receiver itself when it lives in the same process, otherwise a Proxy. The
 * Proxy writes the descriptor token and the int into a parcel and sends it one-way, and
 * Stub.onTransact checks the token, reads the int back and calls onResult. A process-wide default
 * implementation takes the call when the transaction is not handled.
 */
package com.quariza.profile;

public interface IProfileListener extends android.os.IInterface {
    public void onResult(int result) throws android.os.RemoteException;

    /** Default implementation for IProfileListener. */
    public static class Default implements com.quariza.profile.IProfileListener {
        @Override
        public void onResult(int result) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            // Null because this object has no binder of its own behind it.
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.quariza.profile.IProfileListener {
        private static final java.lang.String DESCRIPTOR = "com.quariza.profile.IProfileListener";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // find it, so in-process callers skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.quariza.profile.IProfileListener interface,
         * generating a proxy if needed.
         */
        public static com.quariza.profile.IProfileListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object registered under the same descriptor is returned directly; any other
            // binder is wrapped in a Proxy.
            if (((iin != null) && (iin instanceof com.quariza.profile.IProfileListener))) {
                return ((com.quariza.profile.IProfileListener) iin);
            }
            return new com.quariza.profile.IProfileListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onResult: {
                    // Rejects a parcel whose leading token is not this descriptor; it must run
                    // before the int is read, because the proxy wrote the token first.
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    // Nothing is written to reply, matching the one-way call made by
                    // Proxy.onResult.
                    this.onResult(_arg0);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        static final int TRANSACTION_onResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class Proxy implements com.quariza.profile.IProfileListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(int result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    // FLAG_ONEWAY returns without waiting for the receiver, so no reply parcel is
                    // used; a false return means the call was not handled, and the registered
                    // default, if any, then runs locally instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    if ((!_status && getDefaultImpl() != null)) {
                        getDefaultImpl().onResult(result);
                        return;
                    }
                } finally {
                    // The parcel goes back to the pool on every path, including when transact
                    // throws.
                    _data.recycle();
                }
            }

            /**
             * Shared by every proxy in the process and set at most once through setDefaultImpl.
             */
            public static com.quariza.profile.IProfileListener sDefaultImpl;
        }

        public static boolean setDefaultImpl(com.quariza.profile.IProfileListener impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl leaves the default unset and returns false; a second non-null
            // registration has already thrown above.
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.quariza.profile.IProfileListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
