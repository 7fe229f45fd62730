package com.quariza.shadowalkservice.receiver

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import com.quariza.shadowalkservice.service.PluginService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The client app, installed with a launcher activity.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = CLIENT })
        val main = ComponentName(CLIENT, "$CLIENT.MainActivity")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun packageIntent(action: String, pkg: String, replacing: Boolean = false) =
        Intent(action, Uri.fromParts("package", pkg, null)).putExtra(Intent.EXTRA_REPLACING, replacing)

    @Test
    fun bootCompletedStartsPluginServiceWithItsAction() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedService
        assertEquals(PluginService::class.java.name, started.component?.className)
        assertEquals("com.quariza.shadowalkservice.PluginService", started.action)

        BootReceiver().onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun clientAddedIsStartedOncePerSecond() {
        val receiver = ApkInstallReceiver()
        receiver.onReceive(app, packageIntent(Intent.ACTION_PACKAGE_ADDED, CLIENT))
        receiver.onReceive(app, packageIntent(Intent.ACTION_PACKAGE_ADDED, CLIENT))
        assertEquals(CLIENT, shadowOf(app).nextStartedActivity.component?.packageName)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun clientUpdateStartsItAndAddWithReplacingIsSkipped() {
        ApkInstallReceiver().onReceive(app, packageIntent(Intent.ACTION_PACKAGE_ADDED, CLIENT, replacing = true))
        assertNull(shadowOf(app).nextStartedActivity)

        ApkInstallReceiver().onReceive(app, packageIntent(Intent.ACTION_PACKAGE_REPLACED, CLIENT, replacing = true))
        assertEquals(CLIENT, shadowOf(app).nextStartedActivity.component?.packageName)
    }

    @Test
    fun ownReplacementRestartsPluginServiceAndOtherPackagesAreIgnored() {
        ApkInstallReceiver().onReceive(app, packageIntent(Intent.ACTION_PACKAGE_REPLACED, app.packageName, replacing = true))
        assertEquals(PluginService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        ApkInstallReceiver().onReceive(app, packageIntent(Intent.ACTION_PACKAGE_ADDED, "com.example.other"))
        ApkInstallReceiver().onReceive(app, packageIntent(Intent.ACTION_PACKAGE_REPLACED, "com.example.other", replacing = true))
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(shadowOf(app).nextStartedService)
    }

    companion object {
        const val CLIENT = "com.quariza.shadowalk"
    }
}
