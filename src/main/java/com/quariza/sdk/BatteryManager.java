/*
 * Forwards battery and power commands to a battery-manager binder reached through the profile
 * service. Each command method calls checkServiceAlive first, then calls the matching remote
 * method only if a battery proxy exists. Any RemoteException is printed and the method returns
 * normally, so the caller cannot tell whether the command reached the service. checkServiceAlive
 * returns at once while the cached battery binder is alive; otherwise it asks the profile manager
 * for a fresh one.
 */
package com.quariza.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * Singleton wrapper around the battery manager binder; the application context and every proxy
 * are held in static fields shared by all instances.
 */
public class BatteryManager {
    private static String TAG = BatteryManager.class.getSimpleName();
    private static Context mContext;
    /**
     * Unlike the other binder fields this one belongs to each instance, so an instance made
     * through the public constructor starts without a profile binder and repeats the service
     * lookup.
     */
    private IBinder mIProfileBinder;
    private static IProfileManager mIProfileManager;
    /**
     * Written only together with mIBatteryManager, which keeps the liveness check in
     * checkServiceAlive tied to the proxy actually in use.
     */
    public static IBinder mIBinder;
    private static IBatteryManager mIBatteryManager;

    private static BatteryManager instance;

    public BatteryManager(Context context) {
        // Only the application context is kept, so a passed Activity is not held by the static
        // field.
        mContext = context.getApplicationContext();
    }

    public static BatteryManager getInstance(Context context) {
        // The lock makes the null check and the creation one step, so concurrent first calls get a
        // single instance; the context passed on later calls is ignored.
        synchronized (BatteryManager.class) {
            if (instance == null) {
                instance = new BatteryManager(context);
            }
        }

        return instance;
    }

    private void checkServiceAlive() {
        // mIBinder holds the battery binder; while it is alive, the lookups below are skipped.
        if (null != mIBinder && mIBinder.isBinderAlive())
            return;

        // The profile binder is looked up again only when missing or dead; the battery binder
        // whenever its own is, so a restarted battery service is reached.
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
            // A null result leaves both mIBinder and the proxy unchanged, so the next call repeats
            // the lookup.
            IBinder binder = mIProfileManager.getBatteryManagerIBinder();
            if (null != binder) {
                mIBinder = binder;
                mIBatteryManager = IBatteryManager.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "INetworkManager::init", e);
        }
    }

    public void setBatterypercentage(boolean show) {
        checkServiceAlive();
        // Null until a lookup has succeeded; until then the command is dropped without any error
        // reaching the caller.
        if (null != mIBatteryManager) {
            try {
                mIBatteryManager.setBatterypercentage(show);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setHightemperature(int temperature) {
        checkServiceAlive();
        if (null != mIBatteryManager) {
            try {
                mIBatteryManager.setHightemperature(temperature);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setHightemperatureWarning(int temperature) {
        checkServiceAlive();
        if (null != mIBatteryManager) {
            try {
                mIBatteryManager.setHightemperatureWarning(temperature);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setLowemperatureWarning(int temperature) {
        checkServiceAlive();
        if (null != mIBatteryManager) {
            try {
                mIBatteryManager.setLowemperatureWarning(temperature);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重置电池设置
     */
    public void resetBatterySettings() {
        checkServiceAlive();
        if (null != mIBatteryManager) {
            try {
                mIBatteryManager.resetBatterySettings();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSIMPowerLocked() {
        checkServiceAlive();
        if (null != mIBatteryManager) {
            try {
                mIBatteryManager.setSIMPowerLocked();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    public void setPowerDown() {
        checkServiceAlive();
        if (null != mIBatteryManager) {
            try {
                mIBatteryManager.setPowerDown();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPowerUp() {
        checkServiceAlive();
        if (null != mIBatteryManager) {
            try {
                mIBatteryManager.setPowerUp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPowerThrough() {
        checkServiceAlive();
        if (null != mIBatteryManager) {
            try {
                mIBatteryManager.setPowerThrough();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


}
