/*
 * Reads and writes app settings through a preferences DataStore: settingsFlow turns each stored
 * snapshot into AppSettings with defaults for missing keys, and each setter edits exactly one key.
 */
package com.example.bdmkpm

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsStore(private val context: Context) {
  val settingsFlow: Flow<AppSettings> = context.dataStore.data.map { prefs ->
    val mode = try {
      ThemeMode.valueOf(prefs[SettingsKeys.THEME_MODE] ?: ThemeMode.SYSTEM.name)
    } catch (_: Throwable) {
      ThemeMode.SYSTEM
    }
    AppSettings(
      mode,
      prefs[SettingsKeys.NO_INTERNET] ?: false,
      prefs[SettingsKeys.IMAGE_CACHE] ?: true
    )
  }

  suspend fun setThemeMode(mode: ThemeMode) {
    context.dataStore.edit { it[SettingsKeys.THEME_MODE] = mode.name }
  }

  suspend fun setNoInternet(value: Boolean) {
    context.dataStore.edit { it[SettingsKeys.NO_INTERNET] = value }
  }

  suspend fun setImageCache(value: Boolean) {
    context.dataStore.edit { it[SettingsKeys.IMAGE_CACHE] = value }
  }
}
