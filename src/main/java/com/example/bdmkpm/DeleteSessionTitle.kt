/*
 * Supplies the question heading the single-session delete dialog; the UI test waits for this exact
 * text.
 */
package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DeleteSessionTitle() {
    // Literal label, not a string resource, so it never follows the device language.
    Text("Supprimer cette session ?")
}
