/*
 * Wraps a remote application-management service behind one process-wide instance whose boolean or
 * void methods forward each call over binder. The constructor binds to the service by package and
 * action, and the connection callback first obtains a profile-manager proxy, then asks it for a
 * second binder that becomes mApplication. Every public method reads mApplication, so calls made
 * before the asynchronous connection arrives find it null. Most methods catch RemoteException and
 * NullPointerException and return false or just log; only startTheAppByDefault lets
 * RemoteException reach its caller.
 */
package com.obrovik.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.obrovik.usdkplus.IApplicationManager;
import com.obrovik.usdkplus.IProfileManagerPlus;

/**
 * ubx AppManager
 */
public class ApplicationManager {

  /**
   * Per-instance tag from the runtime class name, also read by the anonymous ServiceConnection
   * through the enclosing instance.
   */
  private final String TAG = getClass().getSimpleName();
  /**
   * Single shared instance, created by initialize() or get(); it keeps the application Context of
   * the one it was first given for as long as the process lives.
   */
  private static volatile ApplicationManager mApplicationManager;
  /**
   * Stays null until onServiceConnected succeeds, and remains null if the binder is dead or
   * getApplicationManagerIBinder throws.
   */
  private IApplicationManager mApplication;
  private Context mContext;

  /**
   * 初始化
   */
  private ApplicationManager(Context context) {
    // The instance lives as long as the process, so it keeps the application context rather than
    // whatever shorter-lived context the caller passed.
    mContext = context.getApplicationContext();
    // Binding starts here, so each instance binds once; initialize's locking keeps this to one
    // instance per process.
    bindService();
  }

  /**
   * The context is used only by the call that creates the instance; later calls, including those
   * made through get, ignore their argument.
   */
  public static void initialize(Context context) {
    // The null check is repeated inside the lock, so only one thread builds the instance and binds
    // the service.
    if (mApplicationManager == null) {
      synchronized (ApplicationManager.class) {
        if (mApplicationManager == null) {
          mApplicationManager = new ApplicationManager(context);
        }
      }
    }
  }

  private void bindService() {
    Intent intent = new Intent();
    // Setting a package makes the intent explicit, and current Android rejects implicit intents
    // for bindService.
    intent.setPackage("com.obrovik.usdk.profile");
    intent.setAction("com.obrovik.usdkplus.profileserviceplus");

    // bindService returns at once and the callbacks come later on the main thread, so a method
    // called right after get usually still sees a null mApplication. BIND_AUTO_CREATE starts the
    // service if it is not running.
    mContext.bindService(intent,
        new ServiceConnection() {
          /**
           * 此处回调运行在客户端
           */
          @Override
          public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected: 服务已连接！ -> " + name);
            // A null or dead binder skips the lookup and leaves mApplication as it was.
            if (service != null && service.isBinderAlive()) {
              IProfileManagerPlus profileManagerPlus = IProfileManagerPlus.Stub.asInterface(service);

              try {
                // If getApplicationManagerIBinder returns null,
                // IApplicationManager.Stub.asInterface would give null and mApplication stays
                // unusable.
                mApplication =
                    IApplicationManager.Stub.asInterface(
                        profileManagerPlus.getApplicationManagerIBinder());
              } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "mApplication: init -> " + e.getMessage());
              }
            }
          }

          /**
           * 此处回调运行在客户端
           */
          @Override
          public void onServiceDisconnected(ComponentName name) {
            // Only logs: mApplication keeps the old proxy, whose calls then throw RemoteException
            // and make most methods below return false.
            Log.d(TAG, "onServiceDisconnected: 服务已断开！ -> " + name);
          }
        },
        Context.BIND_AUTO_CREATE);
  }

  /**
   * 获取实例
   */
  public static ApplicationManager get(Context context) {
    // Unlocked fast path; initialize repeats the check under the class lock.
    if (mApplicationManager == null) {
      initialize(context);
    }

    return mApplicationManager;
  }

  /**
   * 检查服务是否开启
   */
  private void checkServiceAlive() {
    // This only logs. Callers carry on, and the NullPointerException of mApplication.xxx() is
    // caught with RemoteException, so they return their failure value.
    if (mApplication == null) {
      Log.e(TAG, "checkServiceAlive: IApplicationManager is null");
    }
  }

  /**
   * 安装预装拓展应用
   */
  public boolean setPreinstalledApps(String apkFilePath, int mode) {
    // isSuccess starts false, so a null proxy, a remote failure and a service answer of false all
    // return false alike.
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      isSuccess = mApplication.setPreinstalledApps(apkFilePath, mode);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "setPreinstalledApps: error -> ", e);
    }
    return isSuccess;
  }

  /**
   * 可以禁止某个apk的卸载
   */
  public boolean disableUninstall(String packageName, boolean enable) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      // The single-name overload wraps the name in a one-element array; a null name is sent as an
      // array holding null.
      isSuccess = mApplication.disableUninstall(new String[] {packageName}, enable);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "disableUninstall: error -> ", e);
    }
    return isSuccess;
  }

  public boolean disableUninstall(String[] packageName, boolean enable) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      // The array is passed through unchanged, including a null or empty array.
      isSuccess = mApplication.disableUninstall(packageName, enable);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "disableUninstall: error -> ", e);
    }
    return isSuccess;
  }

  /**
   * 设置app运行时权限
   *
   * @param packageName 包名
   * @param permissionName 允许的权限名称
   * @param enable true 允许
   */
  public boolean setAppPermissionPolicy(
      String packageName, String[] permissionName, boolean enable) {

    checkServiceAlive();
    boolean isSuccess = false;
    try {
      // All three arguments go to the service unchanged; the meaning of enable is decided
      // remotely.
      isSuccess = mApplication.setAppPermissionPolicy(packageName, permissionName, enable);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "setAppPermissionPolicy: error -> ", e);
    }

    return isSuccess;
  }

  public boolean setDisableAppInfo(String packageName) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      // Same one-element wrapping as the other single-name overloads.
      isSuccess = mApplication.setDisableAppInfo(new String[] {packageName});
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "setDisableAppInfo: error -> ", e);
    }

    return isSuccess;
  }

  public boolean setDisableAppInfo(String[] packageName) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      isSuccess = mApplication.setDisableAppInfo(packageName);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "setDisableAppInfo: error -> ", e);
    }

    return isSuccess;
  }

  // 是否允许缓存
  public boolean setAppCache(String packageName, boolean isAllow) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      // This overload and its array form only print the stack trace and write nothing under TAG.
      isSuccess = mApplication.setAppCache(new String[] {packageName}, isAllow);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
    }

    return isSuccess;
  }

  public boolean setAppCache(String[] packageName, boolean isAllow) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      isSuccess = mApplication.setAppCache(packageName, isAllow);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
    }
    return isSuccess;
  }

  // 保活
  public boolean keepAliveApp(String packageName, int type) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      // type is forwarded as is; its accepted values are defined by the service.
      isSuccess = mApplication.keepAliveApp(new String[] {packageName}, type);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "keepAliveApp: error -> ", e);
    }
    return isSuccess;
  }

  public boolean keepAliveApp(String[] packagName, int type) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      isSuccess = mApplication.keepAliveApp(packagName, type);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "keepAliveApp: error -> ", e);
    }
    return isSuccess;
  }

  /**
   * 移除应用
   */
  public boolean removeApp(String packageName, int type) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      // Same pattern: wrap the name, forward type, return false on any caught failure.
      isSuccess = mApplication.removeApp(new String[] {packageName}, type);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "removeApp: error -> ", e);
    }
    return isSuccess;
  }

  public boolean removeApp(String[] packageName, int type) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      isSuccess = mApplication.removeApp(packageName, type);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "removeApp: error -> ", e);
    }
    return isSuccess;
  }

  /**
   * 安装GMS，或者卸载GMS
   */
  public boolean setGMS(String[] gmsPath, int mode) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      isSuccess = mApplication.setGMS(gmsPath, mode);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "setGMS: error -> ", e);
    }
    return isSuccess;
  }

  /**
   * 安装GMS，或者卸载GMS
   */
  public boolean setGMS(String gmsPath, int mode) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      // Wraps the single path in a one-element array for the array-taking remote method.
      isSuccess = mApplication.setGMS(new String[] {gmsPath}, mode);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "setGMS: error -> ", e);
    }
    return isSuccess;
  }

  /**
   * 禁用GMS 功能
   */
  public boolean disableGMS(String[] gmsPackages, int mode) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      isSuccess = mApplication.disableGMS(gmsPackages, mode);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "disableGMS: error -> ", e);
    }
    return isSuccess;
  }

  /**
   * 禁用GMS 功能
   */
  public boolean disableGMS(String gmsPackages, int mode) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      isSuccess = mApplication.disableGMS(new String[] {gmsPackages}, mode);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "disableGMS: error -> ", e);
    }
    return isSuccess;
  }

  /**
   * @param isEnter 进入启动，退出关闭
   */
  public void setKioskMode(String packageName, boolean isEnter) {
    checkServiceAlive();
    try {
      // Void methods give the caller no signal: a null proxy or remote error is only logged.
      mApplication.setKioskMode(packageName, isEnter);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "setKioskMode: error -> ", e);
    }
  }

  /*
   * 是否允许从未知的安装源设置安装软件
   *
   * @param isAllow 是否允许安装未知来源的app
   */
  public void setAllowInstall(String[] packageName, int mode, int isAllow) {
    checkServiceAlive();
    try {
      // isAllow is an int, not a boolean, and is forwarded unchanged together with mode.
      mApplication.setAllowInstall(packageName, mode, isAllow);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "setAllowInstall: error -> ", e);
    }
  }

  /*
   * 是否允许从未知的安装源设置安装软件
   *
   * @param isAllow 是否允许安装未知来源的app
   */
  public void setAllowInstall(String packageName, int mode, int isAllow) {
    checkServiceAlive();
    try {
      mApplication.setAllowInstall(new String[] {packageName}, mode, isAllow);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "setAllowInstall: error -> ", e);
    }
  }

  public void setSettingProperties(int state) {
    checkServiceAlive();
    try {
      // state is forwarded unchanged; nothing here checks its range.
      mApplication.setSettingProperties(state);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "setSettingProperties: error -> ", e);
    }
  }

  public boolean startTheAppByDefault(ComponentName name) throws RemoteException {
    checkServiceAlive();
    // Unlike the other methods, this one checks for null itself and lets RemoteException propagate
    // to the caller.
    if (mApplication == null) {
      return false;
    }

    return mApplication.startTheAppByDefault(name);
  }


  /*
   * 控制app状态栏通知
   *
   * @param packageName  需要控制的包名
   * @param mode 是否开启通知
   */
  public boolean allowAppNotifications(String packageName, boolean mode) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      // Same wrapping and false-on-failure pattern as the other single-name overloads.
      isSuccess = mApplication.allowAppNotifications(new String[] {packageName}, mode);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "allowAppNotifications: error -> ", e);
    }
    return isSuccess;
  }

  /*
   * 控制app状态栏通知
   *
   * @param packageName  需要控制的包名
   * @param mode 是否开启通知
   */
  public boolean allowAppNotifications(String[] packageName, boolean mode) {
    checkServiceAlive();
    boolean isSuccess = false;
    try {
      isSuccess = mApplication.allowAppNotifications(packageName, mode);
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "allowAppNotifications: error -> ", e);
    }
    return isSuccess;
  }

  /** 清空最近任务 */
  public void clearRecentTask() {
    checkServiceAlive();
    try {
      // The result, if any, is not reported; failures are logged only.
      mApplication.clearRecentTask();
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      Log.e(TAG, "clearRecentTask: error -> ", e);
    }
  }
}
