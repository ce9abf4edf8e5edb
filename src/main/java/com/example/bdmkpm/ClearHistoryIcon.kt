/*
 * Draws the trash icon of the clear-all action in the history list's top bar, whose primary
 * container suits the onPrimary tint; the UI test finds it by its description.
 */
package com.example.bdmkpm

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun ClearHistoryIcon() {
    // onPrimary tint assumes a primary-colored background; elsewhere the icon may lose contrast.
    Icon(
        imageVector        = Icons.Filled.Delete,
        contentDescription = "Supprimer tout",
        tint               = MaterialTheme.colorScheme.onPrimary
    )
}
