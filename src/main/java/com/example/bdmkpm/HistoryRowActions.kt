/*
 * Renders one history row: tapping it navigates to the session's detail route, and it shows the
 * class icon, date, class and region, and average KPM. SessionClassIcon rebuilds the sprite icon
 * from the saved sheet name and index. formatDate gives the date text shared with the detail
 * screen.
 */
package com.example.bdmkpm

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A saved session's row; tapping it opens the session's detail.
 */
@Composable
fun HistoryRowActions(item: HistorySession, settings: AppSettings, navController: NavController) {
    // The route is built from the id, so session 2000 navigates to history_detail/2000.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { navController.navigate("history_detail/" + item.id) }
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SessionClassIcon(item)
        Column(modifier = Modifier.weight(1f)) {
            Text(formatDate(item.createdAt), style = MaterialTheme.typography.titleSmall)
            // listOfNotNull drops a missing class or region. A session with only a class shows
            // just "Valkyrie" with no separator, and one with neither shows an empty line.
            Text(
                listOfNotNull(item.classLabel, item.regionLabel).joinToString(" · "),
                style = MaterialTheme.typography.bodySmall
            )
        }
        Text("KPM " + String.format("%.2f", item.avgKpm))
    }
}

/**
 * The saved class's sprite icon, cut from the sheet the session recorded, as on the main screen.
 */
@Composable
internal fun SessionClassIcon(session: HistorySession) {
    // A session with no saved index draws no icon at all.
    val index = session.classIndex ?: return
    // The stored sheet string is compared to the enum name; any other value, null included, falls
    // back to the base sheet.
    val sheetUrl = classIconSheetUrl(awaken = session.classSheet == ClassSheet.AWAKEN.name)
    SpriteIcon(sheetUrl = sheetUrl, index = index, darkTheme = MaterialTheme.colorScheme.background.luminance() < 0.5f)
}

/**
 * Creates a formatter on each call, with a fixed day/month/year and 24-hour pattern, Locale.FRANCE
 * and the device's default time zone.
 */
internal fun formatDate(timeInMillis: Long): String =
    SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).format(Date(timeInMillis))
