/*
 * Draws the back arrow inside the detail screen's top-bar button, which pops the navigation back
 * stack.
 */
package com.example.bdmkpm

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun HistoryDetailBackIcon() {
    // Screen readers announce "Retour"; keep it matching the other back icons.
    Icon(
        imageVector        = Icons.Filled.ArrowBack,
        contentDescription = "Retour"
    )
}
