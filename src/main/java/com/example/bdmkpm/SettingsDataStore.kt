package com.example.bdmkpm

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The one preferences file shared by SettingsStore and HistoryStore.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
