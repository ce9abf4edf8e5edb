/*
 * Starts the app's activity by installing the splash screen and then composing the UI. The
 * settings and history stores are created once and kept across recompositions. The saved theme
 * mode chooses light or dark colours, and the stores, the current settings and a splash flag go to
 * the main content inside the app theme.
 */
package com.example.bdmkpm

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library expects this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContent {
            val settingsStore = remember { SettingsStore(this@MainActivity) }
            // AppSettings() defaults are used until the first stored value arrives, so the theme
            // can change once the saved settings load.
            val settings by settingsStore.settingsFlow.collectAsState(initial = AppSettings())
            val historyStore = remember { HistoryStore(this@MainActivity) }

            // SYSTEM follows the device's dark mode and recomposes when that setting changes.
            val isDarkTheme = when (settings.themeMode) {
                ThemeMode.LIGHT -> false
                ThemeMode.DARK -> true
                ThemeMode.SYSTEM -> isSystemInDarkTheme()
            }

            // The flag is true only for the first composition. The effect below runs once because
            // its key is Unit, and it clears the flag after that first composition is applied.
            var showSplash by remember { mutableStateOf(true) }
            LaunchedEffect(Unit) {
                showSplash = false
            }

            BDMKPMTheme(isDarkTheme) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    MainContent(
                        settingsStore = settingsStore,
                        historyStore = historyStore,
                        showSplash = showSplash,
                        settings = settings
                    )
                }
            }
        }
    }
}
