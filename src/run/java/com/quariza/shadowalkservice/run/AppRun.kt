package com.quariza.shadowalkservice.run

import com.quariza.shadowalkservice.app.appContext
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app with Robolectric as its Android host and prints what it does. Not a test: the
 * README's start command runs it through main.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        println("App started: ${app.javaClass.name}, appContext of ${appContext.packageName}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppRun::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
