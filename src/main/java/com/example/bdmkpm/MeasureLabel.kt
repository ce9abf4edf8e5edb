/*
 * Supplies the measure button's label, for use inside Row-scoped button content.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.MeasureLabel() {
    // The RowScope receiver limits use to Row-scoped content lambdas such as Button's.
    Text("Mesure")
}
