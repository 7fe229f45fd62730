/*
 * Wraps a remote device-management service behind one shared facade, so an app can read device
 * identifiers and change system settings, keys, networking, installs and policies. The connection
 * is found in one of two ways. It looks up a binder by a fixed name in the platform's hidden
 * service registry through reflection, or, if that fails, it binds to a fixed service intent. In
 * both cases it then asks the top-level interface for a second, nested binder that carries the
 * device-manager calls. Connection state lives in static fields shared by all callers.
 * initialize() or get() must run first; most public methods call checkServiceAlive and then
 * forward to the nested interface, catching remote failures and returning a fixed fallback value.
 */
package com.obrovik.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.obrovik.usdkplus.IDeviceManagerPlus;
import com.obrovik.usdkplus.IProfileManagerPlus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Only one instance is kept, in dmp, and it is created only through get(). The connection fields
 * are all static, so the static initialize() can connect without any instance existing.
 */
public class DeviceManagerPlus {

    private final String TAG = "DeviceManagerPlus";

    /**
     * Each initialize call replaces this listener. checkServiceAlive passes it to bindService when
     * it reconnects, so a later reconnect reports to the most recently registered listener.
     */
    private static InitListner     mInitListner;
    private static DeviceManagerPlus dmp;
    /**
     * Overwritten by each get() call. Only checkServiceAlive reads it, as the Context used for
     * rebinding when the direct registry lookup fails.
     */
    private static Context         mContext;
    /**
     * Written by havePermission, getService and onServiceConnected. checkServiceAlive bases its
     * liveness test on this field alone, so whatever is stored here decides whether a reconnect is
     * attempted.
     */
    public static IBinder          mIBinder;

    /**
     * The top-level interface made from mIBinder. It is used only to fetch the nested binder
     * behind deviceManagerPlus.
     */
    private static IProfileManagerPlus profileManagerPlus;
    /**
     * Stays null until a lookup or bind reaches the nested binder. Every forwarding method tests
     * it for null before making its remote call.
     */
    private static IDeviceManagerPlus  deviceManagerPlus;

    /**
     * Runs the full connection sequence with whatever listener is stored. On a first get() before
     * any initialize(), that listener is null, so the outcome is not reported to anyone.
     */
    private DeviceManagerPlus() {
        initialize(mContext, mInitListner);
    }

    /**
     * The Context is stored before the instance check, so it is replaced even when the instance
     * already exists. The most recent caller's Context is therefore the one used for any later
     * rebind. Only the first call constructs the instance and so triggers a connection attempt.
     */
    public static DeviceManagerPlus get(Context mContext) {
        DeviceManagerPlus.mContext = mContext;
        if (dmp == null) {
            dmp = new DeviceManagerPlus();
        }
        return dmp;
    }

    /**
     * The direct registry path finishes synchronously and reports before this method returns. The
     * binding path returns at once and reports later, from the connection callback.
     */
    public static void initialize(Context context, InitListner initListner) {
        DeviceManagerPlus.mInitListner = initListner;
        // havePermission already stores a binder in mIBinder. getService repeats the same lookup
        // and overwrites it, so the status sent below reflects the second lookup.
        if (havePermission()) {
            getService();
            // SUCCESS here only means the top-level binder was found. The device manager interface
            // may still be null if the nested binder lookup failed. get() before any initialize
            // call has no listener to tell.
            if (mInitListner != null) {
                mInitListner.onState(mIBinder == null ? STATUS.NO_SERVICE : STATUS.SUCCESS);
            }
        } else {
            // The Context is dereferenced only on this path. A null context therefore fails here
            // and not when the registry lookup succeeds.
            bindService(context, initListner);
        }
    }

    /**
     * Looks up the registry entry by reflection and returns whether a binder came back. Any
     * reflective failure, such as a missing class or method, an access error or an invocation
     * error, is logged and counted as false, which sends callers to the bindService path. As a
     * side effect it overwrites mIBinder, with null when nothing is registered under the name.
     */
    private static boolean havePermission() {
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", String.class);
            // getService is static, so the receiver argument passed to invoke has no effect; the
            // Class object only fills the parameter.
            mIBinder = (IBinder) getService.invoke(serviceManager, "USDKPlus");
            return mIBinder != null;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }
        return false;
    }

     /**
      * Resolves the chain from the registry binder to the profile interface, then to the nested
      * binder, then to the device-manager interface, and stops at the first null. If the nested
      * binder is null, profileManagerPlus has already been replaced but deviceManagerPlus keeps
      * its earlier value. Any exception leaves the fields as far as the chain had reached.
      */
     private static void getService() {
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", String.class);
            mIBinder = (IBinder) getService.invoke(serviceManager, "USDKPlus");
            if (mIBinder == null) {
                LogUtil.e("DeviceManagerPlus USDKProfileServicePlus is null");
                return;
            }
            profileManagerPlus = IProfileManagerPlus.Stub.asInterface(mIBinder);
            if (profileManagerPlus == null) {
                LogUtil.e("DeviceManagerPlus IProfileManagerPlus is null");
                return;
            }
            // This is a cross-process call, so it can throw RemoteException. That is one reason
            // the whole body sits inside a catch of Exception.
            IBinder binder = profileManagerPlus.getDeviceManagerPlusIBinder();
            if (binder != null) {
                // Only a non-null nested binder replaces the interface. A failed lookup does not
                // clear a previously working deviceManagerPlus.
                deviceManagerPlus = IDeviceManagerPlus.Stub.asInterface(binder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds asynchronously with BIND_AUTO_CREATE, so the target service is created if it is not
     * running. The fields are filled only later, in onServiceConnected, so code running just after
     * this call still sees the old deviceManagerPlus. A new connection object is created on each
     * call and no reference to it is kept here.
     */
    private static void bindService(Context context, InitListner initListner) {
        Intent i = new Intent("com.obrovik.usdkplus.profileserviceplus");
        // Naming the target package makes the intent explicit, which the platform requires before
        // it will bind to a service.
        i.setPackage("com.obrovik.usdk.profile");
        context.bindService(i, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                LogUtil.d("服务已连接 -> " + componentName);
                // The binder is stored before the null check. A null binder therefore clears
                // mIBinder, and the next checkServiceAlive call will try to reconnect.
                DeviceManagerPlus.mIBinder = iBinder;
                try {
                    if (mIBinder == null) {
                        LogUtil.e("DeviceManagerPlus USDKProfileServicePlus is null");
                        return;
                    }
                    profileManagerPlus = IProfileManagerPlus.Stub.asInterface(DeviceManagerPlus.mIBinder);
                    if (profileManagerPlus == null) {
                        LogUtil.e("DeviceManagerPlus IProfileManagerPlus is null");
                        return;
                    }
                    // Unlike getService, the nested binder goes straight into asInterface.
                    // Generated AIDL asInterface returns null for a null binder, so this line can
                    // set deviceManagerPlus to null while the next line still reports SUCCESS.
                    deviceManagerPlus = IDeviceManagerPlus.Stub.asInterface(profileManagerPlus.getDeviceManagerPlusIBinder());
                    // Reached only when both lookups ran without an exception. On the early
                    // returns above, the listener hears nothing from this connection.
                    initListner.onState(STATUS.SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                LogUtil.d("服务已断开连接");
                if (initListner != null) {
                    initListner.onState(STATUS.RELEASE);
                }
            }
        }, Context.BIND_AUTO_CREATE);
    }

    // 检测服务是否存在
    private void checkServiceAlive() {
        // Reconnects only when mIBinder is null or its process has died; a live binder with a null
        // deviceManagerPlus is left alone. The registry path refreshes the fields synchronously,
        // so the caller's next null check sees the result. The binding path finishes later, so the
        // current call usually falls through to its fallback value.
        if (mIBinder == null || !mIBinder.isBinderAlive()) {
            if (havePermission()) {
                getService();
            } else {
                bindService(mContext, mInitListner);
            }
        }
    }

    // 获取 SN 码
    public String getDeviceId(){
        // Falls back to the platform's Build.SERIAL when the service is unreachable or the call
        // throws. A null returned by the service is passed through unchanged.
        checkServiceAlive();
        try {
            if (deviceManagerPlus != null) {
                return deviceManagerPlus.getDeviceId();
            }
        }catch (RemoteException re){
            re.printStackTrace();
        }
        return Build.SERIAL;
    }

    /**
     * The slot index is forwarded without a range check. An empty string means the service was
     * unreachable or the call threw, and callers cannot tell that apart from an empty reply.
     */
    public String getImei(int slot) {
        checkServiceAlive();
        String imeiNumber = "";
        if(deviceManagerPlus != null)
            try {
                imeiNumber = deviceManagerPlus.getImei(slot);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return imeiNumber;
    }

    /**
     * Gives the same result as getDeviceId, including the Build.SERIAL fallback. The service check
     * runs twice, once here and once inside getDeviceId.
     */
    public String getTIDSN() {
        checkServiceAlive();
        return getDeviceId();
    }

    /**
     * The remote call returns nothing, so true only means that it returned without throwing.
     */
    public boolean setCurrentTime(long timeMillis) {
        checkServiceAlive();
        boolean result = false;
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.setCurrentTime(timeMillis);
                result = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return result;
    }

    /**
     * The null test sits inside the try here rather than before it; the behaviour is the same as
     * in the neighbouring methods.
     */
    public void enableHomeKey(boolean enable) {
        checkServiceAlive();
        try {
            if(deviceManagerPlus != null){
                deviceManagerPlus.enableHomeKey(enable);
            }
        }catch (RemoteException re){
            re.printStackTrace();
        }
    }

    public void enableStatusBar(boolean status) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.enableStatusBar(status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Returns the service's own answer. False covers three cases that callers cannot tell apart:
     * the service refused, the service was unreachable, or the call threw.
     */
    public boolean enableBT(boolean enable) {
        checkServiceAlive();
        boolean result = false;
        if (deviceManagerPlus != null)
            try {
                result = deviceManagerPlus.enableBT(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return result;
    }

    public boolean setAPN(String name, String apn, String proxy, int port, String user, String server, String password, String mmsc, String mcc, String mnc,
                          String mmsproxy, int mmsport, int authtype, String type, String protocol, int enable, String roamingProtocol, boolean carrierEnabled) {
        checkServiceAlive();
        if (deviceManagerPlus != null){
            try {
                deviceManagerPlus.setAPN(
                        name, apn, proxy, port, user, server,
                        password, mmsc, mcc, mnc, mmsproxy,
                        mmsport, authtype, type, protocol,
                        enable, roamingProtocol, carrierEnabled );
                // Success means only that the remote call did not throw.
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The selection string and its arguments are forwarded as given. An empty string is returned
     * when the service is unreachable or the call throws; otherwise the service's reply, which may
     * be null, is returned as is.
     */
    public String queryAPN(String where, String[] selArgs) {
        checkServiceAlive();
        String apnID = "";
        if (deviceManagerPlus != null)
            try {
                apnID = deviceManagerPlus.queryAPN(where, selArgs);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return apnID;
    }

    /**
     * Returns 0 when the service is unreachable or the call throws, the same value as a delete
     * that matched no rows.
     */
    public int deleteAPN(String where, String[] selArgs) {
        checkServiceAlive();
        int num = 0;
        if (deviceManagerPlus != null)
            try {
                num = deviceManagerPlus.deleteAPN(where, selArgs);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return num;
    }

    /**
     * Fire-and-forget: the reboot flag is forwarded and no result comes back, so the caller cannot
     * tell whether the request reached the service.
     */
    public void shutdown(boolean reboot) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.shutdown(reboot);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * The flags are forwarded untouched. The no-argument wipeData below sends 0.
     */
    public void wipeData(int flags) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.wipeData(flags);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Defaults to false when the service is unreachable or the call throws.
     */
    public boolean getDockerState() {
        checkServiceAlive();
        boolean result = false;
        if (deviceManagerPlus != null)
            try {
                result = deviceManagerPlus.getDockerState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return result;
    }

    public void setSysProperties(String key, String value) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.setSysProperties(key, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Returns -1 when the service is unreachable or the call throws, which keeps a failure apart
     * from a real count of 0. The time range and type are forwarded without validation.
     */
    public long getTrafficInfo(long startTime, long endTime, int type) {
        checkServiceAlive();
        long size = -1;
        if (deviceManagerPlus != null)
            try {
                size = deviceManagerPlus.getTrafficInfo(startTime, endTime, type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return size;
    }

    /**
     * This getter and the next two return an empty string when the service is unreachable or the
     * call throws.
     */
    public String getRamId() {
        checkServiceAlive();
        String ramid = "";
        if (deviceManagerPlus != null)
            try {
                ramid = deviceManagerPlus.getRamId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return ramid;
    }

    public String getRomId() {
        checkServiceAlive();
        String romid = "";
        if (deviceManagerPlus != null)
            try {
                romid = deviceManagerPlus.getRomId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return romid;
    }

    public String getFlashId() {
        checkServiceAlive();
        String flashid = "";
        if (deviceManagerPlus != null)
            try {
                flashid = deviceManagerPlus.getFlashId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return flashid;
    }

    /**
     * Same remote call as wipeData(0).
     */
    public void wipeData() {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.wipeData(0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * This and the following control methods forward a single switch value and return nothing. A
     * missing service or a RemoteException leaves the setting unchanged without telling the
     * caller.
     */
    public void controlBT(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.controlBT(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    public void controlWifi(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.controlWifi(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    public void controlMobileDate(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.controlMobileDate(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    public void controlGPS(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.controlGPS(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    public void controlAdb(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.controlAdb(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Unlike its neighbours, this takes an int, which is forwarded as given.
     */
    public void controlScaner(int enable) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.controlScaner(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Returns a new empty Bundle when the service is unreachable or the call throws. A null
     * returned by the service is passed through.
     */
    public Bundle getAppsUseTimes() {
        checkServiceAlive();
        Bundle bundle = new Bundle();
        if (deviceManagerPlus == null)
            return bundle;

        try {
            return deviceManagerPlus.getAppsUseTimes();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public Bundle getSingleAppUseTimes(String packageName) {
        checkServiceAlive();
        // The unreachable case also returns null, the same as the exception case, so callers must
        // null-check whatever the cause.
        if (deviceManagerPlus == null)
            return null;
        try {
            // A RemoteException returns null.
            return deviceManagerPlus.getSingleAppUseTimes(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void switchUSB(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.switchUSB(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Defaults to true when the service is unreachable or the call throws, unlike the boolean
     * getters above that default to false.
     */
    public boolean getUSBState() {
        checkServiceAlive();
        boolean state = true;
        if (deviceManagerPlus != null)
            try {
                state = deviceManagerPlus.getUSBState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return state;
    }

    public void connectVPN(String name, int type, String ip, String username, String password,
                           String dnsServers, String searchDomains, String routes, boolean selectedMPPE,
                           String l2tpSecret, String ipsecIdentifier, String ipsecSecret,
                           String ipsecUserCert, String ipsecCaCert, String ipsecServerCert) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.connectVPN(name, type, ip, username, password, dnsServers,
                        searchDomains, routes, selectedMPPE, l2tpSecret,
                        ipsecIdentifier, ipsecSecret, ipsecUserCert,
                        ipsecCaCert, ipsecServerCert);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * -1 stands for an unreachable service or a failed call. Any other value comes from the
     * service.
     */
    public int getVpnState() {
        checkServiceAlive();
        int state = -1;
        if (deviceManagerPlus != null)
            try {
                state = deviceManagerPlus.getVpnState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return state;
    }

    public void disconnectVpn() {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.disconnectVpn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * The observer binder is handed to the service, which may call it back later. The boolean
     * returned here only reflects whether the service accepted the request.
     */
    public boolean uninstallApplication(String packageName, boolean retainData, IPackageDeleteObserver packageObserver) {
        checkServiceAlive();
        boolean result = false;
        if (deviceManagerPlus == null)
            return result;

        try {
            result = deviceManagerPlus.uninstallAppCallback(packageName, retainData, packageObserver);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Mirrors uninstallApplication: the APK path and the observer are forwarded, and false covers
     * both a refusal and an unreachable service.
     */
    public boolean installApplication(String apkPath, boolean retainData, IPackageInstallObserver observer) {
        checkServiceAlive();
        boolean result = false;
        if (deviceManagerPlus == null)
            return result;

        try {
            result = deviceManagerPlus.installAppCallback(apkPath, retainData, observer);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setProximityScanEnabled(boolean enable) {
        checkServiceAlive();
        throw new RuntimeException("stub");
    }

    /**
     * Returns -1 when the service is unreachable or the call throws; otherwise it returns the
     * service's own code. whiteListAppRemove below follows the same rule.
     */
    public int whiteListsAppInsert(String packageName) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return -1;

        try {
            return deviceManagerPlus.whiteListsAppInsert(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int whiteListAppRemove(String packageName) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return -1;

        try {
            return deviceManagerPlus.whiteListAppRemove(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * An empty string stands for an unreachable service or a failed call.
     */
    public String getWhiteList() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return "";

        try {
            return deviceManagerPlus.getWhiteList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean hasPackageName(String packageName) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return false;

        try {
            return deviceManagerPlus.hasPackageName(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void enableGPS(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.enableGPS(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    public void enableMobileDate(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.enableMobileDate(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Returns -1 both when the service is unreachable and when the call throws.
     */
    public long getAppMemUsage(String packageName) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return -1;

        try {
            return deviceManagerPlus.getAppMemUsage(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns -1 when the service is unreachable but 0 when the remote call throws, so a caller
     * checking only for -1 will treat a failed call as a zero reading.
     */
    public double getAppPowerUsage(String packageName) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return -1d;

        try {
            return deviceManagerPlus.getAppPowerUsage(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0d;
    }

    /**
     * Same split as getAppPowerUsage: -1 without a service, 0 after a RemoteException.
     */
    public long getAllAppsMemUsage() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return -1;

        try {
            return deviceManagerPlus.getAllAppsMemUsage();
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public double getAllAppsPowerUsage() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return -1d;

        try {
            return deviceManagerPlus.getAllAppsPowerUsage();
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0d;
        }
    }

    /**
     * Returns null both when the service is unreachable and when the call throws.
     */
    public Bundle getMemInfo() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return null;
        try {
            return deviceManagerPlus.getMemInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts from an empty Bundle, so both an unreachable service and a thrown call give an empty
     * Bundle. A null returned by the service replaces it and is passed through.
     */
    public Bundle getBatteryInfo() {
        checkServiceAlive();
        Bundle Battery = new Bundle();
        if (deviceManagerPlus == null)
            return Battery;
        try {
            Battery = deviceManagerPlus.getBatteryInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Battery;
    }

    public long getAppTrafficInfo(String packageName) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return -1;

        try {
            return deviceManagerPlus.getAppTrafficInfo(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Calls the same remote method as clearLock(), so the two public methods have the same effect.
     */
    public void setLockSreenNon() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.clearLock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public Bundle getPowerUsage() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return null;

        try {
            return deviceManagerPlus.getPowerUsage();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void controlWifiAP(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.controlWifiAP(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void controlUSB(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.controlUSB(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void controlRecoverySystem(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.controlRecoverySystem(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getEnableAutoCallRecord() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return false;

        try {
            return deviceManagerPlus.getEnableAutoCallRecord();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getAutoCallRecordPath() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return "";

        String path = "";
        try {
            path = deviceManagerPlus.getAutoCallRecordPath();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return path;
    }

    public void setEnableAutoCallRecord(boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.setEnableAutoCallRecord(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setAutoCallRecordPath(String path) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.setAutoCallRecordPath(path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void saveLockPattern(String pattern) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.saveLockPattern(pattern);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void saveLockPassword(String password, int quality) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.saveLockPassword(password, quality);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void clearLock() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.clearLock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The component is sent across as given. The service decides whether to accept it, and no
     * result comes back here.
     */
    public void setDeviceOwner(ComponentName name) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.setDeviceOwner(name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isDeviceOwner(String packname) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return false;

        try {
            return deviceManagerPlus.isDeviceOwner(packname);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void cleanDeviceOwner(String packname) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.cleanDeviceOwner(packname);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getDeviceOwner() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return "";

        try {
            return deviceManagerPlus.getDeviceOwner();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setLeftKeyEnabled(boolean enabled) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;
        try {
            deviceManagerPlus.setLeftKeyEnabled(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to true, so while the service is down the key reads as enabled. The other key,
     * keyguard and scan getters below use the same default.
     */
    public boolean getLeftKeyEnabled() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return true;
        try {
            return deviceManagerPlus.getLeftKeyEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void setHomeKeyEnabled(boolean enabled) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;
        try {
            deviceManagerPlus.setHomeKeyEnabled(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getHomeKeyEnabled() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return true;

        try {
            return deviceManagerPlus.getHomeKeyEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void setRightKeyEnabled(boolean enabled) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.setRightKeyEnabled(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getRightKeyEnabled() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return true;

        try {
            return deviceManagerPlus.getRightKeyEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void setKeyguardKeyEnabled(boolean enabled) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.setKeyguardKeyEnabled(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * enabled starts true, so a thrown call also reports true.
     */
    public boolean getKeyguardKeyEnabled() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return true;

        boolean enabled = true;
        try {
            enabled = deviceManagerPlus.getKeyguardKeyEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return enabled;
    }

    public void setAutoPopInputMethod(boolean enabled) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.setAutoPopInputMethod(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getAutoPopInputMethod() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return true;

        boolean enabled = true;
        try {
            enabled = deviceManagerPlus.getAutoPopInputMethod();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return enabled;
    }

    public void setScanKeyPass(boolean enabled) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.setScanKeyPass(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getScanKeyPass() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return true;

        try {
            return deviceManagerPlus.getScanKeyPass();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void setShowScanButton(boolean enabled) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.setShowScanButton(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getShowScanButton() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return true;

        boolean enabled = true;
        try {
            enabled = deviceManagerPlus.getShowScanButton();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return enabled;
    }

    public boolean getLeftKeyguardEnabled() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return true;

        boolean enabled = true;
        try {
            enabled = deviceManagerPlus.getLeftKeyguardEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return enabled;
    }

    public void setRightKeyguardEnabled(boolean enabled) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.setRightKeyguardEnabled(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getRightKeyguardEnabled() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return true;

        boolean enabled = true;
        try {
            enabled = deviceManagerPlus.getRightKeyguardEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return enabled;
    }

    public void setPTTDownAction(String action) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.setPTTDownAction(action);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the value through the generic setting getter under a fixed key, not through a
     * dedicated getter.
     */
    public String getPTTDownAction() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return "";

        String strProperty = "";
        try {
            strProperty = deviceManagerPlus.getSettingProperty("System-UROVO_PTT_Down_ACTION");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return strProperty;
    }

    /**
     * Writes through the generic setting setter under a fixed key, and the boolean that call
     * returns is ignored.
     */
    public void setPTTUpAction(String action) {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return;

        try {
            deviceManagerPlus.setSettingProperty("System-UROVO_PTT_Up_ACTION", action);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getPTTUpAction() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return "";

        String strProperty = "";
        try {
            strProperty = deviceManagerPlus.getPTTUpAction();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return strProperty;
    }

    /**
     * Returns null when the service is unreachable. The preallocated empty list is returned only
     * when the call throws; otherwise the service's list, possibly null, replaces it.
     */
    public List<String> getRunningAppProcesses() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return null;

        List<String> list = new ArrayList<String>();
        try {
            list = deviceManagerPlus.getRunningAppProcesses();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getTopPackageName() {
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return "";

        try {
            return deviceManagerPlus.getTopPackageName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns false when the service is unreachable, when the call throws, or when the service
     * itself answers false.
     */
    public boolean setDefaultLauncher(ComponentName componentName) {
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
            return deviceManagerPlus.setDefaultLauncher(componentName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean removeDefaultLauncher(String packageName){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
            return deviceManagerPlus.removeDefaultLauncher(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean installApplication (String apkFile) {
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
            return deviceManagerPlus.installApplication(apkFile);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean uninstallApplication (String packageName) {
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
            return deviceManagerPlus.uninstallApplication(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the service's boolean. False also covers an unreachable service and a thrown call.
     */
    public boolean setSettingProperty (String key , String value){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
            return deviceManagerPlus.setSettingProperty(key , value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getSettingProperty (String key){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return "";
        }
        try {
            return deviceManagerPlus.getSettingProperty(key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * -1 marks an unreachable service or a failed call. setRestrictionPolicy below uses the same
     * rule.
     */
    public int getRestrictionPolicy (String res){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return -1;
        }
        try {
            return deviceManagerPlus.getRestrictionPolicy(res);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int setRestrictionPolicy (String res , int flag){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return -1;
        }
        try {
            return deviceManagerPlus.setRestrictionPolicy(res , flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public boolean getHideCallNumber(){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
            return deviceManagerPlus.getHideCallNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setHideCallNumber(boolean flag){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return;
        }
        try {
            deviceManagerPlus.setHideCallNumber(flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * These list edits return false on any failure. The matching getters return null, so callers
     * must null-check the lists.
     */
    public boolean writeCCZCPkgWhiteList(String pkgName){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
           return deviceManagerPlus.writeCCZCPkgWhiteList(pkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean removeCCZCPkgWhiteList(String pkgName){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
            return deviceManagerPlus.removeCCZCPkgWhiteList(pkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<String> getCCZCPkgWhiteList(){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return null;
        }
        try {
            return deviceManagerPlus.getCCZCPkgWhiteList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean writeCCZCBTWhiteList(String pkgName){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
            return deviceManagerPlus.writeCCZCBTWhiteList(pkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean removeCCZCBTWhiteList(String pkgName){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
            return deviceManagerPlus.removeCCZCBTWhiteList(pkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<String> getCCZCBTWhiteList(){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return null;
        }
        try {
            return deviceManagerPlus.getCCZCBTWhiteList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Delegates with showStatusBars set to false. The service check runs inside the three-argument
     * overload.
     */
    public void setLockTaskMode(String Pkg , boolean isUnLock){
        setLockTaskMode(Pkg ,isUnLock , false);
    }

    public void setLockTaskMode(String Pkg , boolean isUnLock , boolean showStatusBars){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return ;
        }
        try {
            deviceManagerPlus.setLockTaskMode(Pkg, isUnLock, showStatusBars);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setLockTaskModePassword(String password){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return ;
        }
        try {
            deviceManagerPlus.setLockTaskModePassword(password);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPackageInstaller(String packageName , int model){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return ;
        }

        try {
            deviceManagerPlus.setPackageInstaller(packageName , model);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches every Exception, not just RemoteException, so runtime errors thrown by the proxy
     * also come back as null. The next few methods do the same.
     */
    public List<String> getPackageInstaller(){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return null;
        }
        try {
            return deviceManagerPlus.getPackageInstaller();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public void setAutoRunningApp(ComponentName componentName , int model){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return;
        }

        try {
            deviceManagerPlus.setAutoRunningApp(componentName , model);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<String> getAutoRunningApp(){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return null;
        }
        try {
           return deviceManagerPlus.getAutoRunningApp();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public void enableAdb(boolean enable){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return;
        }

        try {
            deviceManagerPlus.enableAdb(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getAdbStatus(){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return -1;
        }

        try {
            return deviceManagerPlus.getAdbStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Returns the service's status, or -1 when the service is unreachable.
        return 1;
    }

    public boolean whiteListReset(){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }

        try {
            return deviceManagerPlus.whiteListReset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean removeFromWifiWhiteList(String ssid){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
            return deviceManagerPlus.removeFromWifiWhiteList(ssid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean insertToWifiWhiteList(String ssid){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return false;
        }
        try {
            return deviceManagerPlus.insertToWifiWhiteList(ssid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null or empty list is sent as a null array, not a zero-length one. Otherwise the list is
     * copied into an exactly sized array, for example ["A","B"] becomes a two-element array
     * holding "A" and "B".
     */
    public void setWifiWhiteList(List<String> ssids , int type , int lock){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return;
        }
        try {
            if (ssids == null || ssids.size() == 0){
                deviceManagerPlus.setWifiWhiteSsids(null , type , lock);
            }else {
                String [] ssidArray = ssids.toArray(new String[ssids.size()]);
                deviceManagerPlus.setWifiWhiteSsids(ssidArray , type ,  lock);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the single SSID in a one-element array, so a null ssid is sent as an array holding
     * null rather than as a null array.
     */
    public void setWifiWhiteList(String ssid , int type , int lock){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return;
        }
        try {
            deviceManagerPlus.setWifiWhiteSsids(new String[]{ssid} , type ,  lock);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public List<String> getWifiWhiteList(){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return null;
        }
        try {
          return deviceManagerPlus.getWifiWhiteList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setHideApplicationIcon(String pkg , int action){
        checkServiceAlive();
        if (deviceManagerPlus == null){
            return;
        }
        try {
            deviceManagerPlus.setHideApplicationIcon(pkg , action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getHideApplicationIcon(){
        checkServiceAlive();
        if (deviceManagerPlus == null){
            return null;
        }
        try {
         return deviceManagerPlus.getHideApplicationIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Defaults to false, so an unreachable service makes every package read as disabled.
     */
    public boolean getApplicationEnabledSetting(String packageName) {
        checkServiceAlive();
        if (deviceManagerPlus == null) {
            return false;
        }
        try {
            return deviceManagerPlus.getApplicationEnabledSetting(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setApplicationEnabledSetting(String packageName,boolean enable) {
        checkServiceAlive();
        if (deviceManagerPlus == null) {
            return ;
        }
        try {
            deviceManagerPlus.setApplicationEnabledSetting(packageName , enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setAllowInstallApps(String pkg , int action , int model){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return;
        }
        try {
            deviceManagerPlus.setAllowInstallApps(pkg ,  action ,  model);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public List<String> getAllowInstallApps(int action){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return null;
        }
        try {
            return deviceManagerPlus.getAllowInstallApps(action);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false when the service is unreachable, so every feature appears unsupported while
     * the service is down.
     */
    public boolean isFeatureSupport(String method){
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return false;
        try {
            return deviceManagerPlus.isFeatureSupport(method);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getUmsSdkVersion() {
        // "V0.0.0" is returned when the service is not connected or the remote call throws.
        checkServiceAlive();
        if (deviceManagerPlus == null)
            return "V0.0.0";
        try {
            return deviceManagerPlus.getUmsSdkVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "V0.0.0";
    }

    public void setAliveWhiteList(String pkg , int action , int model){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return;
        }
        try {
            deviceManagerPlus.setAliveWhiteList(pkg ,action ,model );
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public List<String> getAliveWhiteList(int action){
        checkServiceAlive();
        if(deviceManagerPlus == null){
            return null;
        }
        try {
            return deviceManagerPlus.getAliveWhiteList(action);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The byte array and the flag are forwarded unchanged. Nothing comes back, so the caller
     * cannot confirm the write.
     */
    public void writeDatatoFlash(byte[] data, int flag) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.writeDatatoFlash(data, flag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * The offset and length are forwarded without being checked against data.length, and the
     * method returns nothing.
     */
    public void readDatatoFlash(byte[] data, int offset, int len) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.readDatatoFlash(data, offset, len);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Returns an empty string when the service is unreachable or the call throws. A null from the
     * service is passed through.
     */
    public String getSystemCongfig(String strName) {
        checkServiceAlive();
        try {
            if (deviceManagerPlus != null)
                return deviceManagerPlus.getSystemCongfig(strName);
        } catch (RemoteException re) {
            re.printStackTrace();
        }
        return "";
    }

    public void setSystemConfig(String strName,String strValue) {
        checkServiceAlive();
        if (deviceManagerPlus != null)
            try {
                deviceManagerPlus.setSystemConfig(strName, strValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Returns -1 when the service is unreachable or the call throws; otherwise it returns the
     * service's code.
     */
    public int setBootanimation(String animationPath) {
        checkServiceAlive();
        int result = -1;
        if (deviceManagerPlus != null) {
            try {
                result = deviceManagerPlus.setBootanimation(animationPath);
            } catch (RemoteException re) {
                re.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null rather than an empty string on failure, unlike most string getters in this
     * class.
     */
    public String getWifiMacAddress() {
        checkServiceAlive();
        if (deviceManagerPlus != null) {
            try {
                return deviceManagerPlus.getWifiMacAddress();
            } catch (RemoteException re) {
                re.printStackTrace();
            }
        }
        return null;
    }

    public boolean openDeviceOwner() {
        checkServiceAlive();
        if (deviceManagerPlus != null) {
            try {
                return deviceManagerPlus.openDeviceOwner();
            } catch (RemoteException re) {
                re.printStackTrace();
            }
        }
        return false;
    }

    public void setDisableFactoryReset(boolean disable) {
        checkServiceAlive();
        if (deviceManagerPlus != null) {
            try {
                deviceManagerPlus.setDisableFactoryReset(disable);
            } catch (RemoteException re) {
                re.printStackTrace();
            }
        }
    }

    public void setDisableDevelopmentMode(boolean disable) {
        checkServiceAlive();
        if (deviceManagerPlus != null) {
            try {
                deviceManagerPlus.setDisableDevelopmentMode(disable);
            } catch (RemoteException re) {
                re.printStackTrace();
            }
        }
    }

    /**
     * False covers an unreachable service, a thrown call, and a refusal by the service.
     */
    public boolean forceStopPackage(String packageName) {
        checkServiceAlive();
        if (deviceManagerPlus != null) {
            try {
                return deviceManagerPlus.forceStopPackage(packageName);
            } catch (RemoteException re) {
                re.printStackTrace();
            }
        }
        return false;
    }

    /**
     * A fixed number, returned without calling checkServiceAlive or contacting the service.
     */
    public int getVersionCode() {
        return 200418;
    }

    /**
     * initialize sends NO_SERVICE or SUCCESS on the registry path, onServiceConnected sends
     * SUCCESS, and onServiceDisconnected sends RELEASE.
     */
    public enum STATUS {
        NO_SERVICE,
        SUCCESS,
        RELEASE,
        UNKNOWN
    }

    /**
     * May be called on the caller's own thread, from inside initialize on the registry path, or
     * later on the main thread from the ServiceConnection callbacks.
     */
    public interface InitListner {
        void onState(STATUS status);
    }
}
