/*
 * Supplies the warning body of the clear-all-history confirmation dialog.
 */
package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ClearHistoryText() {
    // Same text as DeleteSessionText; change both together to keep wording consistent.
    Text("Cette action est irréversible.")
}
