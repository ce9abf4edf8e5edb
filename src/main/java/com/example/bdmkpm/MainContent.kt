/*
 * Shows the splash screen while showSplash is true, then hands the settings and both stores to the
 * app's navigation.
 */
package com.example.bdmkpm

import androidx.compose.runtime.Composable

@Composable
fun MainContent(
    settingsStore: SettingsStore,
    historyStore: HistoryStore,
    showSplash: Boolean,
    settings: AppSettings
) {
    if (showSplash) {
        SplashScreen()
    } else {
        Navigation(settings, settingsStore, historyStore)
    }
}
