package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun HistoryScreensLambda2() {
    // Same literal as HistoryScreensLambda9; change both to keep wording matched.
    Text("Cette action est irréversible.")
}
