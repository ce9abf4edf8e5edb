/*
 * Shows the filled back-arrow Material icon, with no click handling of its own.
 */
package com.example.bdmkpm

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun HistoryListBackIcon() {
    // Screen readers announce the contentDescription text for this icon.
    Icon(
        imageVector        = Icons.Filled.ArrowBack,
        contentDescription = "Retour"
    )
}
