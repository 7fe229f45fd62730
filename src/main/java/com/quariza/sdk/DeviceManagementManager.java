/*
 * Exposes device switches for GPS, camera and ADB, plus a USB level, by forwarding each to a
 * remote management proxy. The proxy is obtained in two hops: ServiceManager's "MeSdkService"
 * gives a profile manager, which returns this feature's binder. checkServiceAlive runs before
 * every setter and refetches only what is unset or dead, and each setter then calls the proxy only
 * when it is non-null. The feature binder and proxy are static, so all instances share them, while
 * the profile binder is held per instance.
 */
package com.quariza.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class DeviceManagementManager {
    private static String TAG = "DeviceManagementManager";
    private static DeviceManagementManager instance = null;
    public static IBinder mIBinder = null;
    private static Context mContext = null;
    private static IProfileManager mIProfileManager;
    private static IDeviceManagementManager mIDeviceManagementManager;
    private IBinder mIProfileBinder = null;
    public DeviceManagementManager(Context context) {
        this.mContext = context;
    }

    /**
     * The class-level lock makes the lazy creation happen once; only the first caller's Context is
     * stored.
     */
    public static DeviceManagementManager getInstance(Context context) {
        synchronized (DeviceManagementManager.class) {
            if(instance == null) {
                instance = new DeviceManagementManager(context);
            }
        }
        return instance;
    }

    private void checkServiceAlive() {
        if (mIBinder == null || !mIBinder.isBinderAlive()) {
            if(mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
                // Lookup by name; a null result means the service is not registered, and the
                // method returns, leaving any earlier proxy in place.
                mIProfileBinder = ServiceManager.getService("MeSdkService");
                if(mIProfileBinder == null) {
                    Log.e(TAG, "DeviceManager SdkService is null");
                    return;
                }
                mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
                if (mIProfileManager == null) {
                    Log.e(TAG, "DeviceManager IProfileManager is null");
                    return;
                }
            }
            try{
                // The sub-binder is asked for again whenever it is unset or dead, even while
                // mIProfileBinder stays alive.
                mIBinder = mIProfileManager.getDeviceManagementManagerIBinder();
                if (null != mIBinder) {
                    mIDeviceManagementManager = IDeviceManagementManager.Stub.asInterface(mIBinder);
                }
            }catch (RemoteException re) {
                Log.e(TAG, "INetworkManager::init", re);
            }
        }
    }

    public void setGPSEnable(boolean enable) {
        checkServiceAlive();
        if (mIDeviceManagementManager != null) {
            try {
                // Passes straight through to the remote setturnGPSEnable; failures are printed and
                // not reported to the caller.
                mIDeviceManagementManager.setturnGPSEnable(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCameraEnable(boolean enable) {
        checkServiceAlive();
        if (mIDeviceManagementManager != null) {
            try {
                mIDeviceManagementManager.setCameraEnable(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setADBEnable(boolean enable) {
        checkServiceAlive();
        if (mIDeviceManagementManager != null) {
            try {
                mIDeviceManagementManager.setADBEnable(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The int level is forwarded unchanged; no range is checked on this side.
     */
    public void setUSBEnable(int level) {
        checkServiceAlive();
        if (mIDeviceManagementManager != null) {
            try {
                mIDeviceManagementManager.setUSBEnable(level);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
