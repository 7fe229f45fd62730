package com.quariza.shadowalkservice.devicemanager

import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.content.Context
import android.os.IBinder
import android.os.Parcel
import com.obrovik.framework.DeviceManagerPlus
import com.obrovik.usdk.profile.UsdkPlusDevice
import com.quariza.sdk.IKioskManager
import com.quariza.sdk.IProfileManager
import com.quariza.sdk.KioskManager
import com.quariza.sdk.bean.ADFCriteriaSymbology
import com.quariza.shadowalkservice.Devices
import com.quariza.shadowalkservice.app.App
import com.quariza.shadowalkservice.devmanager.UrovoDevManagerImpl
import com.quariza.shadowalkservice.devmanager.UrovoDevManagerNewImpl
import com.quariza.shadowalkservice.service.PluginService
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager

@RunWith(RobolectricTestRunner::class)
class DeviceManagersTest {

    private lateinit var app: Application
    private val notified = CopyOnWriteArrayList<IDeviceManager>()
    private val listener = object : SDKInitListener {
        override fun onInitSuccess(iDeviceManager: IDeviceManager) {
            notified += iDeviceManager
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        DeviceSdkInitializer.addListener(listener)
    }

    @After
    fun tearDown() {
        DeviceSdkInitializer.removeListener(listener)
    }

    /** The app starts on the device as configured, then PluginService starts. */
    private fun startOnDevice() {
        app.onCreate()
        ShadowLooper.idleMainLooper()
        Robolectric.buildService(PluginService::class.java).create()
    }

    private fun awaitNotified(): IDeviceManager {
        val deadline = System.currentTimeMillis() + 5000
        while (notified.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return notified.single()
    }

    @Test
    fun quarizaDeviceNotifiesQuarizaDeviceManager() {
        Devices.device("Quariza", "persist.sys.metype", "QZ-M1")
        startOnDevice()
        val manager = notified.single()
        assertSame(QuarizaDeviceManager.INSTANCE, manager)
        assertEquals(Devices.SERIAL, manager.getDeviceId())
        assertEquals("QZ-M1", manager.getInternalModel())
        assertNull(App.DEV_MANAGER)
    }

    @Test
    fun urovoDeviceWithoutPlusServiceUsesTheOlderSdk() {
        Devices.device("UROVO", "pwv.project", "DT50")
        startOnDevice()
        assertSame(UrovoDeviceManager.INSTANCE, notified.single())
        assertEquals(Devices.SERIAL, notified.single().getDeviceId())
        val devManager = App.DEV_MANAGER
        assertTrue(devManager is UrovoDevManagerImpl)
        assertEquals(Devices.SERIAL, devManager!!.getDeviceId())
        assertEquals("DT50", devManager.getInternalModel())
    }

    @Test
    fun urovoDeviceWithPlusServiceUsesThePlusSdk() {
        Devices.device("Urovo", "pwv.project", "DT50")
        Devices.registerProfileServicePlus(app)
        startOnDevice()
        val manager = awaitNotified()
        assertSame(UrovoDeviceManagerPlus.INSTANCE, manager)
        assertEquals(Devices.SERIAL, manager.getDeviceId())
        assertEquals("DT50", manager.getInternalModel())
        val devManager = App.DEV_MANAGER
        assertTrue(devManager is UrovoDevManagerNewImpl)
        assertEquals(Devices.SERIAL, devManager!!.getDeviceId())
        assertEquals("DT50", devManager.getInternalModel())
    }

    @Test
    fun otherMakerNotifiesNoOneAndHasNoDevManager() {
        Devices.device("Google")
        startOnDevice()
        assertTrue(notified.isEmpty())
        assertNull(App.DEV_MANAGER)
    }

    @Test
    fun installResultCodesMapAsEachManagerWritesThem() {
        Devices.device("Urovo")
        val apk = File(app.cacheDir, "com.quariza.shadowalk.apk").apply { writeText("apk") }
        val missing = File(app.cacheDir, "missing.apk").path
        val results = mutableListOf<Boolean>()

        // Success is code 1 for the two managers of IDeviceManager ...
        UrovoDeviceManager.INSTANCE.init(app)
        UrovoDeviceManager.INSTANCE.installApk(apk.path) { results += it }
        UrovoDeviceManager.INSTANCE.installApk(missing) { results += it }
        QuarizaDeviceManager.INSTANCE.init(app)
        QuarizaDeviceManager.INSTANCE.installApk(apk.path) { results += it }
        QuarizaDeviceManager.INSTANCE.installApk(missing) { results += it }
        assertEquals(listOf(true, false, true, false), results)

        // ... and code 0 for UrovoDevManagerImpl, whose return value only says the request was taken.
        var reported: Pair<Boolean, String>? = null
        val impl = UrovoDevManagerImpl.instance.init(app)
        assertTrue(impl.installApk(apk.path) { ok, pkg -> reported = ok to pkg })
        assertEquals(false to "com.quariza.shadowalk", reported)
        assertFalse(impl.installApk(missing) { ok, pkg -> reported = ok to pkg })
        assertEquals(false to "", reported)
    }

    @Test
    fun aSettingThatIsSetReadsBack() {
        Devices.device("Urovo")
        Devices.registerProfileServicePlus(app)
        val impl = UrovoDevManagerImpl.instance.init(app)
        assertTrue(impl.setSettingProperty("persist.sws.test", "on"))
        assertEquals("on", impl.getSettingProperty("persist.sws.test"))

        val plus = UrovoDevManagerNewImpl().init(app)
        ShadowLooper.idleMainLooper()
        assertTrue(plus.setSettingProperty("persist.sws.test", "off"))
        assertEquals("off", plus.getSettingProperty("persist.sws.test"))
    }

    @Test
    fun aVendorMethodTheOsLacksGivesTheWrittenFallback() {
        Devices.device("Urovo")
        Devices.registerProfileServicePlus(app, object : UsdkPlusDevice() {
            override fun getDeviceId(): String = throw NoSuchMethodError("getDeviceId")
            override fun controlWifi(enable: Boolean) = throw NoSuchMethodError("controlWifi")
            override fun clearLock() = throw NoSuchMethodError("clearLock")
        })
        val plus = UrovoDevManagerNewImpl().init(app as Context)
        ShadowLooper.idleMainLooper()
        assertEquals("", plus.getDeviceId())
        assertFalse(plus.controlWifi(true))
        assertTrue(plus.controlBT(true))
        assertFalse(plus.clearLock())
    }

    @Test
    fun plusSdkWithoutItsServiceTellsNoListenerAndInstallsNothing() {
        Devices.device("Urovo")
        val plus = UrovoDeviceManagerPlus()
        val results = mutableListOf<Boolean>()
        plus.installApk(File(app.cacheDir, "com.quariza.shadowalk.apk").path) { results += it }
        assertEquals(listOf(false), results)

        var told = false
        plus.init(app) { told = true }
        Thread.sleep(700)
        ShadowLooper.idleMainLooper()
        assertFalse(told)
    }

    @Test
    fun plusSdkCallsReachTheirOwnDeviceCallAndReportItsResult() {
        val device = UsdkPlusDevice()
        Devices.registerProfileServicePlus(app, device)
        DeviceManagerPlus.initialize(app) {}
        ShadowLooper.idleMainLooper()
        val plus = DeviceManagerPlus.get(app)

        plus.setKeyguardKeyEnabled(false)
        assertFalse(device.keyguardKeyEnabled)
        assertTrue(device.rightKeyEnabled)
        plus.writeCCZCPkgWhiteList("com.quariza.shadowalk")
        plus.writeCCZCBTWhiteList("com.quariza.shadowalk")
        assertTrue(plus.removeCCZCPkgWhiteList("com.quariza.shadowalk"))
        assertTrue(plus.getCCZCPkgWhiteList().isEmpty())
        assertEquals(listOf("com.quariza.shadowalk"), plus.getCCZCBTWhiteList())
        plus.insertToWifiWhiteList("depot")
        assertTrue(plus.removeFromWifiWhiteList("depot"))
        assertTrue(plus.setAPN("apn", "apn", "", 0, "", "", "", "", "460", "01", "", 0, 0, "default", "IP", 1, "IP", true))
    }

    @Test
    fun kioskManagerAsksForItsBinderAgainUntilTheServiceHasOne() {
        var kiosk: IBinder? = null
        val locked = mutableListOf<String>()
        ShadowServiceManager.addBinderService("MeSdkService", IProfileManager::class.java, object : IProfileManager.Stub() {
            override fun getApplicationIBinder(): IBinder? = null
            override fun getDeviceControlIBinder(): IBinder? = null
            override fun getNetworkPolicyIBinder(): IBinder? = null
            override fun getRestrictionIBinder(): IBinder? = null
            override fun getSecurityPolicyIBinder(): IBinder? = null
            override fun getSystemSettingIBinder(): IBinder? = null
            override fun getKeyremapManagerIBinder(): IBinder? = null
            override fun getScanManagerIBinder(): IBinder? = null
            override fun getKioskManagerIBinder(): IBinder? = kiosk
            override fun getBatteryManagerIBinder(): IBinder? = null
            override fun getPowerManagerIBinder(): IBinder? = null
            override fun getNFCManagerIBinder(): IBinder? = null
            override fun getDefaultInputMethodManagerIBinder(): IBinder? = null
            override fun getFileManagerIBinder(): IBinder? = null
            override fun getBluetoothManagerIBinder(): IBinder? = null
            override fun getDeviceManagementManagerIBinder(): IBinder? = null
            override fun getVersion(): String = ""
        })
        val manager = KioskManager(app)
        manager.setLockTaskMode("com.quariza.shadowalk", "Main", true)

        kiosk = object : IKioskManager.Stub() {
            override fun setLockMode(lockModeType: String, password: String, isValid: Boolean) {
                locked += lockModeType
            }
            override fun setLockTaskMode(packageName: String, isLock: Boolean) {}
            override fun getRunningAppProcesses(): List<RunningAppProcessInfo> = emptyList()
        }
        manager.setLockTaskMode("com.quariza.shadowalk", "Main", true)
        assertEquals(listOf("com.quariza.shadowalk"), locked)
    }

    @Test
    fun symbologyFilterCrossesAParcelWithItsFlags() {
        val filter = ADFCriteriaSymbology().apply {
            symAll = 0
            symMap = hashMapOf(ADFCriteriaSymbology.SYM_QR to 1, ADFCriteriaSymbology.SYM_EAN13 to 0)
        }
        val parcel = Parcel.obtain()
        filter.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = ADFCriteriaSymbology.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(0, copy.symAll)
        assertEquals(filter.symMap, copy.symMap)
    }
}
