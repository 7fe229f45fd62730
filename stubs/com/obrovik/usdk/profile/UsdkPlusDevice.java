/*
 * Stand-in for the Urovo device behind the USDK Plus service (a device, not rebuilt here). What it
 * is told it keeps and reads back; settings are the device's system properties; its ids come
 * from Build; an install reports through the observer. Answers it cannot know are empty.
 */
package com.obrovik.usdk.profile;

import android.content.ComponentName;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;

import com.obrovik.usdkplus.IDeviceManagerPlus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsdkPlusDevice extends IDeviceManagerPlus.Stub {

    private final Map<String, Object> state = new HashMap<>();

    private boolean bool(String key, boolean unset) {
        Object value = state.get(key);
        return value == null ? unset : (Boolean) value;
    }

    private String string(String key) {
        Object value = state.get(key);
        return value == null ? "" : (String) value;
    }

    @SuppressWarnings("unchecked")
    private List<String> list(String key) {
        return (List<String>) state.computeIfAbsent(key, k -> new ArrayList<String>());
    }

    /**
     * Installs an APK file: the stand-in takes its file name as the package name.
     */
    private boolean install(String apkPath, IPackageInstallObserver observer) {
        File apk = new File(apkPath);
        String packageName = apk.getName().replaceFirst("\\.apk$", "");
        boolean installed = apk.isFile();
        if (installed && !list("installed").contains(packageName)) list("installed").add(packageName);
        if (observer != null) {
            try {
                observer.packageInstalled(installed ? packageName : null, installed ? PackageManager.INSTALL_SUCCEEDED : PackageManager.INSTALL_FAILED_INVALID_URI);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return installed;
    }

    @Override
    public String getDeviceId() {
        return Build.getSerial();
    }

    @Override
    public String getImei(int slot) {
        return string("imei" + slot);
    }

    @Override
    public void setCurrentTime(long timeMillis) {
        SystemClock.setCurrentTimeMillis(timeMillis);
    }

    @Override
    public void enableHomeKey(boolean enable) {
        state.put("HomeKeyEnabled", enable);
    }

    @Override
    public void enableStatusBar(boolean status) {
        state.put("enableStatusBar", status);
    }

    @Override
    public boolean enableBT(boolean enable) {
        state.put("bt", enable);
        return true;
    }

    @Override
    public void setAPN(String name, String apn, String proxy, int port, String user, String server, String password, String mmsc, String mcc, String mnc, String mmsproxy, int mmsport, int authtype, String type, String protocol, int enable, String roamingProtocol, boolean carrierEnabled) {
        state.put("setAPN", true);
    }

    @Override
    public String queryAPN(String where, String[] selArgs) {
        return "";
    }

    @Override
    public int deleteAPN(String where, String[] selArgs) {
        return 0;
    }

    @Override
    public void shutdown(boolean reboot) {
        state.put("shutdown", reboot);
    }

    @Override
    public void wipeData(int flags) {
        state.put("wipeData", flags);
    }

    @Override
    public boolean getDockerState() {
        return false;
    }

    @Override
    public void setSysProperties(String key, String value) {
        SystemProperties.set(key, value);
    }

    @Override
    public long getTrafficInfo(long startTime, long endTime, int type) {
        return 0;
    }

    @Override
    public String getRamId() {
        return Build.HARDWARE;
    }

    @Override
    public String getRomId() {
        return Build.DISPLAY;
    }

    @Override
    public String getFlashId() {
        return Build.BOARD;
    }

    @Override
    public void controlBT(boolean enable) {
        state.put("bt", enable);
    }

    @Override
    public void controlWifi(boolean enable) {
        state.put("controlWifi", enable);
    }

    @Override
    public void controlMobileDate(boolean enable) {
        state.put("mobileData", enable);
    }

    @Override
    public void controlGPS(boolean enable) {
        state.put("gps", enable);
    }

    @Override
    public void controlAdb(boolean enable) {
        state.put("adb", enable);
    }

    @Override
    public void controlScaner(int enable) {
        state.put("controlScaner", enable);
    }

    @Override
    public Bundle getAppsUseTimes() {
        return new Bundle();
    }

    @Override
    public Bundle getSingleAppUseTimes(String packageName) {
        return new Bundle();
    }

    @Override
    public void switchUSB(boolean enable) {
        state.put("usb", enable);
    }

    @Override
    public boolean getUSBState() {
        return bool("usb", true);
    }

    @Override
    public void connectVPN(String name, int type, String ip, String username, String password, String dnsServers, String searchDomains, String routes, boolean selectedMPPE, String l2tpSecret, String ipsecIdentifier, String ipsecSecret, String ipsecUserCert, String ipsecCaCert, String ipsecServerCert) {
        state.put("connectVPN", true);
    }

    @Override
    public int getVpnState() {
        return 0;
    }

    @Override
    public void disconnectVpn() {
        state.put("disconnectVpn", true);
    }

    @Override
    public boolean uninstallAppCallback(String packageName, boolean retainData, IPackageDeleteObserver packageObserver) throws RemoteException {
        boolean removed = uninstallApplication(packageName);
        if (packageObserver != null) packageObserver.packageDeleted(packageName, removed ? PackageManager.DELETE_SUCCEEDED : PackageManager.DELETE_FAILED_INTERNAL_ERROR);
        return removed;
    }

    @Override
    public boolean installAppCallback(String apkPath, boolean retainData, IPackageInstallObserver observer) {
        return install(apkPath, observer);
    }

    @Override
    public int whiteListsAppInsert(String packageName) {
        return list("whiteList").add(packageName) ? 0 : -1;
    }

    @Override
    public int whiteListAppRemove(String packageName) {
        return list("whiteList").remove(packageName) ? 0 : -1;
    }

    @Override
    public String getWhiteList() {
        return String.join(",", list("whiteList"));
    }

    @Override
    public boolean hasPackageName(String packageName) {
        return list("installed").contains(packageName);
    }

    @Override
    public void enableGPS(boolean enable) {
        state.put("gps", enable);
    }

    @Override
    public void enableMobileDate(boolean enable) {
        state.put("mobileData", enable);
    }

    @Override
    public long getAppMemUsage(String packageName) {
        return 0;
    }

    @Override
    public double getAppPowerUsage(String packageName) {
        return 0;
    }

    @Override
    public long getAllAppsMemUsage() {
        return 0;
    }

    @Override
    public double getAllAppsPowerUsage() {
        return 0;
    }

    @Override
    public Bundle getMemInfo() {
        return new Bundle();
    }

    @Override
    public Bundle getBatteryInfo() {
        return new Bundle();
    }

    @Override
    public long getAppTrafficInfo(String packageName) {
        return 0;
    }

    @Override
    public void clearLock() {
        state.remove("lock");
    }

    @Override
    public Bundle getPowerUsage() {
        return new Bundle();
    }

    @Override
    public void controlWifiAP(boolean enable) {
        state.put("controlWifiAP", enable);
    }

    @Override
    public void controlUSB(boolean enable) {
        state.put("usb", enable);
    }

    @Override
    public void controlRecoverySystem(boolean enable) {
        state.put("controlRecoverySystem", enable);
    }

    @Override
    public boolean getEnableAutoCallRecord() {
        return bool("EnableAutoCallRecord", false);
    }

    @Override
    public String getAutoCallRecordPath() {
        return string("AutoCallRecordPath");
    }

    @Override
    public void setEnableAutoCallRecord(boolean enable) {
        state.put("EnableAutoCallRecord", enable);
    }

    @Override
    public void setAutoCallRecordPath(String path) {
        state.put("AutoCallRecordPath", path);
    }

    @Override
    public void saveLockPattern(String pattern) {
        state.put("lock", pattern);
    }

    @Override
    public void saveLockPassword(String password, int quality) {
        state.put("lock", password);
    }

    @Override
    public void setDeviceOwner(ComponentName name) {
        state.put("deviceOwner", name.getPackageName());
    }

    @Override
    public boolean isDeviceOwner(String packname) {
        return packname.equals(state.get("deviceOwner"));
    }

    @Override
    public void cleanDeviceOwner(String packname) {
        if (isDeviceOwner(packname)) state.remove("deviceOwner");
    }

    @Override
    public String getDeviceOwner() {
        return string("deviceOwner");
    }

    @Override
    public void setLeftKeyEnabled(boolean enabled) {
        state.put("LeftKeyEnabled", enabled);
    }

    @Override
    public boolean getLeftKeyEnabled() {
        return bool("LeftKeyEnabled", true);
    }

    @Override
    public void setHomeKeyEnabled(boolean enabled) {
        state.put("HomeKeyEnabled", enabled);
    }

    @Override
    public boolean getHomeKeyEnabled() {
        return bool("HomeKeyEnabled", true);
    }

    @Override
    public void setRightKeyEnabled(boolean enabled) {
        state.put("RightKeyEnabled", enabled);
    }

    @Override
    public boolean getRightKeyEnabled() {
        return bool("RightKeyEnabled", true);
    }

    @Override
    public void setKeyguardKeyEnabled(boolean enabled) {
        state.put("KeyguardKeyEnabled", enabled);
    }

    @Override
    public boolean getKeyguardKeyEnabled() {
        return bool("KeyguardKeyEnabled", true);
    }

    @Override
    public void setAutoPopInputMethod(boolean enabled) {
        state.put("AutoPopInputMethod", enabled);
    }

    @Override
    public boolean getAutoPopInputMethod() {
        return bool("AutoPopInputMethod", false);
    }

    @Override
    public void setScanKeyPass(boolean enabled) {
        state.put("ScanKeyPass", enabled);
    }

    @Override
    public boolean getScanKeyPass() {
        return bool("ScanKeyPass", true);
    }

    @Override
    public void setShowScanButton(boolean enabled) {
        state.put("ShowScanButton", enabled);
    }

    @Override
    public boolean getShowScanButton() {
        return bool("ShowScanButton", false);
    }

    @Override
    public boolean getLeftKeyguardEnabled() {
        return false;
    }

    @Override
    public void setRightKeyguardEnabled(boolean enabled) {
        state.put("RightKeyguardEnabled", enabled);
    }

    @Override
    public boolean getRightKeyguardEnabled() {
        return bool("RightKeyguardEnabled", true);
    }

    @Override
    public void setPTTDownAction(String action) {
        SystemProperties.set("System-UROVO_PTT_Down_ACTION", action);
    }

    @Override
    public String getSettingProperty(String key) {
        return SystemProperties.get(key);
    }

    @Override
    public boolean setSettingProperty(String key, String value) {
        SystemProperties.set(key, value);
        return true;
    }

    @Override
    public String getPTTUpAction() {
        return SystemProperties.get("System-UROVO_PTT_Up_ACTION");
    }

    @Override
    public List<String> getRunningAppProcesses() {
        return new ArrayList<>(list("installed"));
    }

    @Override
    public String getTopPackageName() {
        return "";
    }

    @Override
    public boolean setDefaultLauncher(ComponentName componentName) {
        state.put("launcher", componentName.getPackageName());
        return true;
    }

    @Override
    public boolean removeDefaultLauncher(String packageName) {
        return packageName.equals(state.remove("launcher"));
    }

    @Override
    public boolean installApplication(String apkFile) {
        return install(apkFile, null);
    }

    @Override
    public boolean uninstallApplication(String packageName) {
        return list("installed").remove(packageName);
    }

    @Override
    public int getRestrictionPolicy(String res) {
        Object flag = state.get("policy:" + res);
        return flag == null ? 0 : (Integer) flag;
    }

    @Override
    public int setRestrictionPolicy(String res, int flag) {
        state.put("policy:" + res, flag);
        return flag;
    }

    @Override
    public boolean getHideCallNumber() {
        return bool("HideCallNumber", false);
    }

    @Override
    public void setHideCallNumber(boolean flag) {
        state.put("HideCallNumber", flag);
    }

    @Override
    public boolean writeCCZCPkgWhiteList(String pkgName) {
        return list("cczcPkg").add(pkgName);
    }

    @Override
    public boolean removeCCZCPkgWhiteList(String pkgName) {
        return list("cczcPkg").remove(pkgName);
    }

    @Override
    public boolean removeCCZCBTWhiteList(String pkgName) {
        return list("cczcBT").remove(pkgName);
    }

    @Override
    public List<String> getCCZCPkgWhiteList() {
        return list("cczcPkg");
    }

    @Override
    public boolean writeCCZCBTWhiteList(String pkgName) {
        return list("cczcBT").add(pkgName);
    }

    @Override
    public List<String> getCCZCBTWhiteList() {
        return list("cczcBT");
    }

    @Override
    public void setLockTaskMode(String Pkg, boolean isUnLock, boolean showStatusBars) {
        state.put("lockTask", isUnLock ? null : Pkg);
    }

    @Override
    public void setLockTaskModePassword(String password) {
        state.put("setLockTaskModePassword", password);
    }

    @Override
    public void setPackageInstaller(String packageName, int model) {
        list("packageInstaller").add(packageName);
    }

    @Override
    public List<String> getPackageInstaller() {
        return list("packageInstaller");
    }

    @Override
    public void setAutoRunningApp(ComponentName componentName, int model) {
        list("autoRunning").add(componentName.flattenToString());
    }

    @Override
    public List<String> getAutoRunningApp() {
        return list("autoRunning");
    }

    @Override
    public void enableAdb(boolean enable) {
        state.put("adb", enable);
    }

    @Override
    public int getAdbStatus() {
        return bool("adb", false) ? 1 : 0;
    }

    @Override
    public boolean whiteListReset() {
        list("whiteList").clear();
        return true;
    }

    @Override
    public boolean removeFromWifiWhiteList(String ssid) {
        return list("wifiWhiteList").remove(ssid);
    }

    @Override
    public boolean insertToWifiWhiteList(String ssid) {
        return list("wifiWhiteList").add(ssid);
    }

    @Override
    public void setWifiWhiteSsids(String[] ssids, int type, int lock) {
        list("wifiWhiteList").clear();
        if (ssids != null) Collections.addAll(list("wifiWhiteList"), ssids);
    }

    @Override
    public List<String> getWifiWhiteList() {
        return list("wifiWhiteList");
    }

    @Override
    public void setHideApplicationIcon(String pkg, int action) {
        list("hiddenIcons").add(pkg);
    }

    @Override
    public List<String> getHideApplicationIcon() {
        return list("hiddenIcons");
    }

    @Override
    public boolean getApplicationEnabledSetting(String packageName) {
        return bool("enabled:" + packageName, true);
    }

    @Override
    public void setApplicationEnabledSetting(String packageName, boolean enable) {
        state.put("enabled:" + packageName, enable);
    }

    @Override
    public void setAllowInstallApps(String pkg, int action, int model) {
        list("allowInstall" + action).add(pkg);
    }

    @Override
    public List<String> getAllowInstallApps(int action) {
        return list("allowInstall" + action);
    }

    @Override
    public boolean isFeatureSupport(String method) {
        return false;
    }

    @Override
    public String getUmsSdkVersion() {
        return "stand-in";
    }

    @Override
    public void setAliveWhiteList(String pkg, int action, int model) {
        list("alive" + action).add(pkg);
    }

    @Override
    public List<String> getAliveWhiteList(int action) {
        return list("alive" + action);
    }

    @Override
    public void writeDatatoFlash(byte[] data, int flag) {
        state.put("flash", data.clone());
    }

    @Override
    public void readDatatoFlash(byte[] data, int offset, int len) {
        byte[] flash = (byte[]) state.get("flash");
        if (flash != null) System.arraycopy(flash, offset, data, 0, Math.min(len, flash.length - offset));
    }

    @Override
    public String getSystemCongfig(String strName) {
        return SystemProperties.get(strName);
    }

    @Override
    public void setSystemConfig(String strName, String strValue) {
        SystemProperties.set(strName, strValue);
    }

    @Override
    public int setBootanimation(String animationPath) {
        return 0;
    }

    @Override
    public String getWifiMacAddress() {
        return "";
    }

    @Override
    public boolean openDeviceOwner() {
        return false;
    }

    @Override
    public void setDisableFactoryReset(boolean disable) {
        state.put("setDisableFactoryReset", disable);
    }

    @Override
    public void setDisableDevelopmentMode(boolean disable) {
        state.put("setDisableDevelopmentMode", disable);
    }

    @Override
    public boolean forceStopPackage(String packageName) {
        return list("installed").contains(packageName);
    }
}
