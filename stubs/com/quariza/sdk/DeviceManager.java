/*
 * Stand-in for the Quariza device SDK's entry (a device, not rebuilt here): the members
 * QuarizaDeviceManager calls. What it is told it keeps and reads back; settings are the device's
 * system properties; its id comes from Build; an install reports through the observer.
 */
package com.quariza.sdk;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemProperties;

import com.quariza.pm.IPackageInstallObserver2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    private String deviceOwner;
    private final List<String> whiteList = new ArrayList<>();

    public void setDeviceOwner(ComponentName name) {
        deviceOwner = name.getPackageName();
    }

    public boolean isDeviceOwner(String packageName) {
        return packageName.equals(deviceOwner);
    }

    public String getDeviceOwner() {
        return deviceOwner == null ? "" : deviceOwner;
    }

    public void cleanDeviceOwner(String packageName) {
        if (isDeviceOwner(packageName)) deviceOwner = null;
    }

    public String getDeviceId() {
        return Build.getSerial();
    }

    public void installApplication(String apkPath, boolean retainData, IPackageInstallObserver2 observer) throws RemoteException {
        File apk = new File(apkPath);
        boolean ok = apk.isFile();
        observer.onPackageInstalled(ok ? apk.getName().replaceFirst("\\.apk$", "") : null, ok ? PackageManager.INSTALL_SUCCEEDED : PackageManager.INSTALL_FAILED_INVALID_URI,
                ok ? "INSTALL_SUCCEEDED" : "INSTALL_FAILED_INVALID_URI", null);
    }

    public String getSettingProperty(String key) {
        return SystemProperties.get(key);
    }

    public boolean setSettingProperty(String key, String value) {
        SystemProperties.set(key, value);
        return true;
    }

    public boolean setAppWhitList(List<String> packageNames) {
        whiteList.clear();
        return whiteList.addAll(packageNames);
    }
}
