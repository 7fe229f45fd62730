/*
 * Stand-in for the Urovo USDK Plus device manager binder interface (a device service, not
 * rebuilt here): the members DeviceManagerPlus calls, with a Stub for a service in this process.
 */
package com.obrovik.usdkplus;

import android.content.ComponentName;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IDeviceManagerPlus extends IInterface {
    String getDeviceId() throws RemoteException;
    String getImei(int slot) throws RemoteException;
    void setCurrentTime(long timeMillis) throws RemoteException;
    void enableHomeKey(boolean enable) throws RemoteException;
    void enableStatusBar(boolean status) throws RemoteException;
    boolean enableBT(boolean enable) throws RemoteException;
    void setAPN(String name, String apn, String proxy, int port, String user, String server, String password, String mmsc, String mcc, String mnc, String mmsproxy, int mmsport, int authtype, String type, String protocol, int enable, String roamingProtocol, boolean carrierEnabled) throws RemoteException;
    String queryAPN(String where, String[] selArgs) throws RemoteException;
    int deleteAPN(String where, String[] selArgs) throws RemoteException;
    void shutdown(boolean reboot) throws RemoteException;
    void wipeData(int flags) throws RemoteException;
    boolean getDockerState() throws RemoteException;
    void setSysProperties(String key, String value) throws RemoteException;
    long getTrafficInfo(long startTime, long endTime, int type) throws RemoteException;
    String getRamId() throws RemoteException;
    String getRomId() throws RemoteException;
    String getFlashId() throws RemoteException;
    void controlBT(boolean enable) throws RemoteException;
    void controlWifi(boolean enable) throws RemoteException;
    void controlMobileDate(boolean enable) throws RemoteException;
    void controlGPS(boolean enable) throws RemoteException;
    void controlAdb(boolean enable) throws RemoteException;
    void controlScaner(int enable) throws RemoteException;
    Bundle getAppsUseTimes() throws RemoteException;
    Bundle getSingleAppUseTimes(String packageName) throws RemoteException;
    void switchUSB(boolean enable) throws RemoteException;
    boolean getUSBState() throws RemoteException;
    void connectVPN(String name, int type, String ip, String username, String password, String dnsServers, String searchDomains, String routes, boolean selectedMPPE, String l2tpSecret, String ipsecIdentifier, String ipsecSecret, String ipsecUserCert, String ipsecCaCert, String ipsecServerCert) throws RemoteException;
    int getVpnState() throws RemoteException;
    void disconnectVpn() throws RemoteException;
    boolean uninstallAppCallback(String packageName, boolean retainData, IPackageDeleteObserver packageObserver) throws RemoteException;
    boolean installAppCallback(String apkPath, boolean retainData, IPackageInstallObserver observer) throws RemoteException;
    int whiteListsAppInsert(String packageName) throws RemoteException;
    int whiteListAppRemove(String packageName) throws RemoteException;
    String getWhiteList() throws RemoteException;
    boolean hasPackageName(String packageName) throws RemoteException;
    void enableGPS(boolean enable) throws RemoteException;
    void enableMobileDate(boolean enable) throws RemoteException;
    long getAppMemUsage(String packageName) throws RemoteException;
    double getAppPowerUsage(String packageName) throws RemoteException;
    long getAllAppsMemUsage() throws RemoteException;
    double getAllAppsPowerUsage() throws RemoteException;
    Bundle getMemInfo() throws RemoteException;
    Bundle getBatteryInfo() throws RemoteException;
    long getAppTrafficInfo(String packageName) throws RemoteException;
    void clearLock() throws RemoteException;
    Bundle getPowerUsage() throws RemoteException;
    void controlWifiAP(boolean enable) throws RemoteException;
    void controlUSB(boolean enable) throws RemoteException;
    void controlRecoverySystem(boolean enable) throws RemoteException;
    boolean getEnableAutoCallRecord() throws RemoteException;
    String getAutoCallRecordPath() throws RemoteException;
    void setEnableAutoCallRecord(boolean enable) throws RemoteException;
    void setAutoCallRecordPath(String path) throws RemoteException;
    void saveLockPattern(String pattern) throws RemoteException;
    void saveLockPassword(String password, int quality) throws RemoteException;
    void setDeviceOwner(ComponentName name) throws RemoteException;
    boolean isDeviceOwner(String packname) throws RemoteException;
    void cleanDeviceOwner(String packname) throws RemoteException;
    String getDeviceOwner() throws RemoteException;
    void setLeftKeyEnabled(boolean enabled) throws RemoteException;
    boolean getLeftKeyEnabled() throws RemoteException;
    void setHomeKeyEnabled(boolean enabled) throws RemoteException;
    boolean getHomeKeyEnabled() throws RemoteException;
    void setRightKeyEnabled(boolean enabled) throws RemoteException;
    boolean getRightKeyEnabled() throws RemoteException;
    void setKeyguardKeyEnabled(boolean enabled) throws RemoteException;
    boolean getKeyguardKeyEnabled() throws RemoteException;
    void setAutoPopInputMethod(boolean enabled) throws RemoteException;
    boolean getAutoPopInputMethod() throws RemoteException;
    void setScanKeyPass(boolean enabled) throws RemoteException;
    boolean getScanKeyPass() throws RemoteException;
    void setShowScanButton(boolean enabled) throws RemoteException;
    boolean getShowScanButton() throws RemoteException;
    boolean getLeftKeyguardEnabled() throws RemoteException;
    void setRightKeyguardEnabled(boolean enabled) throws RemoteException;
    boolean getRightKeyguardEnabled() throws RemoteException;
    void setPTTDownAction(String action) throws RemoteException;
    String getSettingProperty(String key) throws RemoteException;
    boolean setSettingProperty(String key, String value) throws RemoteException;
    String getPTTUpAction() throws RemoteException;
    List<String> getRunningAppProcesses() throws RemoteException;
    String getTopPackageName() throws RemoteException;
    boolean setDefaultLauncher(ComponentName componentName) throws RemoteException;
    boolean removeDefaultLauncher(String packageName) throws RemoteException;
    boolean installApplication(String apkFile) throws RemoteException;
    boolean uninstallApplication(String packageName) throws RemoteException;
    int getRestrictionPolicy(String res) throws RemoteException;
    int setRestrictionPolicy(String res, int flag) throws RemoteException;
    boolean getHideCallNumber() throws RemoteException;
    void setHideCallNumber(boolean flag) throws RemoteException;
    boolean writeCCZCPkgWhiteList(String pkgName) throws RemoteException;
    boolean removeCCZCPkgWhiteList(String pkgName) throws RemoteException;
    boolean removeCCZCBTWhiteList(String pkgName) throws RemoteException;
    List<String> getCCZCPkgWhiteList() throws RemoteException;
    boolean writeCCZCBTWhiteList(String pkgName) throws RemoteException;
    List<String> getCCZCBTWhiteList() throws RemoteException;
    void setLockTaskMode(String Pkg, boolean isUnLock, boolean showStatusBars) throws RemoteException;
    void setLockTaskModePassword(String password) throws RemoteException;
    void setPackageInstaller(String packageName, int model) throws RemoteException;
    List<String> getPackageInstaller() throws RemoteException;
    void setAutoRunningApp(ComponentName componentName, int model) throws RemoteException;
    List<String> getAutoRunningApp() throws RemoteException;
    void enableAdb(boolean enable) throws RemoteException;
    int getAdbStatus() throws RemoteException;
    boolean whiteListReset() throws RemoteException;
    boolean removeFromWifiWhiteList(String ssid) throws RemoteException;
    boolean insertToWifiWhiteList(String ssid) throws RemoteException;
    void setWifiWhiteSsids(String[] ssids, int type, int lock) throws RemoteException;
    List<String> getWifiWhiteList() throws RemoteException;
    void setHideApplicationIcon(String pkg, int action) throws RemoteException;
    List<String> getHideApplicationIcon() throws RemoteException;
    boolean getApplicationEnabledSetting(String packageName) throws RemoteException;
    void setApplicationEnabledSetting(String packageName, boolean enable) throws RemoteException;
    void setAllowInstallApps(String pkg, int action, int model) throws RemoteException;
    List<String> getAllowInstallApps(int action) throws RemoteException;
    boolean isFeatureSupport(String method) throws RemoteException;
    String getUmsSdkVersion() throws RemoteException;
    void setAliveWhiteList(String pkg, int action, int model) throws RemoteException;
    List<String> getAliveWhiteList(int action) throws RemoteException;
    void writeDatatoFlash(byte[] data, int flag) throws RemoteException;
    void readDatatoFlash(byte[] data, int offset, int len) throws RemoteException;
    String getSystemCongfig(String strName) throws RemoteException;
    void setSystemConfig(String strName, String strValue) throws RemoteException;
    int setBootanimation(String animationPath) throws RemoteException;
    String getWifiMacAddress() throws RemoteException;
    boolean openDeviceOwner() throws RemoteException;
    void setDisableFactoryReset(boolean disable) throws RemoteException;
    void setDisableDevelopmentMode(boolean disable) throws RemoteException;
    boolean forceStopPackage(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceManagerPlus {
        private static final String DESCRIPTOR = "com.obrovik.usdkplus.IDeviceManagerPlus";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceManagerPlus asInterface(IBinder obj) {
            return obj == null ? null : (IDeviceManagerPlus) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
