/*
 * Supplies the label of the button that confirms clearing all history in HistoryListScreen's
 * dialog.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ClearHistoryConfirmLabel() {
    // The RowScope receiver limits calls to Row-scoped content, such as a button's label slot.
    Text("Supprimer")
}
