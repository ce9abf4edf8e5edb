/*
 * Defines the DataStore preference keys for the theme mode string and the no-internet and
 * image-cache booleans.
 */
package com.example.bdmkpm

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object SettingsKeys {
    val THEME_MODE = stringPreferencesKey("theme_mode")
    val NO_INTERNET = booleanPreferencesKey("no_internet")
    val IMAGE_CACHE = booleanPreferencesKey("image_cache")
}
