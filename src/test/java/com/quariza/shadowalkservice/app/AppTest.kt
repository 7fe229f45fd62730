package com.quariza.shadowalkservice.app

import com.quariza.shadowalkservice.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun appStartsFromTheManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, appContext)
        assertEquals("Unable to connect to the server", appContext.getString(R.string.unable_connect_server))
    }
}
