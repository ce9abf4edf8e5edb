/*
 * Checks that choosing a class asks the app's image loader for that class's portrait, and that
 * after no-internet mode is turned on, choosing another class asks for nothing. The list
 * `requested` is the only evidence: it is filled by the loader installed before each test. The
 * loader is removed after each test so no later test inherits it.
 */
package com.example.bdmkpm

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil.Coil
import coil.ImageLoader
import coil.intercept.Interceptor
import coil.request.ErrorResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.IOException

@RunWith(AndroidJUnit4::class)
class NetworkImagesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Request data in arrival order. It is cleared before the second half of the test, so that
     * half sees only new requests.
     */
    private val requested = mutableListOf<Any>()

    @Before
    fun setUp() {
        clearPreferences()
        // The website cannot be reached here: the app's image loader records each request and
        // fails it, as offline.
        Coil.setImageLoader(
            ImageLoader.Builder(appContext).components {
                add(Interceptor { chain ->
                    requested += chain.request.data
                    // An error result with no drawable, so the portrait simply fails to load and
                    // the UI carries on.
                    ErrorResult(null, chain.request, IOException("offline"))
                })
            }.build()
        )
    }

    /**
     * Puts back the default loader.
     */
    @After
    fun tearDown() = Coil.reset()

    /**
     * Opens the dropdown field, picks the entry, then waits for idle so any image request reaches
     * the interceptor before the test asserts.
     */
    private fun pickClass(field: String, label: String) {
        rule.onNodeWithText(field).performClick()
        rule.onNodeWithText(label).performClick()
        rule.waitForIdle()
    }

    @Test
    fun portraitIsFetchedExceptInNoInternetMode() {
        rule.onNodeWithText("Options supplémentaires").performClick()
        pickClass("Classe (optionnel)", "Guerrier")
        // Exactly one request, for the chosen class's portrait.
        assertEquals(listOf<Any>("https://s1.blackdesertm.com/GL/archive/contents/img/overview/class_warrior.png"), requested)

        rule.onNodeWithContentDescription("Paramètres").performClick()
        rule.onNodeWithText("Mode sans internet").performClick()
        // Waits until the switch is written to storage before leaving settings, so the main screen
        // sees the new mode.
        rule.waitUntil { savedSettings().noInternet }
        rule.onNodeWithText("Mode sans internet").assertIsOn()
        rule.onNodeWithContentDescription("Retour").performClick()

        requested.clear()
        rule.onNodeWithText("Options supplémentaires").performClick()
        pickClass("Classe (optionnel)", "Rôdeuse")
        rule.onNodeWithText("Rôdeuse").assertExists()
        // The new class is shown, but no request reached the loader.
        assertEquals(emptyList<Any>(), requested)
    }
}
