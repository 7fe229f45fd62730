/*
 * Reads and writes display and lock-screen settings through two remote proxies: a restriction
 * policy that stores named setting properties as strings, and a device-control policy used only
 * for the lock-screen text. The constructor and every public method first run checkServiceAlive,
 * which reacquires the profile binder from ServiceManager when it is unset or dead and then asks
 * it for both policy binders again. Getters turn the stored strings into option numbers, ints or
 * booleans, and setters do the reverse, writing "1" or "0" for flags. When a proxy is missing or a
 * remote call fails, getters fall back to -1, false or null and setters do nothing.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.text.TextUtils;
import android.util.Log;

public class DisplayConfigManager {
    private String TAG = "DisplayConfigManager";
    private IBinder mIProfileBinder = null;
    private IProfileManager mIProfileManager;
    private IRestrictionPolicy mRestrictionPolicy;
    private IDeviceControlPolicy mIDeviceControl;

    /**
     * Binds eagerly so the first call finds the proxies ready; a bind that fails here is retried
     * by each later call.
     */
    public DisplayConfigManager() {
        checkServiceAlive();
    }

    private void checkServiceAlive() {
        // Only the profile binder is checked for liveness; the two policy binders below are
        // requested again on every call regardless.
        if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if(mIProfileBinder == null) {
                Log.e(TAG, "DisplayManager USDKProfileService is null");
                return;
            }
            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if(mIProfileManager == null) {
                Log.e(TAG, "DisplayManager IProfileManager is null");
                return;
            }
        }

        // Each policy is fetched in its own try, so a failure of one still lets the other be set;
        // a null binder leaves the earlier proxy unchanged.
        try{
            IBinder binder = mIProfileManager.getRestrictionIBinder();
            if (null != binder) {
                mRestrictionPolicy = IRestrictionPolicy.Stub.asInterface(binder);
            }
        }catch (RemoteException re) {
            Log.e(TAG, "RestrictionPolicy::init", re);
        }

        try{
            IBinder binder = mIProfileManager.getDeviceControlIBinder();
            if (null != binder) {
                mIDeviceControl = IDeviceControlPolicy.Stub.asInterface(binder);
            }
        }catch (RemoteException re) {
            Log.e(TAG, "RestrictionPolicy::init", re);
        }
    }

    /**
     * Returns the screen timeout option, -1 means not available.
    */
    public int getTimeout() throws RemoteException {
        // The refresh runs before the null test, so a proxy that became available since the last
        // call is used.
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return -1;
        }
        try {
            // Integer.valueOf throws NumberFormatException for a missing or non-numeric value, and
            // only RemoteException is caught below.
            int timeout =
                    Integer.valueOf(mRestrictionPolicy.getSettingProperty("System-screen_off_timeout"));
            // Maps a screen-off timeout in milliseconds to option 1 to 8, the same table
            // setTimeout applies in reverse; e.g. 60000 gives 4 and Integer.MAX_VALUE gives 1,
            // while an unlisted value such as 45000 falls through to -1.
            switch (timeout) {
                case Integer.MAX_VALUE:
                    return 1;
                case 15000:
                    return 2;
                case 30000:
                    return 3;
                case 60000:
                    return 4;
                case 120000:
                    return 5;
                case 300000:
                    return 6;
                case 600000:
                    return 7;
                case 1800000:
                    return 8;
                default:
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setTimeout(int option) throws RemoteException {
        checkServiceAlive();
        // This test only rejects negative options; 0 and values above 8 pass here and are dropped
        // at the timeout == -1 check instead.
        if (!(option >= 0 && option <= Integer.MAX_VALUE)) {
            return;
        }
        if (mRestrictionPolicy == null) {
            return;
        }
        // -1 marks that no option matched, so the write below happens only for options 1 to 8;
        // e.g. option 5 stores "120000".
        int timeout = -1;
        switch (option) {
            case 1:
                timeout = Integer.MAX_VALUE;
                break;
            case 2:
                timeout = 15000;
                break;
            case 3:
                timeout = 30000;
                break;
            case 4:
                timeout = 60000;
                break;
            case 5:
                timeout = 120000;
                break;
            case 6:
                timeout = 300000;
                break;
            case 7:
                timeout = 600000;
                break;
            case 8:
                timeout = 1800000;
                break;
            default:
                break;
        }
        if (timeout == -1) {
            return;
        }
        try {
            // The milliseconds are written as a decimal string, since the policy stores every
            // property as text.
            mRestrictionPolicy.setSettingProperty("System-screen_off_timeout", String.valueOf(timeout));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the font size option, -1 means not available.
    */
    public int getFontSize() throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return -1;
        }
        try {
            String fontSize = mRestrictionPolicy.getSettingProperty("System-font_scale");
            // Matching is exact string comparison against the four values setFontSize writes, so a
            // stored "1" rather than "1.0" gives -1.
            if (fontSize.equals("0.85")) {
                return 1;
            } else if (fontSize.equals("1.0")) {
                return 2;
            } else if (fontSize.equals("1.15")) {
                return 3;
            } else if (fontSize.equals("1.3")) {
                return 4;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setFontSize(int option) throws RemoteException {
        checkServiceAlive();
        // Only options 1 to 4 reach the mapping, each writing the string getFontSize expects; e.g.
        // 3 stores "1.15".
        if (!(option >= 1 && option <= 4)) {
            return;
        }
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            String fontSize = "";
            if (option == 1) {
                fontSize = "0.85";
            } else if (option == 2) {
                fontSize = "1.0";
            } else if (option == 3) {
                fontSize = "1.15";
            } else if (option == 4) {
                fontSize = "1.3";
            }
            if (!TextUtils.isEmpty(fontSize)) {
                mRestrictionPolicy.setSettingProperty("System-font_scale", fontSize);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the backlight value, -1 means not available.
    */
    public int getBackLightLevel() throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return -1;
        }
        try {
            // The stored brightness is returned as is, with no scaling; a non-numeric value throws
            // NumberFormatException out of this method.
            return Integer.valueOf(mRestrictionPolicy.getSettingProperty("System-screen_brightness"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setBackLightLevel(int value) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        // Negative values are ignored; there is no upper bound on this side.
        if (value < 0) {
            return;
        }
        try {
            // The mode is set to 0 first, turning off automatic brightness so the manual level
            // written next takes effect; getAutoBrightnessEnable will then report false.
            mRestrictionPolicy.setSettingProperty("System-screen_brightness_mode", "0");
            mRestrictionPolicy.setSettingProperty("System-screen_brightness", String.valueOf(value));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same mode key that setBackLightLevel forces to 0 and setAutoBrightnessEnable sets.
     */
    public boolean getAutoBrightnessEnable() throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            String enable = mRestrictionPolicy.getSettingProperty("System-screen_brightness_mode");
            // Only the value 1 counts as enabled; 0 or any other number gives false.
            return Integer.valueOf(enable) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes "1" to switch automatic brightness on and "0" for manual, the same value
     * setBackLightLevel writes.
     */
    public void setAutoBrightnessEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        Log.d("eee",Log.getStackTraceString(new Throwable()));
        try {
            mRestrictionPolicy.setSettingProperty("System-screen_brightness_mode", enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as the other flag getters, true only for 1; a non-numeric value throws
     * NumberFormatException.
     */
    public boolean getAutoRotateEnable() throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            String enable = mRestrictionPolicy.getSettingProperty("System-accelerometer_rotation");
            return Integer.valueOf(enable) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setAutoRotateEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("System-accelerometer_rotation", enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setForceResizableActivities(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("Global-force_resizable_activities", enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the setter, this getter declares no checked exception; a RemoteException is caught
     * and false returned.
     */
    public boolean getForceResizableActivities() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            String enable = mRestrictionPolicy.getSettingProperty("Global-force_resizable_activities");
            return Integer.valueOf(enable) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each flag setter from here on follows one pattern: refresh, skip if there is no proxy, write
     * "1" or "0" under one key, print any RemoteException.
     */
    public void setFreeformEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("Global-enable_freeform_support", enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getFreeformEnable() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            String enable = mRestrictionPolicy.getSettingProperty("Global-enable_freeform_support");
            return Integer.valueOf(enable) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setForceDesktop(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("Global-force_desktop_mode_on_external_displays", enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getForceDesktop() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            String enable = mRestrictionPolicy.getSettingProperty("Global-force_desktop_mode_on_external_displays");
            return Integer.valueOf(enable) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setShowPrivacyNotification(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // Both lock-screen keys receive the same value: enable writes "1" to each, disable
            // writes "0" to each.
            mRestrictionPolicy.setSettingProperty("Secure-lock_screen_show_notifications", enable ? "1" : "0");
            mRestrictionPolicy.setSettingProperty("Secure-lock_screen_allow_private_notifications", !enable?"0" : "1");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getShowPrivacyNotification() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            String enable = mRestrictionPolicy.getSettingProperty("Secure-lock_screen_show_notifications");
            // True only when both keys read 1; because && short-circuits, the second key is not
            // read when the first is not 1.
            return Integer.valueOf(enable) == 1 &&
                    Integer.valueOf(mRestrictionPolicy.getSettingProperty("Secure-lock_screen_allow_private_notifications")) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the device-control proxy, not the restriction policy, so it works or fails
     * independently of the settings methods.
     */
    public void setTextLockScreen(String text) throws RemoteException {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return;
        }
        // Null or empty text is ignored, so any existing lock-screen text is left in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            mIDeviceControl.setTextLockScreen(text);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null can mean no proxy, a failed remote call, or a null value from the service itself.
     */
    public String getTextLockScreen() {
        checkServiceAlive();
        if (mIDeviceControl == null) {
            return null;
        }
        try {
            return mIDeviceControl.getTextLockScreen();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setDozeAlwaysOn(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            // Writes the always-on key only; doze_enabled is a separate key handled by
            // setDozeEnable.
            mRestrictionPolicy.setSettingProperty("Secure-doze_always_on", enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getDozeAlwaysOn() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            String enable = mRestrictionPolicy.getSettingProperty("Secure-doze_always_on");
            return Integer.valueOf(enable) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setDozeEnable(boolean enable) throws RemoteException {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return;
        }
        try {
            mRestrictionPolicy.setSettingProperty("Secure-doze_enabled", enable ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with setDozeEnable; true only for a stored 1.
     */
    public boolean getDozeEnable() {
        checkServiceAlive();
        if (mRestrictionPolicy == null) {
            return false;
        }
        try {
            String enable = mRestrictionPolicy.getSettingProperty("Secure-doze_enabled");
            return Integer.valueOf(enable) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

}
