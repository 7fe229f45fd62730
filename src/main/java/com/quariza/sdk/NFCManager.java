/*
 * Turns NFC on or off by forwarding the request to an NFC service reached through MeSdkService.
 * getInstance gives a shared instance, and onNFCswitch rebinds through checkServiceAlive before
 * each call; the NFC binder and interface are static and shared by every instance.
 */
package com.quariza.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class NFCManager {
    /**
     * Static, so each constructor call replaces the context kept from earlier ones.
     */
    private static Context mContext;
    private static String TAG="NFCManager";
    private static NFCManager instance = null;
    public static IBinder mIBinder = null;
    private static INFCManager  mINFCManager = null;
    private static IProfileManager mIProfileManager= null;
    private IBinder mIProfileBinder;

    public NFCManager(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is used; later calls return the same instance.
     */
    public synchronized static NFCManager getInstance(Context context) {
        if (instance == null)
            instance = new NFCManager(context);
        return instance;
    }

    private void checkServiceAlive() {
        // Reconnects when either binder is missing or dead; a live mIBinder keeps the cached NFC
        // interface.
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
                // A null binder or a RemoteException leaves mINFCManager as it was, so an
                // interface from before can still be used.
                mIBinder = mIProfileManager.getNFCManagerIBinder();
                if (mIBinder != null)
                    mINFCManager = INFCManager.Stub.asInterface(mIBinder);
            }
            catch (RemoteException e)
            {
                Log.e(TAG, "INetworkManager::init", e);
            }
        }
    }
    /**
     * @param switchFlag false disable, true enable
     */
    public void onNFCswitch(boolean switchFlag) {
        // Drops the request silently when no NFC interface is bound, and only prints a
        // RemoteException, so the caller gets no result either way.
        checkServiceAlive();
        if (mINFCManager != null) {
            try {
                mINFCManager.onNFCswitch(switchFlag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
