package com.quariza.shadowalkservice.service

import android.app.Application
import android.os.Build
import android.os.Parcel
import androidx.lifecycle.LiveData
import com.quariza.gateway.GatewayServer
import com.quariza.shadowalkservice.Devices
import com.quariza.shadowalkservice.bean.ClientRegisterEnableBean
import com.quariza.shadowalkservice.http.MoshiUtils
import com.quariza.shadowalkservice.net.ApiService
import com.quariza.shadowalkservice.net.entity.ClientConnectInfo
import com.squareup.moshi.JsonDataException
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ServiceViewModelTest {

    private lateinit var app: Application
    private lateinit var gateway: GatewayServer
    private val viewModel = ServiceViewModel()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Devices.device("Urovo", "pwv.project", "DT50")
        app.onCreate()
        gateway = GatewayServer.start(File("stubs/gateway/devices.json"))
        ApiService.BASE_URL = gateway.baseUrl()
    }

    @After
    fun tearDown() {
        gateway.stop()
    }

    private fun <T> await(liveData: LiveData<T>): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (liveData.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return liveData.value ?: throw AssertionError("no value")
    }

    @Test
    fun knownDeviceIsEnabledWithItsConfig() {
        viewModel.getHQDevConfig()
        assertEquals(ClientRegisterEnableBean(true, ""), await(viewModel.registerEnableLiveData))
        assertEquals(
            "/mdm-pda/app/public/device/privateCloud/${Devices.SERIAL}/DT50/Android${Build.VERSION.RELEASE}",
            gateway.requests.single()
        )

        val info = await(viewModel.hqConnectConfigLiveData)
        val apk = info.apkVersion!!
        assertEquals("com.quariza.shadowalk", apk.packageName)
        assertEquals("2.4.0", apk.version)
        assertEquals(240, apk.versionCode)
        assertEquals(18.5, apk.fileSize, 0.0)
        assertEquals(0, apk.forceUpdate)
        val config = info.hQconnectConfig
        assertEquals("http://127.0.0.1:9027/", config.hQGateway)
        assertEquals("", config.privateCloudGateway)
        assertEquals("1", config.hQactive)
        assertEquals("sws-SN20261212", config.hQclientid)
        assertEquals("tcp://127.0.0.1:1883", config.hQmqHostUrl)
        assertEquals("mdm/pda/", config.hQtopicPrefix)
        assertEquals("sws-device", config.hQusername)
        assertEquals(0, config.privateCloud)
        assertEquals(listOf("mdm/pda/SN20261212", "mdm/pda/broadcast"), config.subscribeTopicInfo)

        val parcel = Parcel.obtain()
        parcel.writeParcelable(config, 0)
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<ClientConnectInfo.HQconnectConfig>(javaClass.classLoader)
        parcel.recycle()
        assertEquals(config, copy)
    }

    @Test
    fun unknownDeviceIsDisabledWithTheServersMessage() {
        ShadowBuild.setSerial("SN-UNKNOWN")
        viewModel.getHQDevConfig()
        assertEquals(
            ClientRegisterEnableBean(false, "Device SN-UNKNOWN (DT50) is not registered"),
            await(viewModel.registerEnableLiveData)
        )
    }

    @Test
    fun gatewayDownIsDisabledWithTheConnectionText() {
        gateway.stop()
        viewModel.getHQDevConfig()
        assertEquals(ClientRegisterEnableBean(false, "Unable to connect to the server"), await(viewModel.registerEnableLiveData))
        viewModel.checkHQHost()
        assertEquals(false, await(viewModel.hqHostReachableLiveData))
    }

    @Test
    fun checkHqHostPostsReachableWithTheConfig() {
        viewModel.checkHQHost()
        assertEquals(true, await(viewModel.hqHostReachableLiveData))
        assertEquals("sws-SN20261212", await(viewModel.checkHqHostConnectInfo).hQclientid)
    }

    @Test
    fun pluginServiceAsksTheGatewayWhenItStarts() {
        Robolectric.buildService(PluginService::class.java).create()
        val deadline = System.currentTimeMillis() + 10_000
        while (gateway.requests.size < 2 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(2, gateway.requests.size)
    }

    @Test
    fun configMissingARequiredFieldFailsToParse() {
        val adapter = MoshiUtils.moshiBuild.adapter(ClientConnectInfo::class.java)
        val json = File("stubs/gateway/devices.json").readText()
            .substringAfter("\"config\": ").substringBeforeLast("}").substringBeforeLast("}")
        assertNotNull(adapter.fromJson(json))
        assertThrows(JsonDataException::class.java) { adapter.fromJson(json.replace("\"HQclientid\"", "\"clientId\"")) }
        assertEquals(false, MoshiUtils.moshiBuild.adapter(Boolean::class.java).fromJson("null"))
    }
}
