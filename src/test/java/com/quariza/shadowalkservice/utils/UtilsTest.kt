package com.quariza.shadowalkservice.utils

import java.io.File
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun timersGoOnAfterAFailingTaskAndAOneShotNameRunsAgain() {
        val failed = CountDownLatch(1)
        TimerUtil.start("failing", 0) {
            failed.countDown()
            throw IllegalStateException("task failed")
        }
        assertTrue(failed.await(5, TimeUnit.SECONDS))
        Thread.sleep(100)

        val runs = CountDownLatch(2)
        TimerUtil.start("once", 0) { runs.countDown() }
        Thread.sleep(100)
        TimerUtil.start("once", 0) { runs.countDown() }
        assertTrue(runs.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun zippedFolderKeepsItsSubfolders() {
        val dir = Files.createTempDirectory("zip").toFile()
        File(dir, "logs/a").mkdirs()
        File(dir, "logs/b").mkdirs()
        File(dir, "logs/a/day.log").writeText("a")
        File(dir, "logs/b/day.log").writeText("b")
        FileUtil.zipFolder(File(dir, "logs").path, File(dir, "logs").path)

        ZipFile(File(dir, "logs.zip")).use { zip ->
            val names = zip.entries().toList().map { it.name }.sorted()
            assertEquals(listOf("logs/a/day.log", "logs/b/day.log"), names)
            assertEquals("b", zip.getInputStream(zip.getEntry("logs/b/day.log")).reader().readText())
        }
    }
}
