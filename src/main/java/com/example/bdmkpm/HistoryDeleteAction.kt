/*
 * Wraps one session and the shared pending-delete state as a no-argument callback. Invoking it
 * only sets that state, which opens the list's confirmation dialog.
 */
package com.example.bdmkpm

import androidx.compose.runtime.MutableState

/**
 * Marks item for deletion; the list's dialog asks before anything is removed.
 */
internal class HistoryDeleteAction(
    private val item: HistorySession,
    private val pendingDelete: MutableState<HistorySession?>
) : () -> Unit {
    override fun invoke() {
        pendingDelete.value = item
    }
}
