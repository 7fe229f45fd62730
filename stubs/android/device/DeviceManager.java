/*
 * Stand-in for the Urovo device's SDK entry (android.device.DeviceManager; a device, not rebuilt
 * here): the members the Urovo managers call. What it is told it keeps and reads back; settings
 * are the device's system properties; its ids come from Build; an install reports through the
 * observer.
 */
package android.device;

import android.content.ComponentName;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    private String deviceOwner;
    private String launcher;
    private String lockPassword;
    private final List<String> installed = new ArrayList<>();
    private final List<String> whiteList = new ArrayList<>();

    public void setDeviceOwner(ComponentName name) {
        deviceOwner = name.getPackageName();
    }

    public boolean isDeviceOwner(String packageName) {
        return packageName.equals(deviceOwner);
    }

    public String getDeviceOwner() {
        return deviceOwner;
    }

    public void cleanDeviceOwner(String packageName) {
        if (isDeviceOwner(packageName)) deviceOwner = null;
    }

    public String getDeviceId() {
        return Build.getSerial();
    }

    public String getTIDSN() {
        return Build.getSerial();
    }

    public String getImei(int slotId) {
        return SystemProperties.get("persist.radio.imei" + slotId);
    }

    public void setCurrentTime(long timeMillis) {
        SystemClock.setCurrentTimeMillis(timeMillis);
    }

    public void enableHomeKey(boolean enable) {
        SystemProperties.set("persist.sys.homekey", String.valueOf(enable));
    }

    public void setLeftKeyEnabled(boolean enable) {
        SystemProperties.set("persist.sys.leftkey", String.valueOf(enable));
    }

    public void setRightKeyEnabled(boolean enable) {
        SystemProperties.set("persist.sys.rightkey", String.valueOf(enable));
    }

    public void shutdown(boolean reboot) {
        SystemProperties.set("sys.powerctl", reboot ? "reboot" : "shutdown");
    }

    public void controlRecoverySystem(boolean status) {
        SystemProperties.set("persist.sys.recovery", String.valueOf(status));
    }

    public void controlBT(boolean enable) {
        SystemProperties.set("persist.sys.bt", String.valueOf(enable));
    }

    public void controlWifi(boolean enable) {
        SystemProperties.set("persist.sys.wifi", String.valueOf(enable));
    }

    public void controlMobileDate(boolean enable) {
        SystemProperties.set("persist.sys.mobiledata", String.valueOf(enable));
    }

    public boolean installApplication(String apkPath, boolean retainData, IPackageInstallObserver observer) {
        File apk = new File(apkPath);
        String packageName = apk.getName().replaceFirst("\\.apk$", "");
        boolean ok = apk.isFile();
        if (ok && !installed.contains(packageName)) installed.add(packageName);
        try {
            observer.packageInstalled(ok ? packageName : null, ok ? PackageManager.INSTALL_SUCCEEDED : PackageManager.INSTALL_FAILED_INVALID_URI);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ok;
    }

    public boolean uninstallApplication(String packageName) {
        return installed.remove(packageName);
    }

    public boolean hasPackageName(String packageName) {
        return installed.contains(packageName);
    }

    public void setDefaultLauncher(ComponentName componentName) {
        launcher = componentName.getPackageName();
    }

    public boolean removeDefaultLauncher(String packageName) {
        if (!packageName.equals(launcher)) return false;
        launcher = null;
        return true;
    }

    public void setAutoRunningApp(ComponentName componentName, int action) {
        SystemProperties.set("persist.sys.autorun." + componentName.getPackageName(), String.valueOf(action));
    }

    public void whiteListsAppInsert(String packageName) {
        if (!whiteList.contains(packageName)) whiteList.add(packageName);
    }

    public void whiteListAppRemove(String packageName) {
        whiteList.remove(packageName);
    }

    public void setAllowInstallApps(String packageName, int mode, int action) {
        SystemProperties.set("persist.sys.allowinstall." + packageName, String.valueOf(action));
    }

    public void saveLockPassword(String password, int quality) {
        lockPassword = password;
    }

    public void clearLock() {
        lockPassword = null;
    }

    public String getSettingProperty(String key) {
        return SystemProperties.get(key);
    }

    public boolean setSettingProperty(String key, String value) {
        SystemProperties.set(key, value);
        return true;
    }
}
