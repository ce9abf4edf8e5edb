/*
 * Supplies the cancel label of the single-session delete dialog, which only clears the pending
 * deletion.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DeleteSessionCancelLabel() {
    // Extension on RowScope, so it cannot be called from a plain composable context.
    Text("Annuler")
}
