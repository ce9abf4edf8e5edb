/*
 * Passes the class's url and index to SpriteIcon at a fixed 24 dp size.
 */
package com.example.bdmkpm

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
internal fun ClassSpriteIcon(url: String, sc: GameClass, darkTheme: Boolean) {
    SpriteIcon(url, sc.index, iconSize = 24.dp, darkTheme = darkTheme)
}
