/*
 * Shows one saved session over its faint class portrait: the date as the title, the class icon and
 * label, the region, optional notes, the average KPM and every recorded measure as result rows.
 * The whole session is passed in; this screen only reads it, and its back button pops the
 * navigation stack.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

@Composable
fun HistoryDetailScreen(navController: NavController, session: HistorySession, settings: AppSettings) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(formatDate(session.createdAt)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) { HistoryDetailBackIcon() }
                }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Dark mode is taken from the background's luminance rather than from the settings, so
            // SYSTEM resolves to the theme actually shown; a black background (luminance 0) counts
            // as dark. The portrait is drawn first in the Box, so the column paints over it.
            ClassPortrait(session.portraitUrl, settings, MaterialTheme.colorScheme.background.luminance() < 0.5f)
            Column(
                modifier = Modifier.fillMaxSize().padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    SessionClassIcon(session)
                    // A session saved without a class shows an em dash, and the region line does
                    // the same.
                    Text("Classe : " + (session.classLabel ?: "—"))
                }
                Text("Région : " + (session.regionLabel ?: "—"))
                // Null notes drop the whole line instead of showing a placeholder.
                session.notes?.let { Text("Notes : $it") }
                // Formats with the default locale, so 12.5 shows as 12.50 with a dot-decimal
                // locale and as 12,50 with a French one.
                Text("KPM moyen : " + String.format("%.2f", session.avgKpm), style = MaterialTheme.typography.titleMedium)
                HorizontalDivider()
                // weight(1f) gives the measure list the height left below the header lines, so
                // only the list scrolls.
                LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    items(session.measures) { m ->
                        ResultItem(ResultRow(m.elapsedTime, m.intervalTime, m.intervalKills, m.intervalKpm))
                    }
                }
            }
        }
    }
}
