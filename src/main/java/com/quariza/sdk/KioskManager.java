/*
 * Forwards lock-mode requests, a package name, an activity name and a flag, to a kiosk service
 * reached through the system service registered as MeSdkService. getInstance gives a process-wide
 * instance, and setLockTaskMode rebinds through checkServiceAlive before each call. The kiosk
 * binder and interface are static, so every instance shares them, while the profile binder is held
 * per instance.
 */
package com.quariza.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * 功能：
 * 1.全局返回键重置
 * 2.锁定/解锁任务管理器
 *
 */
public class KioskManager {
    /**
     * Static, so each constructor call replaces the context kept from earlier ones, including one
     * set through getInstance.
     */
    private static Context mContext;
    private static String TAG="KioskManager";
    private static KioskManager instance = null;
    public static IBinder mIBinder = null;
    private static IKioskManager mIKioskManager = null;
    private static IProfileManager mIProfileManager= null;
    private IBinder mIProfileBinder;

    public KioskManager(Context context) {
        mContext = context;
    }

    /**
     * Creates the instance on the first call only; later calls ignore their context argument and
     * return the same object.
     */
    public synchronized static KioskManager getInstance(Context context) {
        if (instance == null)
            instance = new KioskManager(context);
        return instance;
    }

    /**
     * Reconnects when either binder is missing or dead; a live mIBinder keeps the cached kiosk
     * interface.
     */
    private void checkServiceAlive() {
        if ((mIBinder == null || !mIBinder.isBinderAlive())
                || (mIProfileBinder == null || !mIProfileBinder.isBinderAlive())) {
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
            try
            {
                // Only a non-null binder replaces mIKioskManager; on a null binder or a
                // RemoteException the previously cached interface stays in use.
                mIBinder = mIProfileManager.getKioskManagerIBinder();
                if (mIBinder != null)
                    mIKioskManager = IKioskManager.Stub.asInterface(mIBinder);
            }
            catch (RemoteException e)
            {
                Log.e(TAG, "INetworkManager::init", e);
            }
        }
    }

    /**
     * 功能：
     * @param pkgName, activityName, 如果该数组为空，则表示锁定/解锁任务管理器，如果
     * 不为空，则是对返回键行为进行重置。
     * @param mode, 锁定和解锁。
     */
    public void setLockTaskMode(String pkgName, String activityName, boolean mode)
    {
        // When no kiosk interface is bound the request is dropped silently, and a RemoteException
        // is printed rather than thrown, so the caller gets no sign of failure.
        checkServiceAlive();
        if (mIKioskManager != null)
        {
            try {
                mIKioskManager.setLockMode(pkgName, activityName, mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
