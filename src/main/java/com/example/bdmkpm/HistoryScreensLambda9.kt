package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun HistoryScreensLambda9() {
    // Same text as HistoryScreensLambda2; change both together to keep wording consistent.
    Text("Cette action est irréversible.")
}
