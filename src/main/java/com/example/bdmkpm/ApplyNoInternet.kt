/*
 * Suspending helper that passes the no-internet flag unchanged to the store's setNoInternet.
 */
package com.example.bdmkpm

suspend fun applyNoInternet(store: SettingsStore, enabled: Boolean) {
    store.setNoInternet(enabled)
}
