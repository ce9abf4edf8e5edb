/*
 * Supplies the confirm label of the single-session delete dialog; the UI test clicks it by this
 * exact text.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DeleteSessionConfirmLabel() {
    // RowScope receiver: callable only where a RowScope is in scope, such as Button content.
    Text("Supprimer")
}
