/*
 * Supplies the cancel label of the clear-all-history confirmation dialog in HistoryListScreen.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ClearHistoryCancelLabel() {
    // Needs RowScope, so it can only fill a Row-style slot like button content.
    Text("Annuler")
}
