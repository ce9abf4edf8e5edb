/*
 * Drives MainActivity's Compose screen through a kill-count session. Typing a starting count
 * enables Start. Each Check with a higher current count adds a row with the difference. Stop
 * freezes the elapsed-time label, and Clear saves the run to history when it has measures. The
 * helpers wrap the replace-the-field-then-click steps. Every test begins from empty preferences,
 * because the history it reads back is stored outside the activity.
 */
package com.example.bdmkpm

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainScreenTest {
    /**
     * Launches a fresh MainActivity for each test and gives access to its Compose tree and its
     * main clock.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() = clearPreferences()

    /**
     * Replaces the field instead of typing into it, so earlier text in the field never joins the
     * new count.
     */
    private fun start(count: String) {
        rule.onNodeWithText("Mobs au départ").performTextReplacement(count)
        rule.onNodeWithText("Start").performClick()
    }

    private fun check(count: String) {
        // A short real-time pause, so some wall-clock time passes before each measure is taken.
        Thread.sleep(30)
        rule.onNodeWithText("Mobs actuels").performTextReplacement(count)
        rule.onNodeWithText("Check").performClick()
    }

    /**
     * Sleeps over a second of real time, then advances the test clock so the label recomposes. It
     * returns the label's text parts joined into one string, such as "Temps écoulé : 00:01".
     */
    private fun elapsedAfterASecond(): String {
        Thread.sleep(1100)
        rule.mainClock.advanceTimeBy(200)
        // Matches on a substring because the full label text changes as time passes.
        val node = rule.onNodeWithText("Temps écoulé", substring = true).fetchSemanticsNode()
        return node.config[SemanticsProperties.Text].joinToString()
    }

    @Test
    fun launchShowsMainScreen() {
        rule.onNodeWithText("Historique").assertExists()
        rule.onNodeWithText("Temps écoulé : 00:00").assertExists()
        // With the starting count still empty, Start cannot be pressed.
        rule.onNodeWithText("Start").assertIsNotEnabled()
    }

    @Test
    fun checksAddRowsAndStopFreezesTime() {
        // "1x" does not parse as a count, so Start stays disabled until the field is replaced.
        rule.onNodeWithText("Mobs au départ").performTextInput("1x")
        rule.onNodeWithText("Start").assertIsNotEnabled()
        rule.onNodeWithText("Mobs au départ").performTextReplacement("100")
        rule.onNodeWithText("Start").assertIsEnabled().performClick()
        // Each check is measured from the previous count: 100 to 110 gives 10, then 110 to 140
        // gives 30.
        check("110")
        check("140")
        rule.onNodeWithText("10").assertExists()
        rule.onNodeWithText("30").assertExists()
        assertNotEquals("Temps écoulé : 00:00", elapsedAfterASecond())
        rule.onNodeWithText("Stop").performClick()
        // Two reads taken over a second apart are equal only if Stop froze the timer.
        val stopped = elapsedAfterASecond()
        assertEquals(stopped, elapsedAfterASecond())
        rule.onNodeWithText("Start").assertExists()
    }

    @Test
    fun startAfterStopContinuesTheRun() {
        // The first second passes before any check, so the run has a nonzero elapsed time when it
        // is stopped.
        start("100")
        elapsedAfterASecond()
        check("110")
        rule.onNodeWithText("Stop").performClick()
        // Start after Stop resumes the same run. The next check is still measured from 110.
        rule.onNodeWithText("Start").performClick()
        check("120")
        // 110 to 120 adds a second row of 10. If the run had restarted, it would have a different
        // row count.
        rule.onAllNodesWithText("10").assertCountEquals(2)
    }

    @Test
    fun checkBelowLastCountChangesNothing() {
        start("100")
        check("110")
        // A count lower than the last one adds no row and is not taken as the new base.
        check("105")
        rule.onNodeWithText("-5").assertDoesNotExist()
        check("120")
        // 120 is measured from 110, not from 105: two rows of 10 kills.
        rule.onAllNodesWithText("10").assertCountEquals(2)
    }

    @Test
    fun optionsShowAsChipsAndClearSavesSessionFirst() {
        // One older session is stored first, so after Clear the list should hold two entries with
        // the new run at index 0.
        addToHistory(historySession("1", "Géant"))
        rule.onNodeWithText("Options supplémentaires").performClick()
        rule.onNodeWithText("Classe (optionnel)").performClick()
        rule.onNodeWithText("Guerrier éveillé").performClick()
        rule.onNodeWithText("Région (optionnel)").performClick()
        rule.onNodeWithText("Everfrost").performClick()
        // The surrounding spaces are expected to be trimmed in the saved notes.
        rule.onNodeWithText("Notes").performTextInput("  camp nord  ")
        rule.onNodeWithText("Options supplémentaires").performClick()
        rule.onNodeWithText("Guerrier éveillé").assertExists()
        rule.onNodeWithText("Everfrost").assertExists()

        // Counts of 0, 20 and 50 give rows of 20 and 30, so 50 kills in total.
        start("0")
        check("20")
        check("50")
        rule.onNodeWithText("Clear").performClick()
        // Saving does not finish before the click returns, so the test waits until the store holds
        // both sessions.
        rule.waitUntil { savedHistory().size == 2 }
        val saved = savedHistory()[0]
        assertEquals("warrior_awaken", saved.classId)
        assertEquals("Guerrier éveillé", saved.classLabel)
        assertEquals("AWAKEN", saved.classSheet)
        assertEquals("everfrost", saved.regionId)
        assertEquals("camp nord", saved.notes)
        // intervalTime is in milliseconds. The average is total kills over total minutes: for
        // example, 50 kills over 30000 ms (0.5 min) gives 100.
        val minutes = saved.measures.sumOf { it.intervalTime } / 60000.0
        assertEquals(50 / minutes, saved.avgKpm, 1e-9)
        // After saving, Clear also resets the timer label.
        rule.onNodeWithText("Temps écoulé : 00:00").assertExists()
    }

    @Test
    fun clearWithoutCheckSavesNothing() {
        start("100")
        // Lets a little time pass so that Stop has an elapsed time, even with no measure.
        Thread.sleep(30)
        rule.onNodeWithText("Stop").performClick()
        rule.onNodeWithText("Clear").performClick()
        rule.waitForIdle()
        // With no check there are no measures, so nothing is saved, and Start is disabled as it is
        // on launch.
        assertTrue(savedHistory().isEmpty())
        rule.onNodeWithText("Start").assertIsNotEnabled()
    }
}
