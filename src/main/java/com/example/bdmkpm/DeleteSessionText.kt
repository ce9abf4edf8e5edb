/*
 * Supplies the warning body of the single-session delete confirmation dialog.
 */
package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DeleteSessionText() {
    // Same literal as ClearHistoryText; change both to keep wording matched.
    Text("Cette action est irréversible.")
}
