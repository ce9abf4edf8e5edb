/*
 * Renders a region option's label as plain text with default styling.
 */
package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RegionLabel(rg: RegionOption) {
    Text(rg.label)
}
