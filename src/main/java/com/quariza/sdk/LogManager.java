/*
 * Switches device log capture options and runs log-file actions by sending numbered ioControl
 * commands to a device-control service reached through MeSdkService. The constructor binds once,
 * and every public method calls checkServiceAlive again before sending its command. Each method
 * uses its own fixed command code; the toggles send 1 or 0 as the value, and the copy, zip and
 * clear actions send -1. When the device-control interface cannot be obtained, a method returns
 * without sending anything or throwing.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * 功能：
 * 1.开关logcat日志
 * 2.设置要保存日志的type类别
 * 3.开关核心信息
 * 4.开关Radio日志
 * 5.开关QXDM日志
 *
 */
public class LogManager {
    private String TAG = "LogManager";
    private IBinder mIProfileBinder;//ProfileService
    private IProfileManager mIProfileManager;
    private IDeviceControlPolicy mIDeviceControl;

    public LogManager() {
        checkServiceAlive();
    }

    /**
     * Reconnects to the profile service only when its binder is missing or dead, but fetches the
     * device-control binder again on every call.
     */
    private void checkServiceAlive() {
        if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (mIProfileBinder == null) {
                Log.e(TAG, "DisplayManager USDKProfileService is null");
                return;
            }
            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if (mIProfileManager == null) {
                Log.e(TAG, "DisplayManager IProfileManager is null");
                return;
            }
        }

        try
        {
            // Only a non-null binder replaces mIDeviceControl, so on a null binder or a
            // RemoteException the interface from an earlier call is kept.
            IBinder binder = mIProfileManager.getDeviceControlIBinder();
            if (binder != null)
                mIDeviceControl = IDeviceControlPolicy.Stub.asInterface(binder);
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }
    }

    /**
     * @param enable, 打开或关闭logcat日志保存
     */
    public void enableLogcat(boolean enable) throws RemoteException {
        // Each method here prints a RemoteException and passes it on to the caller.
        checkServiceAlive();
        if (mIDeviceControl != null) {
            // For example enableLogcat(true) sends ioControl(1, 1, null) and enableLogcat(false)
            // sends ioControl(1, 0, null).
            int mode = enable ? 1: 0;
            try {
                mIDeviceControl.ioControl(1, mode, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * @param type, event,main, radio
     */
    public void setLogcatBuffType(int type) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                // The type is passed through unchanged as the command value; this method does no
                // range check on it.
                mIDeviceControl.ioControl(2, type, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    public void enableKernelLog(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            int mode = enable ? 1: 0;
            try {
                mIDeviceControl.ioControl(3, mode, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    public void enableNetLog(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            int mode = enable ? 1: 0;
            try {
                mIDeviceControl.ioControl(4, mode, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Command code 5; as with the other toggles, false becomes 0 and true becomes 1.
     */
    public void enableQXDMLog(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            int mode = enable ? 1: 0;
            try {
                mIDeviceControl.ioControl(5, mode, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    public void cpWiFiLog() throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                // Copy, zip and clear take no setting, so they send -1 as the value with their own
                // command codes 6, 7 and 8.
                mIDeviceControl.ioControl(6, -1, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    public void zipLog() throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                mIDeviceControl.ioControl(7, -1, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    public void clearLog() throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl != null) {
            try {
                mIDeviceControl.ioControl(8, -1, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
}
