/*
 * Draws the gear icon of a settings button, tinted for a primary-colored container, with a French
 * description for screen readers and tests.
 */
package com.example.bdmkpm

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
private fun SettingsButtonIcon() {
    // onPrimary tint presumes a primary-colored container; on other backgrounds contrast is not
    // guaranteed.
    Icon(
        imageVector        = Icons.Filled.Settings,
        contentDescription = "Paramètres",
        tint               = MaterialTheme.colorScheme.onPrimary
    )
}
