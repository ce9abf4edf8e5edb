/*
 * Supplies the label of the button that opens the history list, for Row-scoped button content.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.HistoryButtonLabel() {
    // Requires RowScope; keep it inside Row-scoped slots such as button content.
    Text("Historique")
}
