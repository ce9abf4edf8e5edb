/*
 * Provides the current mob count label as a composable.
 */
package com.example.bdmkpm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun MobsCurrentLabel() {
    // Shown verbatim; edit this literal to change the on-screen label.
    Text("Mobs actuel")
}
