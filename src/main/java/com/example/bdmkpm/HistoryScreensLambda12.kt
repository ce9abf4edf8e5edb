package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun HistoryScreensLambda12() {
    // Literal label, not a string resource, so it never follows the device language.
    Text("Supprimer cette session ?")
}
