/*
 * Supplies the question heading the clear-all-history dialog; the UI test matches this exact text.
 */
package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ClearHistoryTitle() {
    // Uses a typographic apostrophe; a straight quote would change the displayed text.
    Text("Supprimer tout l’historique ?")
}
