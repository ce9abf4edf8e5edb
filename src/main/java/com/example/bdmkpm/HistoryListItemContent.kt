/*
 * Builds one lazy-list row for the entry at index by wrapping HistoryRowActions in
 * RevealDeleteRow, whose delete action is a HistoryDeleteAction bound to that entry and the shared
 * pendingDelete state.
 */
package com.example.bdmkpm

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class HistoryListItemContent(
    private val items: List<HistorySession>,
    private val pendingDelete: MutableState<HistorySession?>,
    private val settings: AppSettings,
    private val navController: NavController,
) {
    /**
     * As an operator, an instance is called like a lambda, so content(scope, 3) renders items[3].
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        with(scope) {
            // The index must lie within items, or this lookup throws.
            val item = items[index]
            RevealDeleteRow(
                onDelete = HistoryDeleteAction(item, pendingDelete),
            ) {
                HistoryRowActions(
                    item = item,
                    settings = settings,
                    navController = navController,
                )
            }
        }
    }
}
