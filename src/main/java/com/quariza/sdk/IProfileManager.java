/*
 * Defines a Binder remote interface through which a client gets a version string and one service
 * handle per area, such as application, device control or network policy, from a service object
 * that may live in another process. A client passes the service's IBinder to Stub.asInterface.
 * That returns the service object itself when it lives in the same process, or wraps the binder in
 * Proxy otherwise. Each Proxy method writes the interface token into a Parcel, sends it under a
 * fixed transaction code, then reads back an exception header and the result; Stub.onTransact on
 * the service side checks the token, calls the matching abstract method, and writes the header and
 * result in that same order. The transaction codes, the descriptor and this write/read order are a
 * wire contract that both processes must share, and a process-wide fallback can be registered once
 * for transactions the service does not handle.
 */
package com.quariza.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every getter returns a raw IBinder rather than a typed service, so a caller must convert it to
 * whatever interface that service speaks before calling it. A null result is carried across the
 * process boundary as null, which is what Default returns for every method.
 */
public interface IProfileManager extends IInterface {
    /**
     * The sixteen getters from here down take no arguments, so their requests carry nothing but
     * the interface token.
     */
    public IBinder getApplicationIBinder() throws RemoteException;
    public IBinder getDeviceControlIBinder() throws RemoteException;
    public IBinder getNetworkPolicyIBinder() throws RemoteException;
    public IBinder getRestrictionIBinder() throws RemoteException;
    public IBinder getSecurityPolicyIBinder() throws RemoteException;
    public IBinder getSystemSettingIBinder() throws RemoteException;
    public IBinder getKeyremapManagerIBinder() throws RemoteException;
    public IBinder getScanManagerIBinder() throws RemoteException;
    public IBinder getKioskManagerIBinder() throws RemoteException;
        public IBinder getBatteryManagerIBinder() throws RemoteException;
        public IBinder getPowerManagerIBinder() throws RemoteException;
        public IBinder getNFCManagerIBinder() throws RemoteException;
        public IBinder getDefaultInputMethodManagerIBinder() throws RemoteException;
        public IBinder getFileManagerIBinder() throws RemoteException;
        public IBinder getBluetoothManagerIBinder() throws RemoteException;
        public IBinder getDeviceManagementManagerIBinder() throws RemoteException;

        /**
         * The only method with a non-binder result; its String travels through writeString and
         * readString instead of the strong-binder calls used by the getters.
         */
        public String getVersion() throws RemoteException;

    /**
     * Service-side base class: an implementation extends Stub, supplies the seventeen abstract
     * methods and hands the Stub out as its IBinder. Being both a Binder and an IProfileManager
     * lets it serve in-process callers directly and remote callers through onTransact.
     */
    public static abstract class Stub extends Binder implements IProfileManager{
        /**
         * Interface token: Proxy writes it at the front of each request, onTransact checks it with
         * enforceInterface, and attachInterface registers the Stub under it for
         * queryLocalInterface. Changing it on only one side makes each call fail the token check.
         */
        private static final String DESCRIPTOR = "com.quariza.sdk.IProfileManager";

        /**
         * Transaction codes are the wire identity of each method, so both processes must be built
         * with the same numbering. getVersion takes the first code although it is declared last;
         * getApplicationIBinder is FIRST_CALL_TRANSACTION + 1 and
         * getDeviceManagementManagerIBinder is + 16. Renumbering an existing code would make a
         * peer built with the old numbers run a different method for the same code.
         */
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getApplicationIBinder = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getDeviceControlIBinder = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getNetworkPolicyIBinder = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getRestrictionIBinder = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getSecurityPolicyIBinder = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getSystemSettingIBinder = IBinder.FIRST_CALL_TRANSACTION + 6;
         static final int TRANSACTION_getKeyremapManagerIBinder = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getScanManagerIBinder = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getKioskManagerIBinder = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getBatteryManagerIBinder = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getPowerManagerIBinder = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getNFCManagerIBinder = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getDefaultInputMethodManagerIBinder = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getFileManagerIBinder = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getBluetoothManagerIBinder = IBinder.FIRST_CALL_TRANSACTION + 15;
                static final int TRANSACTION_getDeviceManagementManagerIBinder = IBinder.FIRST_CALL_TRANSACTION + 16;

                public Stub() {
                    // Registers this object under DESCRIPTOR so that queryLocalInterface on this
                    // binder returns it, which is what lets asInterface skip the Proxy when caller
                    // and service share a process.
                    this.attachInterface(this, DESCRIPTOR);
                }

        public static IProfileManager asInterface(IBinder b) {
            // A null binder yields null rather than a proxy, so callers must null-check the
            // result.
            if (b == null) { return null; }
            // queryLocalInterface is non-null only for a local object that called attachInterface
            // with this descriptor; the instanceof test guards the cast. In that case calls run
            // directly on the caller's thread with no parceling.
            IInterface i = b.queryLocalInterface(DESCRIPTOR);
            if (i != null && i instanceof IProfileManager) {
                return (IProfileManager) i;
            } else {
                // For a binder from another process queryLocalInterface returns null, so calls are
                // marshalled through a Proxy; a new wrapper is made on each asInterface call.
                return new Proxy(b);
            }
        }

        public IBinder asBinder() {
            // The Stub is itself the binder, so passing asBinder() to another process exposes this
            // object's onTransact to it.
            return this;
        }

        /**
         * Runs in the service process for each incoming call. Returns true for each code it
         * handles and hands every other code to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework's descriptor query: it is answered with DESCRIPTOR alone and has
                // no token check, because such a request carries no token.
                case INTERFACE_TRANSACTION:{
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_getVersion:{
                    // enforceInterface reads the token Proxy wrote first and throws
                    // SecurityException when it is not DESCRIPTOR, so a request meant for another
                    // interface never reaches getVersion.
                    data.enforceInterface(DESCRIPTOR);
                    String version = this.getVersion();
                    // writeNoException must come before the result because Proxy calls
                    // readException before reading the payload; swapping the two writes would make
                    // the client misread the reply. If getVersion throws, neither write happens.
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                }

                case TRANSACTION_getApplicationIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getApplicationIBinder();
                    reply.writeNoException();
                    // writeStrongBinder passes the handle to the caller as a binder reference; a
                    // null from the implementation is written as a null binder and read back as
                    // null by Proxy.
                    reply.writeStrongBinder(b);
                    return true;
                }

                case TRANSACTION_getDeviceControlIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getDeviceControlIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }

                case TRANSACTION_getNetworkPolicyIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getNetworkPolicyIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }

                case TRANSACTION_getRestrictionIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getRestrictionIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }

                case TRANSACTION_getSecurityPolicyIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getSecurityPolicyIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }

                case TRANSACTION_getSystemSettingIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getSystemSettingIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }
                // Like the cases above, this one checks the token, calls the method, then writes
                // the header and the binder; only the code and the method called differ.
                case TRANSACTION_getKeyremapManagerIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getKeyremapManagerIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }
                case TRANSACTION_getScanManagerIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getScanManagerIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }

                case TRANSACTION_getKioskManagerIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getKioskManagerIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }

                case TRANSACTION_getBatteryManagerIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getBatteryManagerIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }

                case TRANSACTION_getPowerManagerIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getPowerManagerIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }

                case TRANSACTION_getNFCManagerIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getNFCManagerIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }

                case TRANSACTION_getDefaultInputMethodManagerIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getDefaultInputMethodManagerIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }

                case TRANSACTION_getFileManagerIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getFileManagerIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }

               case TRANSACTION_getBluetoothManagerIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getBluetoothManagerIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }


               // The last code handled. A new method needs a case with this same check, call,
               // header and result sequence here, and a Proxy method that sends the same code.
               case TRANSACTION_getDeviceManagementManagerIBinder:{
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = this.getDeviceManagementManagerIBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }
            }
            // Unknown codes, for instance from a peer built with more methods, go to
            // Binder.onTransact, which handles framework codes and otherwise returns false so the
            // call is reported as unhandled.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IProfileManager {

            /**
             * The remote service binder this proxy forwards to; set once in the constructor and
             * also returned by asBinder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote){

                mRemote = remote;

            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor(){
                // Answers from the local constant without asking the remote side, so it cannot
                // show a descriptor mismatch.
                return DESCRIPTOR;
            }

            public IBinder getApplicationIBinder() throws RemoteException {

                // Both parcels come from the framework's pool and must be recycled; the finally
                // block does so on every exit, including the early return to the fallback and any
                // exception from readException.
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    // The token must be written first because onTransact's enforceInterface reads
                    // it before anything else.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a two-way call that waits for the reply. transact returns
                    // false when the service did not handle the code; only then, and only when a
                    // fallback has been registered, is the call answered by that fallback instead.
                    if(!asBinder().transact(TRANSACTION_getApplicationIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getApplicationIBinder();

                    }
                    // Consumes the header written by writeNoException; if the service reported an
                    // exception instead, it is rethrown here in the client. A dead service process
                    // shows up earlier, as a RemoteException from transact.
                    reply.readException();
                    // Read after readException because the binder follows the header in the reply.
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }
                // b is an IBinder object, not a view into the reply parcel, so recycling the reply
                // in the finally block does not affect it.
                return b;
            }

            /**
             * Same sequence as getApplicationIBinder with its own code and fallback method; the
             * code must match the onTransact case that calls getDeviceControlIBinder.
             */
            public IBinder getDeviceControlIBinder() throws RemoteException{
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getDeviceControlIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getDeviceControlIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }


            public IBinder getNetworkPolicyIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getNetworkPolicyIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getNetworkPolicyIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }


            public IBinder getRestrictionIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getRestrictionIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getRestrictionIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }


            public IBinder getSecurityPolicyIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getSecurityPolicyIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getSecurityPolicyIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }


            public IBinder getSystemSettingIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getSystemSettingIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getSystemSettingIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }
            /**
             * Same sequence again; a copy-paste slip in either the code or the fallback method
             * here would route the call to a different service handle.
             */
            public IBinder getKeyremapManagerIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getKeyremapManagerIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getKeyremapManagerIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }
           public IBinder getScanManagerIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getScanManagerIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getScanManagerIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }
           public IBinder getKioskManagerIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getKioskManagerIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getKioskManagerIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }

            public IBinder getBatteryManagerIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getBatteryManagerIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getBatteryManagerIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }

            public IBinder getPowerManagerIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getPowerManagerIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getPowerManagerIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }

            public IBinder getNFCManagerIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getNFCManagerIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getNFCManagerIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }

            public IBinder getDefaultInputMethodManagerIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getDefaultInputMethodManagerIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getDefaultInputMethodManagerIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }

            public IBinder getFileManagerIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getFileManagerIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getFileManagerIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }


            public IBinder getBluetoothManagerIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getBluetoothManagerIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getBluetoothManagerIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }

            /**
             * The last binder getter; its code, + 16, must stay paired with the final case in
             * onTransact.
             */
            public IBinder getDeviceManagementManagerIBinder() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                IBinder b = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getDeviceManagementManagerIBinder, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getDeviceManagementManagerIBinder();
                    }
                    reply.readException();
                    b = reply.readStrongBinder();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return b;
            }




            /**
             * Same sequence as the binder getters, but the payload is read with readString to
             * match the writeString in onTransact; if the two sides disagreed on the type, the
             * reply would be misread.
             */
            public String getVersion() throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();

                String version = null;
                try{

                    data.writeInterfaceToken(DESCRIPTOR);
                    if(!asBinder().transact(TRANSACTION_getVersion, data, reply, 0)
                            && getDefaultImpl()!= null){

                        return getDefaultImpl().getVersion();
                    }
                    reply.readException();
                    version = reply.readString();

                }finally{

                    reply.recycle();
                    data.recycle();

                }

                return version;
            }

            /**
             * Process-wide fallback shared by every Proxy instance; written through setDefaultImpl
             * and read through getDefaultImpl.
             */
            public static IProfileManager sDefaultImpl;
        }

        /**
         * Registration is one-shot: once a non-null implementation is stored, any later call
         * throws IllegalStateException, even one passing null. Passing null while nothing is
         * stored changes nothing and returns false, so a later call can still register.
         */
        public static boolean setDefaultImpl(IProfileManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }


        /**
         * Consulted by Proxy methods only after transact returns false; returns null until
         * setDefaultImpl has stored an implementation.
         */
        public static IProfileManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

    }

    /**
     * An implementation whose methods all return null, asBinder included, so it has no binder to
     * send to another process. It can be passed to setDefaultImpl as the fallback, and since it is
     * not final, a subclass can override just the methods it needs.
     */
    public static class Default implements IProfileManager {

        public IBinder asBinder() {
            return null;
        }

        public IBinder getApplicationIBinder() throws RemoteException {
            return null;
        }

        public IBinder getDeviceControlIBinder() throws RemoteException {
            return null;
        }

        public IBinder getNetworkPolicyIBinder() throws RemoteException {
            return null;
        }

        public IBinder getRestrictionIBinder() throws RemoteException {
            return null;
        }

        public IBinder getSecurityPolicyIBinder() throws RemoteException {
            return null;
        }

        public IBinder getSystemSettingIBinder() throws RemoteException {
            return null;
        }

        public IBinder getKeyremapManagerIBinder() throws RemoteException {
            return null;
        }

        public IBinder getScanManagerIBinder() throws RemoteException {
            return null;
        }

        public IBinder getKioskManagerIBinder() throws RemoteException {
            return null;
        }

        public IBinder getBatteryManagerIBinder() throws RemoteException {
            return null;
        }

        public IBinder getPowerManagerIBinder() throws RemoteException {
            return null;
        }

        public IBinder getNFCManagerIBinder() throws RemoteException {
            return null;
        }

        public IBinder getDefaultInputMethodManagerIBinder() throws RemoteException {
            return null;
        }

        public IBinder getFileManagerIBinder() throws RemoteException {
            return null;
        }

        public IBinder getBluetoothManagerIBinder() throws RemoteException {
            return null;
        }

        public IBinder getDeviceManagementManagerIBinder() throws RemoteException {
            return null;
        }

        /**
         * Callers of getVersion must handle null, since this implementation returns it and the
         * value is carried through writeString and readString unchanged.
         */
        public String getVersion() throws RemoteException {
            return null;
        }
    }
}
