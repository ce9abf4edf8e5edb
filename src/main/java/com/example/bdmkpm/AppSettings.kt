package com.example.bdmkpm

/**
 * The defaults are those SettingsStore falls back to for unset keys.
 */
data class AppSettings(
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    val noInternet: Boolean = false,
    val enableImageCache: Boolean = true
)
