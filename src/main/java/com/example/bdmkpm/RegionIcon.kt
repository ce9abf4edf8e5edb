/*
 * Shows a region option's drawable icon at 24 dp as decoration only.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun RegionIcon(rg: RegionOption) {
    // An unspecified tint keeps the drawable's own colours, and a null description leaves the icon
    // out of accessibility reading.
    Icon(
        painter = painterResource(rg.iconRes),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified
    )
}
