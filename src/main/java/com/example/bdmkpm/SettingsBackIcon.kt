/*
 * Draws the back arrow in the settings top bar, inside the button that calls onBack.
 */
package com.example.bdmkpm

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun SettingsBackIcon() {
    // Default tint is LocalContentColor, so the icon follows its surrounding content color.
    Icon(
        imageVector        = Icons.Filled.ArrowBack,
        contentDescription = "Retour"
    )
}
