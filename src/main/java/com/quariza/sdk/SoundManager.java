/*
 * Reads and writes sound-related device settings through two remote interfaces obtained from the
 * binder service registered as "MeSdkService". Every public method first calls checkServiceAlive,
 * which repeats the service lookup if the cached binder is missing or dead and then asks it for
 * the restriction and device-control binders. Ringing vibration and the charging, dial pad, lock
 * screen and touch sounds are string settings on the restriction policy, where "1" means on.
 * Stream volume and do-not-disturb go through the device-control interface. When the needed
 * interface is unavailable, setters return without acting and getters return -1 or false.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class SoundManager {
    private String TAG = "SoundManager";
    /**
     * Cached service binder; whether it is present and alive decides if checkServiceAlive repeats
     * the ServiceManager lookup.
     */
    private IBinder mIProfileBinder;
    private IProfileManager mIProfileManager;
    /**
     * These proxies stay null until the service hands out their binders, and every public method
     * tests the one it needs before calling through.
     */
    private IDeviceControlPolicy mIDeviceControl;
    private IRestrictionPolicy mRestrictionPolicy;

    /**
     * Makes the first connection attempt; a failure is only logged, so an instance can exist
     * without the service and later calls retry the lookup.
     */
    public SoundManager() {
        checkServiceAlive();
    }

    /**
     * A live cached binder skips the lookup and goes straight to fetching both policy binders
     * again. A null binder from either getter leaves the matching field as it was. Each
     * RemoteException is logged and swallowed, so the second fetch still runs after the first one
     * fails.
     */
    private void checkServiceAlive() {
        if (null == mIProfileBinder || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            // Returning here leaves both policy fields as they were, so on a first failed
            // connection they stay null and the public methods fall back to their defaults.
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
        try {
            IBinder ibinder = mIProfileManager.getRestrictionIBinder();
            if (null != ibinder) {
                mRestrictionPolicy = IRestrictionPolicy.Stub.asInterface(ibinder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }
        try {
            IBinder ibinder = mIProfileManager.getDeviceControlIBinder();
            if (null != ibinder) {
                mIDeviceControl = IDeviceControlPolicy.Stub.asInterface(ibinder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }
    }

    /**
     * Mode codes shared by setVibrateCallMode and getVibrateCallMode; the getter's -1 is not one
     * of them.
     */
    static final int KEY_NEVER_VIBRATE = 0;
    static final int KEY_ALWAYS_VIBRATE = 1;
    static final int KEY_RAMPING_RINGER = 2;

    /**
     * Writes a pair of setting flags for each mode: never vibrate "0"/"0", always vibrate "1"/"0",
     * ramping ringer "0"/"1". Any value other than 0 or 1 takes the last branch. getVibrateCallMode
     * reads these same pairs back.
     */
    public void setVibrateCallMode(int mode) throws RemoteException {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return;
        }
        if (mode == KEY_NEVER_VIBRATE) {
            try {
                mRestrictionPolicy.setSettingProperty("System-vibrate_when_ringing","0");
                mRestrictionPolicy.setSettingProperty("Global-apply_ramping_ringer","0");
            } catch (RemoteException e) {
                // Each branch prints and rethrows, so a failed write reaches the caller. The first
                // flag may already be written when the second write fails.
                e.printStackTrace();
                throw e;
            }
        } else if (mode == KEY_ALWAYS_VIBRATE) {
            try {
                mRestrictionPolicy.setSettingProperty("System-vibrate_when_ringing","1");
                mRestrictionPolicy.setSettingProperty("Global-apply_ramping_ringer","0");
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        } else {
            try {
                mRestrictionPolicy.setSettingProperty("System-vibrate_when_ringing","0");
                mRestrictionPolicy.setSettingProperty("Global-apply_ramping_ringer","1");
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Reads back the pairs written by setVibrateCallMode. The ramping flag is checked first, so
     * ramping=1 maps to KEY_RAMPING_RINGER whatever the other flag holds. Otherwise vibrate=1 maps
     * to KEY_ALWAYS_VIBRATE and vibrate=0 to KEY_NEVER_VIBRATE. Returns -1 when the service is
     * unavailable, the remote call fails or a flag is unset.
     */
    public int getVibrateCallMode() {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return -1;
        }
        try {
            int rampingRinger = Integer.valueOf(
                    mRestrictionPolicy.getSettingProperty("Global-apply_ramping_ringer"));
            if (rampingRinger == 1) {
                return KEY_RAMPING_RINGER;
            }
            // The vibrate flag is read only when ramping is not 1, so its value matters only in
            // that case.
            int vibrateWhenRinging = Integer.valueOf(
                    mRestrictionPolicy.getSettingProperty("System-vibrate_when_ringing"));
            if (vibrateWhenRinging == 1) {
                return KEY_ALWAYS_VIBRATE;
            } else {
                return KEY_NEVER_VIBRATE;
            }
        } catch (RemoteException | NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Stream and index go to the device-control interface as given, with no range check here; a
     * RemoteException is printed and not rethrown.
     */
    public void setStreamVolume(int stream, int index) throws RemoteException {
        checkServiceAlive();
        if (null == mIDeviceControl) {
            return;
        }
        try {
            mIDeviceControl.setStreamVolume(stream, index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the remote volume, or -1 when the interface is unavailable or the call fails.
     */
    public int getStreamVolume(int stream) {
        checkServiceAlive();
        if (null == mIDeviceControl) {
            return -1;
        }
        try {
            return mIDeviceControl.getStreamVolume(stream);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setDontDisturbEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (null == mIDeviceControl) {
            return;
        }
        try {
            // A RemoteException here is printed and not passed on to the caller.
            mIDeviceControl.setDontDisturbEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The false fallback cannot be told apart from do-not-disturb being off.
     */
    public boolean getDontDisturbEnable() {
        checkServiceAlive();
        if (null == mIDeviceControl) {
            return false;
        }
        try {
            return mIDeviceControl.getDontDisturbEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores "1" for true and "0" for false under the charging-sounds key; a RemoteException is
     * printed, not rethrown.
     */
    public void setChargingSound(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("Global-charging_sounds_enabled",
                    enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an exact "1" reads as on, so any other stored text, such as "true", gives false.
     */
    public boolean getChargingSoundEnable() {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return false;
        }
        try {
            return mRestrictionPolicy.getSettingProperty("Global-charging_sounds_enabled")
                    .equals("1");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same "1"/"0" encoding as the other toggles, under the dial pad tone key.
     */
    public void setDialPadTones(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("System-dtmf_tone", enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the stored dial pad tone value is exactly "1".
     */
    public boolean getDialPadTones() {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return false;
        }
        try {
            return mRestrictionPolicy.getSettingProperty("System-dtmf_tone").equals("1");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the lock screen sounds flag as "1" or "0"; failures are printed only.
     */
    public void setLockScreenEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("System-lockscreen_sounds_enabled",
                    enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getLockScreenEnable() {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return false;
        }
        try {
            return mRestrictionPolicy
                    .getSettingProperty("System-lockscreen_sounds_enabled")
                    .equals("1");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the sound effects flag that getTounchSoundEnable reads back.
     */
    public void setTounchSoundEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("System-sound_effects_enabled",
                    enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * As with the other getters, false covers a missing service, a failed call and a stored value
     * other than "1".
     */
    public boolean getTounchSoundEnable() {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return false;
        }
        try {
            return mRestrictionPolicy.getSettingProperty("System-sound_effects_enabled")
                    .equals("1");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
}
