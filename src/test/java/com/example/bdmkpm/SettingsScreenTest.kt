/*
 * Opens settings from the main screen before each test. It checks that theme and switch choices
 * reach the stored settings and show on screen. The dark theme must also survive recreating the
 * activity, which shows it is read back from storage.
 */
package com.example.bdmkpm

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.graphics.ColorUtils
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() {
        clearPreferences()
        rule.onNodeWithContentDescription("Paramètres").performClick()
    }

    /**
     * Renders the window, which needs the native graphics mode set on the class. It samples one
     * pixel at mid width, 20 px above the bottom edge. Luminance runs from 0 for black to 1 for
     * white, and below 0.5 counts as dark.
     */
    private fun screenIsDark(): Boolean {
        val screen = drawScreen(rule.activity)
        return ColorUtils.calculateLuminance(screen.getPixel(screen.width / 2, screen.height - 20)) < 0.5
    }

    @Test
    fun darkThemeIsSavedAndAppliedAfterRecreate() {
        // With cleared preferences, the theme is the system one, and the screen starts light here.
        assertFalse(screenIsDark())
        rule.onNodeWithText("Sombre").performClick()
        // Waits for both the saved value and the redrawn screen, since neither is immediate.
        rule.waitUntil { savedSettings().themeMode == ThemeMode.DARK && screenIsDark() }

        // The new activity must pick up the dark theme again from storage.
        rule.activityRule.scenario.recreate()
        rule.waitUntil { screenIsDark() }
    }

    @Test
    fun switchesAreSavedAndShown() {
        rule.onNodeWithText("Mode sans internet").assertIsOff().performClick()
        rule.onNodeWithText("Cache des images").assertIsOn().performClick()
        // The theme stays SYSTEM, and only the two switches are flipped.
        rule.waitUntil { savedSettings() == AppSettings(ThemeMode.SYSTEM, noInternet = true, enableImageCache = false) }
        rule.onNodeWithText("Mode sans internet").assertIsOn()
        rule.onNodeWithText("Cache des images").assertIsOff()
        rule.onNodeWithContentDescription("Retour").performClick()
        rule.onNodeWithText("Historique").assertExists()
    }
}
