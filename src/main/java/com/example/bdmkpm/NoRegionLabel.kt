/*
 * Provides the text shown for the empty choice of the region picker.
 */
package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun NoRegionLabel() {
    // Same literal as NoClassLabel; if one changes, change the other so both pickers
    // match.
    Text("Aucune")
}
