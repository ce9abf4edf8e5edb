/*
 * Suspending helper that passes the image-cache flag unchanged to the store's setImageCache.
 */
package com.example.bdmkpm

suspend fun applyImageCache(store: SettingsStore, enabled: Boolean) {
    store.setImageCache(enabled)
}
