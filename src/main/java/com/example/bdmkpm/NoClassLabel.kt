/*
 * Provides the text shown for the empty choice of the class picker.
 */
package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun NoClassLabel() {
    // Literal French text with no resource lookup, so it ignores the device locale.
    Text("Aucune")
}
