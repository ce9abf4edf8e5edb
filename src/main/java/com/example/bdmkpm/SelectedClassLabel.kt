/*
 * Shows the selected game class's label as plain text.
 */
package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun SelectedClassLabel(sc: GameClass) {
    Text(sc.label)
}
