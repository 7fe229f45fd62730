/*
 * Asks a remote file-management service to download a URL into a given directory under a given
 * file name. checkServiceAlive resolves the service lazily in two hops, the "MeSdkService" profile
 * manager from ServiceManager and then its file-manager binder, refetching only what is unset or
 * dead. The binder and proxy are static and shared by every instance, including the singleton from
 * getInstance.
 */
package com.quariza.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class FileManager {
    private static String TAG = "FileManager";
    private static FileManager instance = null;
    public static IBinder mIBinder = null;
    private static Context mContext = null;
    private static IProfileManager mIProfileManager;
    private static IFileManager mIFileManager;
    private IBinder mIProfileBinder = null;


    public FileManager(Context context) {
        this.mContext = context;
    }

    /**
     * Locked on the class so only one singleton is created; Contexts passed on later calls are
     * ignored.
     */
    public static FileManager getInstance(Context context) {
        synchronized (FileManager.class) {
            if(instance == null) {
                instance = new FileManager(context);
            }
        }
        return instance;
    }

    private void checkServiceAlive() {
        if (mIBinder == null || !mIBinder.isBinderAlive()) {
            if(mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
                mIProfileBinder = ServiceManager.getService("MeSdkService");
                // A null lookup returns early; the caller's null check on the proxy then decides
                // whether the download is sent.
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
                // The proxy is fetched again whenever its binder is unset or dead, even while
                // the profile binder stays alive.
                mIBinder = mIProfileManager.getFileManagerIBinder();
                if (null != mIBinder) {
                    mIFileManager = IFileManager.Stub.asInterface(mIBinder);
                }
            }catch (RemoteException re) {
                Log.e(TAG, "INetworkManager::init", re);
            }
        }
    }

    /**
     * No argument is checked here and no result is returned; a missing proxy or a RemoteException
     * is not reported to the caller.
     */
    public void download(String url,String path, String filename) {
        checkServiceAlive();
        if (mIFileManager != null) {
            try {
                mIFileManager.download(url,path,filename);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
