/*
 * Provides the starting mob count label as a composable for a label slot.
 */
package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun MobsStartLabel() {
    // Hard-coded French label; locale changes leave it unchanged because there is no resource
    // lookup.
    Text("Mobs de départ")
}
