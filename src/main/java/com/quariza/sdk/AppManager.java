/*
 * Wraps the application-policy service for package install and removal, runtime permissions, app
 * listing and enabling. Each public method first calls checkServiceAlive, which looks up the
 * profile service only when its binder is missing or dead, then fetches the application binder
 * from it. The proxy is stored in the static mIApplicationPolicy, so all instances share it. Until
 * a proxy has been obtained, methods return false or null without a remote call, and a caught
 * RemoteException gives the same fallback value.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.quariza.pm.IPackageDeleteObserver;
import com.quariza.pm.IPackageInstallObserver2;
import com.quariza.sdk.bean.AppInfo;

import java.util.List;

public class AppManager {
    private static final String TAG = AppManager.class.getSimpleName();
    private IBinder mIProfileBinder;
    /**
     * Replaced only when a non-null binder comes back, so it keeps its previous value when the
     * lookup fails.
     */
    static IApplicationPolicy mIApplicationPolicy;
    private IProfileManager mIProfileManager;

    private void checkServiceAlive() {
        if (null == mIProfileBinder || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (null == mIProfileBinder) {
                return;
            }

            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if (null == mIProfileManager) {
                return;
            }
        }

        // Runs even when the profile binder was already alive, so the application proxy is fetched
        // again on every call.
        try {
            IBinder binder = mIProfileManager.getApplicationIBinder();
            if (null != binder) {
                mIApplicationPolicy = IApplicationPolicy.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "IApplicationPolicy::init", e);
        }
    }

    public boolean uninstallApplication(String packageName, boolean keepData, IPackageDeleteObserver callback) {
        checkServiceAlive();
        if (mIApplicationPolicy != null) {
            try {
                // Maps keepData to the int the service expects: for example, keepData true sends
                // deletePackage(name, 1, callback), and false sends 0.
                int type = 0;
                if (keepData) {
                    type = 1;
                }
                int result = mIApplicationPolicy.deletePackage(packageName, type, callback);
                // Only a remote result of 0 counts as success; any other code, a missing service
                // or a RemoteException gives false.
                return result == 0;
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public boolean installApplication(String packageURI, boolean replaceExisting,IPackageInstallObserver2 observer) {
        checkServiceAlive();
        if (mIApplicationPolicy != null) {
            try {
                // Flags are always 0 here, and true is returned only for a result of 0.
                int result = mIApplicationPolicy.installPackage(packageURI, 0, observer);
                return result == 0;
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    public List<String> getRequestRuntimePermission(String packageName){
        checkServiceAlive();
        if(mIApplicationPolicy != null){
            try {
                // Returns null when the service is unavailable or the call throws, so callers must
                // check for null.
                return mIApplicationPolicy.getRequestRuntimePermission(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean grantRuntimePermission(String packageName, String permission){
        checkServiceAlive();
        if(mIApplicationPolicy != null){
            try {
                // Success means only that the remote call did not throw.
                mIApplicationPolicy.grantRuntimePermission(packageName, permission);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean revokeRuntimePermission(String packageName, String permission){
        checkServiceAlive();
        if(mIApplicationPolicy != null){
            try {
                // Success means only that the remote call did not throw.
                mIApplicationPolicy.revokeRuntimePermission(packageName, permission);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     *
     * @param showSystem if false, will filter out all system application from  list
     * @throws RemoteException
     */
    public List<AppInfo> getAppInfoList(boolean showSystem) throws RemoteException {
        checkServiceAlive();
        if(mIApplicationPolicy != null){
            try {
                // Although the method declares RemoteException, a remote failure is caught here
                // and reported as null.
                return mIApplicationPolicy.getAppInfoList(showSystem);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setApplicationEnabledSetting(String packageName, boolean enable){
        checkServiceAlive();
        if(mIApplicationPolicy != null){
            try {
                // Failures are only logged, so the caller gets no signal that the setting was not
                // applied.
                mIApplicationPolicy.setApplicationEnabledSetting(packageName, enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


}
