/*
 * Wraps content in MaterialTheme, using the stock Material 3 dark or light color scheme chosen
 * only by the darkTheme flag.
 */
package com.example.bdmkpm

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun BDMKPMTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content
    )
}
