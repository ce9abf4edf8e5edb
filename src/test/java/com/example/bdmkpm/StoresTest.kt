/*
 * Tests the storage layer without any screen. The class list loaded from assets must be sorted by
 * label ignoring case and cover every ClassSheet, and an unknown sheet name must fail the load.
 * History is kept newest first and supports removal by id and full clearing. An unknown stored
 * theme string falls back to SYSTEM.
 */
package com.example.bdmkpm

import android.content.ContextWrapper
import android.content.res.AssetManager
import androidx.datastore.preferences.core.edit
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(AndroidJUnit4::class)
class StoresTest {
    /**
     * A fresh folder for each test, deleted when the test ends.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = clearPreferences()

    @Test
    fun classesAreSortedByLabelIgnoringCase() {
        val classes = GameClassesRepository.loadFromAssets(appContext)
        val labels = classes.map { it.label }
        // Comparing against a re-sorted copy proves the order, with case ignored.
        assertEquals(labels.sortedBy { it.lowercase() }, labels)
        // Every ClassSheet value must appear on at least one class.
        assertEquals(ClassSheet.values().toSet(), classes.map { it.sheet }.toSet())
    }

    @Test
    fun unknownSheetFailsTheLoad() {
        // Writes a one-entry zip whose assets folder holds a class with an unknown sheet name.
        val zip = folder.newFile("bad.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/bad.json"))
            it.write("""[{"id":"x","label":"X","sheet":"PURPLE","index":0}]""".toByteArray())
        }
        // A new AssetManager that reads only the zip, returned through a wrapped context, so the
        // loader sees just "bad.json".
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, zip.path)
        val context = object : ContextWrapper(appContext) {
            override fun getAssets() = assets
        }
        assertThrows(IllegalArgumentException::class.java) { GameClassesRepository.loadFromAssets(context, "bad.json") }
    }

    @Test
    fun historyRoundTripNewestFirstRemoveAndClear() {
        // sparse is added last and has the larger createdAt, so it is expected first.
        val full = historySession("1000", "Géant", notes = "n")
        val sparse = historySession("2000", null)
        addToHistory(full)
        addToHistory(sparse)
        assertEquals(listOf(sparse, full), savedHistory())
        val store = HistoryStore(appContext)
        // Removes by id and leaves the other session in place.
        runBlocking { store.removeSession("2000") }
        assertEquals(listOf(full), savedHistory())
        runBlocking { store.clearAll() }
        assertEquals(emptyList<HistorySession>(), savedHistory())
    }

    @Test
    fun unknownStoredThemeReadsAsSystem() {
        // Writes the raw string directly, bypassing SettingsStore, to mimic a value that is not a
        // ThemeMode name.
        runBlocking { appContext.dataStore.edit { it[SettingsKeys.THEME_MODE] = "PURPLE" } }
        assertEquals(ThemeMode.SYSTEM, savedSettings().themeMode)
    }
}
