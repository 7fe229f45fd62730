package com.quariza.shadowalkservice.run

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.app.Activity
import com.brivatia.sunlogin.interfaces.ICaptureStatusListener
import com.brivatia.sunlogin.plugin.ScreenCapture5
import com.quariza.gateway.GatewayServer
import com.quariza.shadowalkservice.Devices
import com.quariza.shadowalkservice.app.App
import com.quariza.shadowalkservice.app.appContext
import com.quariza.shadowalkservice.net.ApiService
import com.quariza.shadowalkservice.receiver.ApkInstallReceiver
import com.quariza.shadowalkservice.remotedesk.orary.OaryRemoteDeskStartActivity
import com.quariza.shadowalkservice.service.PluginService
import com.quariza.shadowalkservice.service.ServiceViewModel
import java.io.File
import com.quariza.swsipc.IBondCallback
import com.quariza.swsipc.ISwsServiceCallback
import com.quariza.swsipc.SwsServiceProxy
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app with Robolectric as its Android host and prints what it does. Not a test: the
 * README's start command runs it through main.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppRun {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun run() {
        ShadowLog.stream = System.out
        println("== The device: a Urovo stand-in, serial ${Devices.SERIAL}, model DT50")
        Devices.device("Urovo", "pwv.project", "DT50")
        println("== App started: ${app.javaClass.name}, appContext of ${appContext.packageName}")
        App.DEV_MANAGER?.let {
            println("== DEV_MANAGER: ${it.javaClass.simpleName}, device id ${it.getDeviceId()}, model ${it.getInternalModel()}")
        }

        val gateway = GatewayServer.start(File("stubs/gateway/devices.json"))
        ApiService.BASE_URL = gateway.baseUrl()
        println("== Gateway stand-in at ${gateway.baseUrl()}, ApiService.BASE_URL points at it")

        println("== Boot: BOOT_COMPLETED")
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        val boot = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(PluginService::class.java, boot).create().startCommand(0, 1).get()
        println("== PluginService running (started by ${boot.action})")
        idleUntil { listOf("register enable", "HQ host reachable").all { seen -> ShadowLog.getLogs().any { seen in it.msg } } }
        println("== the gateway was asked: ${gateway.requests}")

        println("== A client binds PluginService through SwsServiceProxy")
        val bind = Intent("com.quariza.shadowalkservice.PluginService").setPackage(app.packageName)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, PluginService::class.java), service.onBind(bind)
        )
        SwsServiceProxy.getInstance(app).apply {
            registerCallback(object : ISwsServiceCallback.Stub() {})
            setBondCallback(object : IBondCallback {
                override fun onBondService() = println("== onBondService")
            })
            doService { println("== queued block ran on the bound service") }
            connect()
        }
        ShadowLooper.idleMainLooper()
        println("== callbacks registered in PluginService: ${service.callbackList.registeredCallbackCount}")

        println("== PACKAGE_ADDED for the installed client com.quariza.shadowalk")
        installClient()
        ApkInstallReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", CLIENT, null)))
        println("== started: ${shadowOf(app).nextStartedActivity?.component}")

        ShadowBuild.setSerial("SN-UNKNOWN")
        println("== An unknown device (serial SN-UNKNOWN) asks the gateway")
        val unknown = ServiceViewModel()
        unknown.getHQDevConfig()
        idleUntil { unknown.registerEnableLiveData.value != null }
        println("== register enable: ${unknown.registerEnableLiveData.value}")
        gateway.stop()

        println("== Remote desk: OaryRemoteDeskStartActivity asks for screen-capture consent")
        ScreenCapture5.getInstance().setListener(object : ICaptureStatusListener {
            override fun onCaptureStatusChanged(status: Int, msg: String) = println("== capture status $status: $msg")
        })
        val activity = Robolectric.buildActivity(OaryRemoteDeskStartActivity::class.java).create().get()
        val consent = shadowOf(activity).nextStartedActivityForResult
        println("== consent asked with ${consent.intent.component} (request ${consent.requestCode}); the user grants it")
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent("consent"))
        println("== activity finishing: ${activity.isFinishing}; ScreenCapture5 display size ${ScreenCapture5.getInstance().displaySize}")
        idleUntil { ScreenCapture5.getInstance().isRunning }
        Thread.sleep(300)
        println("== capture running: ${ScreenCapture5.getInstance().isRunning}, recording: ${ScreenCapture5.getInstance().isRecording}")
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun installClient() {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = CLIENT })
        val main = ComponentName(CLIENT, "$CLIENT.MainActivity")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    companion object {
        const val CLIENT = "com.quariza.shadowalk"

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppRun::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
