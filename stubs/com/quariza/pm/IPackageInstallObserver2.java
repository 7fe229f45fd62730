/*
 * Stand-in for the Quariza device SDK's install observer: the callback an install reports
 * through, with a Stub for an observer in this process.
 */
package com.quariza.pm;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPackageInstallObserver2 extends IInterface {
    void onPackageInstalled(String packageName, int returnCode, String msg, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements IPackageInstallObserver2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
