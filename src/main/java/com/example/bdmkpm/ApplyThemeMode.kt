/*
 * Suspending helper that passes the chosen theme mode unchanged to the store's setThemeMode.
 */
package com.example.bdmkpm

suspend fun applyThemeMode(store: SettingsStore, mode: ThemeMode) {
    store.setThemeMode(mode)
}
