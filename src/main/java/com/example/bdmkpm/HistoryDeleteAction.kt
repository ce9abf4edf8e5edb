package com.example.bdmkpm

import androidx.compose.material3.SwipeToDismissBoxValue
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

/**
 * Rows are deleted through RevealDeleteRow and its dialog, so a swipe never settles dismissed.
 */
internal val historyDismissConfirm: (SwipeToDismissBoxValue) -> Boolean =
    { it == SwipeToDismissBoxValue.Settled }
