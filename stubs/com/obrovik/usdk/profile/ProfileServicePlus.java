/*
 * Stand-in for the Urovo USDK Plus profile service (package com.obrovik.usdk.profile, action
 * com.obrovik.usdkplus.profileserviceplus), a device service not rebuilt here: bound, it hands out
 * the device manager binder of a UsdkPlusDevice. A run or a test registers it with Robolectric.
 */
package com.obrovik.usdk.profile;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obrovik.usdkplus.IDeviceManagerPlus;
import com.obrovik.usdkplus.IProfileManagerPlus;

public class ProfileServicePlus extends Service {

    /** The binder the profile service answers with, handing out the given device. */
    public static IProfileManagerPlus.Stub profileOf(IDeviceManagerPlus.Stub device) {
        return new IProfileManagerPlus.Stub() {
            @Override
            public IBinder getDeviceManagerPolicyIBinder() {
                return null;
            }

            @Override
            public IBinder getPolicyManagerPolicyIBinder() {
                return null;
            }

            @Override
            public IBinder getDeviceManagerPlusIBinder() {
                return device;
            }

            @Override
            public IBinder getApplicationManagerIBinder() {
                return null;
            }
        };
    }

    private final IProfileManagerPlus.Stub profile = profileOf(new UsdkPlusDevice());

    @Override
    public IBinder onBind(Intent intent) {
        return profile;
    }
}
