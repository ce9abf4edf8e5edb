/*
 * Drives the history screens through MainActivity. setUp wipes the preferences, saves two sessions
 * and opens the list. Each test then checks newest-first order and the back button, the detail
 * view and its fallback when the shown session is removed, swipe-to-delete with its confirmation,
 * and clear-all. Stored data is checked through savedHistory.
 */
package com.example.bdmkpm

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HistoryScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() {
        clearPreferences()
        addToHistory(historySession("1000", "Géant"))
        addToHistory(historySession("2000", "Valkyrie", notes = "boss"))
        rule.onNodeWithText("Historique").performClick()
        // The list is ready once both rows' reveal buttons exist. The match is exact, so the
        // clear-all icon's "Supprimer tout" is not counted.
        rule.waitUntil { rule.onAllNodesWithContentDescription("Supprimer").fetchSemanticsNodes().size == 2 }
    }

    /**
     * Gives the top edge of the first node containing the text, so order checks compare where rows
     * are drawn.
     */
    private fun top(text: String) = rule.onNodeWithText(text, substring = true).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun listShowsNewestFirstAndBackReturns() {
        // A smaller top is higher on screen, so Valkyrie's row must come first.
        assertTrue(top("Valkyrie") < top("Géant"))
        rule.onNodeWithContentDescription("Retour").performClick()
        rule.onNodeWithText("Temps écoulé : 00:00").assertExists()
    }

    @Test
    fun detailShowsSessionAndUnknownIdShowsList() {
        rule.onNodeWithText("Valkyrie", substring = true).performClick()
        rule.onNodeWithText("Classe : Valkyrie").assertExists()
        rule.onNodeWithText("Région : Hadum").assertExists()
        rule.onNodeWithText("Notes : boss").assertExists()
        rule.onNodeWithText("KPM moyen : 12.50").assertExists()
        rule.onAllNodesWithText("02:00").assertCountEquals(2)
        rule.onNodeWithText("25").assertExists()

        // Removing the open session from the store makes the detail route fall back to the list,
        // which shows one reveal button and the list title.
        runBlocking { HistoryStore(appContext).removeSession("2000") }
        rule.waitUntil { rule.onAllNodesWithContentDescription("Supprimer").fetchSemanticsNodes().size == 1 }
        rule.onNodeWithText("Historique").assertExists()
        rule.onNodeWithText("Géant", substring = true).assertExists()
    }

    @Test
    fun swipeRevealsDeleteThatAsksFirst() {
        fun askToDelete() {
            rule.onNodeWithText("Géant", substring = true).performTouchInput { swipeLeft() }
            // Index 1 is the Géant row's button, since newest-first order puts that row second.
            rule.onAllNodesWithContentDescription("Supprimer")[1].performClick()
            rule.onNodeWithText("Supprimer cette session ?").assertExists()
        }
        askToDelete()
        rule.onNodeWithText("Annuler").performClick()
        rule.onNodeWithText("Supprimer cette session ?").assertDoesNotExist()
        assertEquals(2, savedHistory().size)

        askToDelete()
        // The exact text match hits the dialog's confirm button, because the reveal buttons carry
        // "Supprimer" only as a content description.
        rule.onNodeWithText("Supprimer").performClick()
        // Deletion runs in a launched coroutine, so the test waits for the store instead of
        // asserting at once.
        rule.waitUntil { savedHistory().size == 1 }
        assertEquals("Valkyrie", savedHistory()[0].classLabel)
        rule.onNodeWithText("Géant", substring = true).assertDoesNotExist()
    }

    @Test
    fun deleteAllAsksThenClears() {
        rule.onNodeWithContentDescription("Supprimer tout").performClick()
        rule.onNodeWithText("Supprimer tout l’historique ?").assertExists()
        rule.onNodeWithText("Supprimer").performClick()
        rule.waitUntil { savedHistory().isEmpty() }
        rule.onNodeWithText("Valkyrie", substring = true).assertDoesNotExist()
    }
}
