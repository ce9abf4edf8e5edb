/*
 * Suspending wrapper that hands one session to the history store to add.
 */
package com.example.bdmkpm

internal suspend fun saveSession(historyStore: HistoryStore, session: HistorySession) {
    historyStore.addSession(session)
}
