package com.quariza.shadowalkservice.remotedesk.orary

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import com.brivatia.sunlogin.interfaces.ICaptureStatusListener
import com.brivatia.sunlogin.plugin.ScreenCapture5
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteDeskTest {

    private val statuses = CopyOnWriteArrayList<String>()

    private fun consent(resultCode: Int, data: Intent?): Activity {
        ScreenCapture5.getInstance().setListener(object : ICaptureStatusListener {
            override fun onCaptureStatusChanged(status: Int, msg: String) {
                statuses += msg
            }
        })
        val activity = Robolectric.buildActivity(OaryRemoteDeskStartActivity::class.java).create().get()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(201, request.requestCode)
        shadowOf(activity).receiveResult(request.intent, resultCode, data)
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun grantedConsentHandsOverToScreenCapture() {
        val data = Intent("consent")
        consent(Activity.RESULT_OK, data)
        val field = ScreenCapture5::class.java.getDeclaredField("mResultData").apply { isAccessible = true }
        assertSame(data, field.get(null))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(DisplayUtils.getDisplaySize(app), ScreenCapture5.getInstance().displaySize)
        assertEquals("Prepare start capture screen.", statuses.first())
    }

    @Test
    fun refusedOrEmptyConsentGivesMinus100() {
        assertEquals(-100, shadowOf(consent(Activity.RESULT_CANCELED, Intent("consent"))).resultCode)
        assertEquals(-100, shadowOf(consent(Activity.RESULT_OK, null)).resultCode)
        assertTrue(statuses.isEmpty())
    }

    private fun displaySizeOn(qualifiers: String): Point {
        RuntimeEnvironment.setQualifiers(qualifiers)
        return DisplayUtils.getDisplaySize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun displaySizeScalesByTheShorterSide() {
        assertEquals(Point(320, 480), displaySizeOn("w320dp-h480dp-mdpi"))
        assertEquals(Point(360, 640), displaySizeOn("w540dp-h960dp-mdpi"))
        assertEquals(Point(376, 668), displaySizeOn("w750dp-h1334dp-mdpi"))
        assertEquals(Point(432, 768), displaySizeOn("w360dp-h640dp-xxhdpi"))
        assertEquals(Point(854, 480), displaySizeOn("w2560dp-h1440dp-mdpi"))
    }
}
