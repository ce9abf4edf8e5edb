/*
 * Shared helpers for the tests: the app context, blocking reads and writes of stored history and
 * settings, screen capture, and a sample session. runBlocking makes each store call finish before
 * the test goes on, and first() takes the flow's current stored value.
 */
package com.example.bdmkpm

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * A getter, so each use asks for the current test's application context.
 */
val appContext: Context get() = ApplicationProvider.getApplicationContext()

/** The DataStore outlives each test, so every test starts from empty preferences. */
fun clearPreferences() {
    runBlocking { appContext.dataStore.edit { it.clear() } }
}

/**
 * Reads the stored list once, as it is when called.
 */
fun savedHistory(): List<HistorySession> = runBlocking { HistoryStore(appContext).historyFlow.first() }

fun savedSettings(): AppSettings = runBlocking { SettingsStore(appContext).settingsFlow.first() }

/** What the activity's window shows; needs @GraphicsMode(NATIVE). */
fun drawScreen(activity: Activity): Bitmap {
    val view = activity.window.decorView
    // Sized to the decor view. Before layout the size is 0, and createBitmap throws on a width or
    // height of 0.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

fun addToHistory(session: HistorySession) = runBlocking { HistoryStore(appContext).addSession(session) }

/** A saved session of one measure: 25 kills in two minutes. */
fun historySession(id: String, classLabel: String?, notes: String? = null) = HistorySession(
    id = id, createdAt = id.toLong(), classId = classLabel?.lowercase(), classLabel = classLabel,
    classSheet = classLabel?.let { "BASE" }, classIndex = classLabel?.let { 3 }, portraitUrl = null,
    regionId = "hadum", regionLabel = "Hadum", notes = notes, avgKpm = 12.5,
    measures = listOf(HistoryMeasure(120000, 120000, 25, 12.5))
)
