package com.quariza.swsipc

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import com.quariza.shadowalkservice.service.PluginService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SwsServiceProxyTest {

    private lateinit var app: Application
    private lateinit var service: PluginService
    private lateinit var intent: Intent

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The host's part: the bind intent reaches the real service's binder.
        intent = Intent("com.quariza.shadowalkservice.PluginService").setPackage(app.packageName)
        service = Robolectric.buildService(PluginService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, PluginService::class.java), service.onBind(intent)
        )
    }

    @Test
    fun queuedBlocksRunInOrderOnceBoundAndTheCallbackReachesTheService() {
        val proxy = SwsServiceProxy(app)
        val ran = mutableListOf<String>()
        var bonded = false
        proxy.registerCallback(object : ISwsServiceCallback.Stub() {})
        proxy.setBondCallback(object : IBondCallback {
            override fun onBondService() {
                bonded = true
            }
        })
        proxy.doService { ran += "first" }
        proxy.doService { ran += "second" }
        proxy.connect()
        assertTrue(ran.isEmpty())

        ShadowLooper.idleMainLooper()
        assertEquals(listOf("first", "second"), ran)
        assertTrue(bonded)
        assertEquals(1, service.callbackList.registeredCallbackCount)

        proxy.doService { ran += "bound" }
        assertEquals("bound", ran.last())
    }

    @Test
    fun disconnectUnregistersUnbindsAndDropsQueuedBlocks() {
        val proxy = SwsServiceProxy(app)
        proxy.registerCallback(object : ISwsServiceCallback.Stub() {})
        proxy.connect()
        ShadowLooper.idleMainLooper()
        assertEquals(1, service.callbackList.registeredCallbackCount)

        proxy.disconnect()
        assertEquals(0, service.callbackList.registeredCallbackCount)
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)

        // A block passed after disconnect waits for the next connect.
        var ranAfter = false
        proxy.doService { ranAfter = true }
        proxy.connect()
        ShadowLooper.idleMainLooper()
        assertTrue(ranAfter)

        val fresh = SwsServiceProxy(app)
        fresh.registerCallback(object : ISwsServiceCallback.Stub() {})
        var ran = false
        fresh.doService { ran = true }
        fresh.disconnect()
        fresh.connect()
        ShadowLooper.idleMainLooper()
        assertFalse(ran)
    }

    @Test
    fun aDeadBinderReconnectsAndRunsWhatWasQueuedMeanwhile() {
        var deathRecipient: IBinder.DeathRecipient? = null
        val dying = object : ISwsService.Stub() {
            override fun registerCallback(callback: ISwsServiceCallback?) {}
            override fun unregisterCallback(callback: ISwsServiceCallback?) {}
            override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) {
                deathRecipient = recipient
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, PluginService::class.java), dying
        )
        val proxy = SwsServiceProxy(app)
        proxy.registerCallback(object : ISwsServiceCallback.Stub() {})
        proxy.connect()
        ShadowLooper.idleMainLooper()

        deathRecipient!!.binderDied()
        var ran = false
        proxy.doService { ran = true }
        assertFalse(ran)
        ShadowLooper.idleMainLooper()
        assertTrue(ran)
        assertEquals(2, shadowOf(app).boundServiceConnections.size)
    }
}
