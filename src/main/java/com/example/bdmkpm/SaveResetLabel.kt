/*
 * Provides the Save&Reset button label for Row-scoped button content.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.SaveResetLabel() {
    // An ampersand needs no escaping in a Compose Text literal, unlike in XML resources.
    Text("Save&Reset")
}
