package com.quariza.shadowalkservice

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.SystemProperties
import com.obrovik.usdk.profile.ProfileServicePlus
import com.obrovik.usdk.profile.UsdkPlusDevice
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * The host's part for the device stand-ins: what the device reports, and the Urovo plus profile
 * service registered with Robolectric.
 */
object Devices {
    const val SERIAL = "SN20261212"

    fun device(manufacturer: String, modelProperty: String? = null, model: String = "") {
        ShadowBuild.setManufacturer(manufacturer)
        ShadowBuild.setSerial(SERIAL)
        if (modelProperty != null) SystemProperties.set(modelProperty, model)
    }

    fun registerProfileServicePlus(app: Application, device: UsdkPlusDevice = UsdkPlusDevice()) {
        val pkg = "com.obrovik.usdk.profile"
        val action = "com.obrovik.usdkplus.profileserviceplus"
        val component = ComponentName(pkg, ProfileServicePlus::class.java.name)
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg })
        pm.addServiceIfNotPresent(component)
        pm.addIntentFilterForService(component, IntentFilter(action))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(action).setPackage(pkg), component, ProfileServicePlus.profileOf(device)
        )
    }
}
