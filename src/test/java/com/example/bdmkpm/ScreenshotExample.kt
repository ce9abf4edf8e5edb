/*
 * Builds MainActivity under Robolectric with native graphics, then runs the main looper for a
 * second of simulated time in 50 ms steps so the first frames compose. It then draws the window
 * into a bitmap and writes it out as a PNG.
 */
package com.example.bdmkpm

import android.graphics.Bitmap
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: the README's start command. Launches MainActivity as Android does and writes what
 * its screen shows to target/screen.png. The plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenshotExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 20 steps of 50 ms each make one second of looper time.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        val file = File("target/screen.png")
        file.outputStream().use { drawScreen(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("MainActivity's screen: " + file.absolutePath)
    }
}
