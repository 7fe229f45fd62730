/*
 * Reads and writes system configuration values through the ISystemSetting interface handed out by
 * the "MeSdkService" binder service. checkServiceAlive runs in the constructor and before each
 * access. It repeats the service lookup only when the cached binder is missing or dead, and it
 * fetches the setting binder again every time. Keys and values pass through as strings without any
 * change.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class SystemSetting {
    private String TAG = "SystemSetting";
    private IBinder mIProfileBinder;
    private IProfileManager mIProfileManager;
    private ISystemSetting mISystemSetting;

    public static int DECODER_HW5703 = 0x00;
    public static int DECODER_CM60 = 0x01;
    public static int DECODER_SE4710 = 0x02;
    public static int DECODER_SE4100 = 0x03;

    /**
     * Makes the first connection attempt; a failure is only logged, so later calls retry the
     * lookup.
     */
    public SystemSetting() {
        checkServiceAlive();
    }

    /**
     * A null setting binder leaves the previous proxy in place, and a failed fetch is only logged,
     * so the public methods fall back to their no-service results.
     */
    private void checkServiceAlive() {
        if (null == mIProfileBinder || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (mIProfileBinder == null) {
                Log.e(TAG, "DeviceManager USDKProfileService is null");
                return;
            }
            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if (mIProfileManager == null) {
                Log.e(TAG, "DeviceManager IProfileManager is null");
                return;
            }
        }

        try {
            IBinder ibinder = mIProfileManager.getSystemSettingIBinder();
            if (null != ibinder) {
                mISystemSetting = ISystemSetting.Stub.asInterface(ibinder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "IApplicationPolicy::init", e);
        }
    }

    /**
     * Returns null when the service is unavailable or the remote call fails. RemoteException is
     * caught and printed, not rethrown.
     */
    public String getSystemCongfig(String key) throws RemoteException {
        checkServiceAlive();
        if (null == mISystemSetting) {
            return null;
        }
        try {
            return mISystemSetting.getSystemCongfig(key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing when the service is unavailable; remote failures are printed and rethrown.
     */
    public void setSystemConfig(String key, String value) throws RemoteException {
        checkServiceAlive();
        if (null == mISystemSetting) {
            return;
        }
        try {
            mISystemSetting.setSystemConfig(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
