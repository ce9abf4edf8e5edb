/*
 * Lays out one measure as four weighted text cells: elapsed time and interval time through
 * formatTime, the kill count, and the interval KPM.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One row under the results header; the weights match its columns.
 */
@Composable
fun ResultItem(row: ResultRow) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(text = formatTime(row.elapsedTime), modifier = Modifier.weight(1.2f))
        Text(text = formatTime(row.intervalTime), modifier = Modifier.weight(1.2f))
        Text(text = row.intervalKills.toString(), modifier = Modifier.weight(0.8f))
        // Shows two decimals, so 12.5 becomes 12.50; the decimal mark follows the default locale.
        Text(text = String.format("%.2f", row.intervalKpm), modifier = Modifier.weight(0.8f))
    }
}
