package com.example.bdmkpm

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launchShowsMainScreen() {
        rule.onNodeWithText("Historique").assertExists()
        rule.onNodeWithText("Temps écoulé : 00:00").assertExists()
        rule.onNodeWithText("Start").assertIsNotEnabled()
    }
}
