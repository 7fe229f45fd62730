/*
 * Forwards system-language and default-input-method requests to a remote service reached through
 * Android's ServiceManager. A lookup of "MeSdkService" yields a profile manager, which hands out a
 * separate binder for this feature. checkServiceAlive refreshes both lazily before every public
 * call, and each call then goes through the cached proxy only if one exists. The feature binder
 * and proxy live in static fields, so every instance, including the singleton from getInstance,
 * shares them, while mIProfileBinder is held per instance.
 */
package com.quariza.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class DefaultInputMethodManager {
    private static String TAG = "DefaultInputMethodManager";
    private static DefaultInputMethodManager instance = null;
    public static IBinder mIBinder = null;
    private static Context mContext = null;
    private static IProfileManager mIProfileManager;
    private static IDefaultInputMethodManager mDefaultInputMethodManager;
    private IBinder mIProfileBinder = null;
    public DefaultInputMethodManager(Context context) {
        this.mContext = context;
    }

    /**
     * Creation happens under the class lock, so concurrent first callers get one object; the
     * Context passed on any later call is ignored.
     */
    public static DefaultInputMethodManager getInstance(Context context) {
        synchronized (DefaultInputMethodManager.class) {
            if(instance == null) {
                instance = new DefaultInputMethodManager(context);
            }
        }
        return instance;
    }

    private void checkServiceAlive() {
        // Nothing is fetched while the feature binder is alive; otherwise the profile binder is
        // reacquired only if it too is unset or dead.
        if (mIBinder == null || !mIBinder.isBinderAlive()) {
            if(mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
                mIProfileBinder = ServiceManager.getService("MeSdkService");
                if(mIProfileBinder == null) {
                    Log.e(TAG, "DeviceManager SdkService is null");
                    // On a failed lookup the proxy field keeps whatever it held before, and each
                    // caller decides by its own null check.
                    return;
                }
                mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
                if (mIProfileManager == null) {
                    Log.e(TAG, "DeviceManager IProfileManager is null");
                    return;
                }
            }
            try{
                // Kept in the static mIBinder, so the outer check asks again once it is unset or
                // dead, whatever the state of mIProfileBinder.
                mIBinder = mIProfileManager.getDefaultInputMethodManagerIBinder();
                if (null != mIBinder) {
                    mDefaultInputMethodManager = IDefaultInputMethodManager.Stub.asInterface(mIBinder);
                }
            }catch (RemoteException re) {
                Log.e(TAG, "INetworkManager::init", re);
            }
        }
    }

    /**
     * The tag string is passed on unchanged; a missing proxy drops the request silently, and a
     * RemoteException is printed, not reported.
     */
    public void setSystemLanguage(String languageTag) {
        checkServiceAlive();
        if (mDefaultInputMethodManager != null) {
            try {
                mDefaultInputMethodManager.setSystemLanguage(languageTag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setDefaultInputMethod(String packageName) {
        checkServiceAlive();
        if (mDefaultInputMethodManager != null) {
            try {
                mDefaultInputMethodManager.setDefaultInputMethod(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
