package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RegionPickerUILambda1() {
    // Same literal as ClassPickerUILambda1; if one changes, change the other so both pickers
    // match.
    Text("Aucune")
}
