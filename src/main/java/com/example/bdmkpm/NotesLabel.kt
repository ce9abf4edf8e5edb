/*
 * Provides the label of the optional notes input as a composable.
 */
package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun NotesLabel() {
    // Only the label marks the field optional; nothing here enforces or checks that.
    Text("Notes (optionnel)")
}
