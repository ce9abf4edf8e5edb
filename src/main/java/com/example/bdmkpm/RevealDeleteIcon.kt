/*
 * Draws the close-shaped icon in RevealDeleteRow's error-colored button; the UI test counts its
 * "Supprimer" description to detect rows.
 */
package com.example.bdmkpm

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun RevealDeleteIcon() {
    // onError tint contrasts only against the error color, so it assumes an error-colored
    // background.
    Icon(
        imageVector        = Icons.Filled.Close,
        contentDescription = "Supprimer",
        tint               = MaterialTheme.colorScheme.onError
    )
}
