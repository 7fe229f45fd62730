/*
 * Forwards a bluetooth-disable command to a bluetooth-manager binder obtained from the profile
 * service. getInstance builds one shared instance under a class lock. setBluetoothDisable calls
 * checkServiceAlive, which keeps the cached bluetooth binder while it is alive and otherwise
 * fetches it again. The remote method is then called only if a proxy exists, and any
 * RemoteException is printed.
 */
package com.quariza.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class BluetoothManager {
    private static String TAG = BluetoothManager.class.getSimpleName();
    private static Context mContext;
    private IBinder mIProfileBinder;
    private static IProfileManager mIProfileManager;
    public static IBinder mIBinder;
    private static IBluetoothManager mIBluetoothManager;

    private static BluetoothManager instance;

    public BluetoothManager(Context context) {
        // The context is stored exactly as passed, in a static field shared by all instances.
        mContext = context;
    }

    public static BluetoothManager getInstance(Context context) {
        synchronized (BluetoothManager.class) {
            if (instance == null) {
                instance = new BluetoothManager(context);
            }
        }

        return instance;
    }

    private void checkServiceAlive() {
        // mIBinder holds the bluetooth binder; while it is alive, the service lookup below is
        // skipped.
        if (null != mIBinder && mIBinder.isBinderAlive())
            return;

        // The profile binder is looked up again only after it is lost or dies; the bluetooth
        // proxy whenever its own binder is.
        if (null == mIProfileBinder || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (mIProfileBinder == null) {
                Log.e(TAG, "DeviceManager SdkService is null");
                return;
            }

            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if (mIProfileManager == null) {
                Log.e(TAG, "DeviceManager IProfileManager is null");
                return;
            }
        }

        try {
            // A null binder leaves mIBinder and the proxy as they were, so the next call tries
            // again.
            IBinder binder = mIProfileManager.getBluetoothManagerIBinder();
            if (null != binder) {
                mIBinder = binder;
                mIBluetoothManager = IBluetoothManager.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "INetworkManager::init", e);
        }
    }

    /**
     * 蓝牙禁用
     */
    public void setBluetoothDisable(boolean condition) {
        checkServiceAlive();
        // Without a proxy the command is dropped and the caller receives no error.
        if (null != mIBluetoothManager) {
            try {
                mIBluetoothManager.setBluetoothDisable(condition);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


}
