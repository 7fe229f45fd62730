package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * Reads and writes clock-related settings as strings through the restriction policy, and sets the
 * time zone through the device control policy.
 */
public class ClockManager {
    private String TAG = ClockManager.class.getSimpleName();
    private IBinder mIProfileBinder;
    private IProfileManager mIProfileManager;
    private IRestrictionPolicy mRestrictionPolicy;
    private IDeviceControlPolicy mIDeviceControl;

    public ClockManager() {
        // Connects eagerly; every public method also reconnects, because the service may be absent
        // at construction time.
        checkServiceAlive();
    }


    private void checkServiceAlive(){
        if (null == mIProfileBinder || !mIProfileBinder.isBinderAlive()){
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if(mIProfileBinder == null){
                Log.e(TAG, "DisplayManager USDKProfileService is null");
                return;
            }

            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if(mIProfileManager == null){
                Log.e(TAG, "DisplayManager IProfileManager is null");
                return;
            }
        }

        // Both policy proxies are fetched again on each call. A failure fetching one does not
        // prevent fetching the other.
        try{
            IBinder binder = mIProfileManager.getRestrictionIBinder();
            if(null != binder){
                mRestrictionPolicy = IRestrictionPolicy.Stub.asInterface(binder);
            }
        }catch (RemoteException e){
            Log.e(TAG, "RestrictionPolicy::init", e);
        }

        try {
            IBinder binder = mIProfileManager.getDeviceControlIBinder();
            if(null != binder){
                mIDeviceControl = IDeviceControlPolicy.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }
    }

    /**
     *
     * @param condition true：auto time update
     * @throws RemoteException
     */
    public void setAutoTime(boolean condition) throws RemoteException{
        checkServiceAlive();
        if(null == mRestrictionPolicy){
            return;
        }

        try {
            // Settings keys carry a table prefix such as "Global-" or "System-"; the stored values
            // are "1" for enabled and "0" for disabled.
            mRestrictionPolicy.setSettingProperty("Global-auto_time", condition == true ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     *
     * @return the current auto time enable status
     */
    public boolean getAutoTimeEnable() {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return false;
        }

        try {
            // A null or non-numeric value, like a RemoteException, falls through to false.
            if(Integer.valueOf(mRestrictionPolicy.getSettingProperty("Global-auto_time")) == 1){
                return true;
            }
        } catch (RemoteException | NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     *
     * @param condition true：auto time zone update
     * @throws RemoteException
     */
    public void setAutoTimeZone(boolean condition) throws RemoteException {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return;
        }

        try {
            mRestrictionPolicy.setSettingProperty("Global-auto_time_zone", condition == true ? "1" : "0");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @return the current auto time zone enable status
     */
    public boolean getAutoTimeZoneEnable() {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return false;
        }

        try {
            if(Integer.valueOf(mRestrictionPolicy.getSettingProperty("Global-auto_time_zone")) == 1){
                return true;
            }
        } catch (RemoteException | NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     *
     * @param id   the time zone ID string. SHANGHAI: Asia/Shanghai etc.
     * @throws RemoteException
     */

    public void setCurrentTimeZone(String id) throws RemoteException {
        checkServiceAlive();
        // The time zone goes through the device control policy and not the restriction policy, so
        // it can fail on its own while the other calls still work.
        if (null == mIDeviceControl) {
            return;
        }

        try {
            mIDeviceControl.setCurrentTimeZone(id);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     *
     * @return  the current polling interval
     */
    public Long getNtpPollingInterval() {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            // -1 means the value could not be read; it is not a real interval.
            return -1L;
        }

        try {
            // An unset or non-numeric property gives -1 as well.
            return Long.valueOf(mRestrictionPolicy.getSettingProperty("persist.sys.ntp.polling.interval"));
        } catch (RemoteException | NumberFormatException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     *
     * @param interval E.g. interval 86400000, polling once a day.
     * @throws RemoteException
     */
    public boolean setNtpPollingInterval(Long interval) throws RemoteException {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return false;
        }

        try {
            // String.valueOf(null) gives "null", so a null interval is stored as that text and is
            // not rejected.
            return mRestrictionPolicy.setSettingProperty("persist.sys.ntp.polling.interval", String.valueOf(interval));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * get Ntp time polling interval ,common value , polling once a day = 86400000
     */
    public Long getNtpPollingIntervalShorter() {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return -1L;
        }

        try {
            // Same parsing rule as the main interval; an unset property returns -1.
            return Long.valueOf(mRestrictionPolicy.getSettingProperty("persist.sys.ntp.polling.intervalShorter"));
        } catch (RemoteException | NumberFormatException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * set Ntp time polling interval ,common value , polling once a day = 86400000
     *
     * @throws RemoteException
     */
    public boolean setNtpPollingIntervalShorter(Long interval) throws RemoteException {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return false;
        }

        try {
            return mRestrictionPolicy.setSettingProperty("persist.sys.ntp.polling.intervalShorter", String.valueOf(interval));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     *
     * @return NTP server address
     */
    public String getNtpServerAddress() {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return null;
        }

        try {
            return mRestrictionPolicy.getSettingProperty("Global-ntp_server");
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     *
     * @param address NTP server address
     * @throws RemoteException
     */
    public void setNtpServerAddress(String address) throws RemoteException {
        checkServiceAlive();
        // An empty or null address is ignored without any notice, so the server cannot be cleared
        // through this method.
        if (null == mRestrictionPolicy || TextUtils.isEmpty(address)) {
            return;
        }

        try {
            mRestrictionPolicy.setSettingProperty("Global-ntp_server", address);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @return flag if true, time will be displayed in 24-hour format.
     */
    public boolean is24HourFormat() {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return false;
        }

        try {
            // Only a stored "24" counts as 24-hour; "12", an unset or a non-numeric value gives
            // false.
            if (Integer.valueOf(mRestrictionPolicy.getSettingProperty("System-time_12_24")) == 24) {
                return true;
            }
        } catch (RemoteException | NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     *
     * @param flag if true, time will be displayed in 24-hour format.
     * @throws RemoteException
     */
    public void set24HourFormat(boolean flag) throws RemoteException {
        checkServiceAlive();
        if (null == mRestrictionPolicy) {
            return;
        }

        try {
            // Writes "24" or "12", the same values that is24HourFormat compares against.
            mRestrictionPolicy.setSettingProperty("System-time_12_24", flag == true ? "24" : "12");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
