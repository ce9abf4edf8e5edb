/*
 * Times a kill-counting session and turns counter readings typed by the user into kills-per-minute
 * figures, all held as remembered state inside MainScreen. A LaunchedEffect keyed on isMeasuring
 * advances elapsedTime while the timer runs. Start and Stop toggle that flag. Each valid Check
 * turns the difference between the current counter and the previous reading into a ResultRow, and
 * averageKPM is derived from all rows. Clear sends a HistorySession to saveSession when there are
 * rows, then resets every measuring value. Start needs a parseable start count, and Check stays
 * disabled until time has run.
 */
package com.example.bdmkpm

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

@Composable
fun MainScreen(navController: NavController, settings: AppSettings, historyStore: HistoryStore) {
    // Wall-clock base in milliseconds, so that elapsed time is now minus startTime; it only means
    // something while isMeasuring is true, and Clear sets it back to 0.
    val startTime = remember { mutableStateOf(0L) }
    // Written only by the timer loop and by Clear, so after Stop it keeps the value of the loop's
    // last tick; resuming, Check while stopped, and the stopped display all read this frozen
    // value.
    val elapsedTime = remember { mutableStateOf(0L) }
    val mobsStart = remember { mutableStateOf(TextFieldValue("")) }
    val mobsCurrent = remember { mutableStateOf(TextFieldValue("")) }
    val isMeasuring = remember { mutableStateOf(false) }
    // Elapsed milliseconds at the last accepted Check; 0 marks "no check yet", which makes the
    // first interval run from the session start.
    val lastMeasureTime = remember { mutableStateOf(0L) }
    val results = remember { mutableStateOf<List<ResultRow>>(emptyList()) }
    // Counter value at the last accepted Check; null before the first one, so the first interval
    // counts kills from mobsStart instead.
    val lastMeasuredMobs = remember { mutableStateOf<Long?>(null) }
    val context = LocalContext.current
    // Class list loaded from assets only on first composition, because remember keeps the result
    // across recompositions.
    val classes = remember { mutableStateOf(GameClassesRepository.loadFromAssets(context)) }
    val selectedClass = remember { mutableStateOf<GameClass?>(null) }
    val showOptions = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Regions
    val regions = listOf(
        RegionOption("hadum", "Hadum", R.drawable.ic_region_hadum),
        RegionOption("desert", "Desert", R.drawable.ic_region_desert),
        RegionOption("everfrost", "Everfrost", R.drawable.ic_region_everfrost),
        RegionOption("sherekhan", "Sherekhan", R.drawable.ic_region_sherekhan),
        RegionOption("nightmare", "Nightmare", R.drawable.ic_region_nightmare)
    )
    // Region, class and notes are passed as MutableState holders to MainScreenCardContent, and
    // read here for the summary chips and the saved session.
    val selectedRegion = remember { mutableStateOf<RegionOption?>(null) }
    val notes = remember { mutableStateOf(TextFieldValue("")) }

    // Timer
    LaunchedEffect(isMeasuring.value) {
        // The effect is keyed on isMeasuring, so turning it on starts this loop; turning it off
        // restarts the effect with a false flag, which skips the loop and leaves elapsedTime at
        // its last value.
        while (isMeasuring.value) {
            // The 100 ms step sets how often elapsedTime advances; the display only shows whole
            // seconds.
            delay(100)
            elapsedTime.value = System.currentTimeMillis() - startTime.value
        }
    }

    // Recomputed only when the results list instance changes. The result is weighted by time, not
    // a mean of row KPMs: rows of 600 kills in 60 000 ms and 100 kills in 120 000 ms give 700 /
    // 3.0 = 233.33, not (600 + 50) / 2 = 325. With no rows it is 0.0.
    val averageKPM = remember(results.value) {
        val totalKills = results.value.sumOf { it.intervalKills }
        val totalTimeMin = results.value.sumOf { it.intervalTime } / 60000.0
        if (totalTimeMin > 0) totalKills / totalTimeMin else 0.0
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Background luminance below 0.5 counts as a dark theme; the flag is passed to both the
        // portrait and the class sprite.
        val isDarkTheme = MaterialTheme.colorScheme.background.luminance() < 0.5f
        // Drawn as the first child of the Box, so the Column that follows is laid over the
        // portrait.
        ClassPortrait(selectedClass.value?.portraitUrl, settings, isDarkTheme)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // These route strings have to match destinations in the NavController's graph for
                // navigate to succeed.
                Button(onClick = { navController.navigate("history") }) {
                    Text("Historique")
                }
                Surface(modifier = Modifier.size(35.dp), shape = CircleShape, color = MaterialTheme.colorScheme.primary) {
                    IconButton(onClick = { navController.navigate("settings") }) {
                        Icon(imageVector = Icons.Filled.Settings, contentDescription = "Paramètres", tint = Color.White)
                    }
                }
            }

            Surface(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.surfaceVariant,
                tonalElevation = 2.dp
            ) {
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
                    // While running, this reads the clock directly, so the shown time is current
                    // when the text is composed; once stopped, it shows the frozen elapsedTime.
                    val currentTime = if (isMeasuring.value) System.currentTimeMillis() - startTime.value else elapsedTime.value
                    // For example, 125 000 ms is shown as 02:05.
                    val totalTimeText = formatTime(currentTime)
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(fontSize = MaterialTheme.typography.bodyMedium.fontSize)) { append("Temps écoulé : ") }
                            withStyle(SpanStyle(fontSize = MaterialTheme.typography.titleLarge.fontSize)) { append(totalTimeText) }
                        },
                        textAlign = TextAlign.Center
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both fields keep raw text. It is parsed with toLongOrNull only by canStart and
                // by Check, so non-numeric input disables Start or makes Check do nothing, and it
                // never throws.
                OutlinedTextField(
                    value = mobsStart.value,
                    onValueChange = { mobsStart.value = it },
                    label = { Text("Mobs au départ") },
                    modifier = Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
                OutlinedTextField(
                    value = mobsCurrent.value,
                    onValueChange = { mobsCurrent.value = it },
                    label = { Text("Mobs actuels") },
                    modifier = Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
            }

            OutlinedButton(
                onClick = { showOptions.value = !showOptions.value },
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text("Options supplémentaires")
                    Icon(imageVector = if (showOptions.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, contentDescription = null)
                }
            }

            AnimatedVisibility(
                visible = showOptions.value,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    // Receives the state holders themselves, not their values, so selections made
                    // in the card are what the chips and the saved session read.
                    MainScreenCardContent(regions, classes, selectedClass, selectedRegion, notes)
                }
            }

            // The summary chips appear only while the options are collapsed and at least one of
            // class or region is chosen; tapping either chip opens the options again.
            if (!showOptions.value && (selectedClass.value != null || selectedRegion.value != null)) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The icon sheet URL depends only on whether the class's sheet is AWAKEN;
                    // ClassSpriteIcon gets the class as well to place its icon.
                    selectedClass.value?.let { cls ->
                        val url = classIconSheetUrl(awaken = cls.sheet == ClassSheet.AWAKEN)

                        AssistChip(
                            onClick = { showOptions.value = true },
                            enabled = true,
                            leadingIcon = { ClassSpriteIcon(url, cls, isDarkTheme) },
                            label = { SelectedClassLabel(cls) },
                            colors = AssistChipDefaults.assistChipColors()
                        )
                    }
                    selectedRegion.value?.let { region ->
                        AssistChip(
                            onClick = { showOptions.value = true },
                            enabled = true,
                            leadingIcon = { RegionIcon(region) },
                            label = { RegionLabel(region) },
                            colors = AssistChipDefaults.assistChipColors()
                        )
                    }
                }
            }

            // The start count must parse as a Long, so an empty field or "12a" disables Start. The
            // button's enabled rule also accepts isMeasuring, so Stop stays usable whatever the
            // field holds.
            val canStart = mobsStart.value.text.toLongOrNull() != null
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                Button(
                    onClick = {
                        if (!isMeasuring.value) {
                            showOptions.value = false
                            // startTime is set before isMeasuring turns on, so the first tick of
                            // the timer loop measures from the new start rather than from an older
                            // one. It is moved back by the time already measured, so Start after
                            // Stop continues the run and its checks; after Clear that time is 0.
                            startTime.value = System.currentTimeMillis() - elapsedTime.value
                            isMeasuring.value = true
                        } else {
                            // Stop only clears the flag. elapsedTime and both Check baselines stay
                            // as they are, so a later Start or Check carries on from them.
                            isMeasuring.value = false
                        }
                    },
                    enabled = canStart || isMeasuring.value,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isMeasuring.value) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.tertiary
                    ),
                    modifier = Modifier.weight(1f)
                ) { Text(if (isMeasuring.value) "Stop" else "Start") }

                Button(
                    onClick = {
                        if (results.value.isNotEmpty()) {
                            // Snapshot of the current session. Selections that are not made become
                            // null fields, notes are trimmed and a blank note is stored as null,
                            // avgKpm is the remembered average, and each ResultRow is copied into
                            // a HistoryMeasure.
                            val session = HistorySession(
                                id = System.currentTimeMillis().toString(),
                                createdAt = System.currentTimeMillis(),
                                classId = selectedClass.value?.id,
                                classLabel = selectedClass.value?.label,
                                classSheet = selectedClass.value?.sheet?.name,
                                classIndex = selectedClass.value?.index,
                                portraitUrl = selectedClass.value?.portraitUrl,
                                regionId = selectedRegion.value?.id,
                                regionLabel = selectedRegion.value?.label,
                                notes = notes.value.text.trim().ifBlank { null },
                                avgKpm = averageKPM,
                                measures = results.value.map { row ->
                                    HistoryMeasure(
                                        elapsedTime = row.elapsedTime,
                                        intervalTime = row.intervalTime,
                                        intervalKills = row.intervalKills,
                                        intervalKpm = row.intervalKpm
                                    )
                                }
                            )
                            // The session object is built before the reset that follows, so
                            // clearing state cannot change what is saved. The reset runs at once,
                            // without waiting for the save coroutine.
                            coroutineScope.launch {
                                saveSession(historyStore, session)
                            }
                        }
                        isMeasuring.value = false
                        showOptions.value = false
                        startTime.value = 0L
                        elapsedTime.value = 0L
                        mobsStart.value = TextFieldValue("")
                        mobsCurrent.value = TextFieldValue("")
                        results.value = emptyList()
                        lastMeasuredMobs.value = null
                        lastMeasureTime.value = 0L
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                    ), modifier = Modifier.weight(1f)
                ) { Text("Clear") }

                Button(
                    onClick = {
                        val mobsStartValue = mobsStart.value.text.toLongOrNull()
                        val mobsCurrentValue = mobsCurrent.value.text.toLongOrNull()
                        val currentElapsed = if (isMeasuring.value) System.currentTimeMillis() - startTime.value else elapsedTime.value
                        if (mobsStartValue != null && mobsCurrentValue != null && mobsCurrentValue >= mobsStartValue && currentElapsed > 0) {
                            // Each interval counts from the previous accepted reading. The outer
                            // test only compares the current count with the start count, so a
                            // counter lower than the last check is caught by intervalKills >= 0
                            // below.
                            val previousMobs = lastMeasuredMobs.value ?: mobsStartValue
                            val intervalKills = mobsCurrentValue - previousMobs
                            // Example: start 100, a check at 90 000 ms with 250 gives 150 kills in
                            // 1.5 min = 100 KPM. A second check at 150 000 ms with 310 gives 60
                            // kills in 60 000 ms = 60 KPM, and the average becomes 210 / 2.5 = 84.
                            val intervalTime = if (lastMeasureTime.value == 0L) currentElapsed else (currentElapsed - lastMeasureTime.value)
                            val intervalMinutes = intervalTime / 60000.0
                            // Rejects a repeated Check at the same elapsed time, such as pressing
                            // twice while stopped, because that would divide by zero minutes. It
                            // also rejects a falling counter. A rejected check changes nothing.
                            if (intervalMinutes > 0 && intervalKills >= 0) {
                                val intervalKpm = intervalKills / intervalMinutes
                                // Assigns a new list instead of changing the old one, so the
                                // remember key of averageKPM changes and the average is
                                // recomputed.
                                results.value = results.value + ResultRow(currentElapsed, intervalTime, intervalKills, intervalKpm)
                                // The baselines move only after a row is accepted, so a rejected
                                // check leaves the next interval measured from the last good
                                // reading.
                                lastMeasureTime.value = currentElapsed
                                lastMeasuredMobs.value = mobsCurrentValue
                            }
                        }
                    },
                    enabled = elapsedTime.value > 0 || isMeasuring.value,
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                    modifier = Modifier.weight(1f)
                ) { Text("Check") }
            }

            HorizontalDivider()
            Surface(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.surfaceVariant,
                tonalElevation = 2.dp
            ) {
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(fontSize = MaterialTheme.typography.bodyMedium.fontSize)) { append("KPM moyen : ") }
                            // String.format uses the default locale, so the decimal separator
                            // follows the device, for example a comma under French.
                            withStyle(SpanStyle(fontSize = MaterialTheme.typography.titleLarge.fontSize)) { append(String.format("%.2f", averageKPM)) }
                        },
                        textAlign = TextAlign.Center
                    )
                }
            }

            // The weights split the width 1.2 : 1.2 : 0.8 : 0.8 out of 4.0, which is 30 %, 30 %,
            // 20 % and 20 %.
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(text = "Temps total", modifier = Modifier.weight(1.2f), style = MaterialTheme.typography.labelMedium)
                Text(text = "Intervalle", modifier = Modifier.weight(1.2f), style = MaterialTheme.typography.labelMedium)
                Text(text = "Mobs tué", modifier = Modifier.weight(0.8f), style = MaterialTheme.typography.labelMedium)
                Text(text = "KPM", modifier = Modifier.weight(0.8f), style = MaterialTheme.typography.labelMedium)
            }

            HorizontalDivider()
            // weight(1f) gives the list whatever height the Column has left, so long results
            // scroll inside it instead of pushing the rest of the screen off.
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Rows have no keys. The list is only ever appended to or emptied, so positions
                // stay stable.
                items(results.value) { row -> ResultItem(row) }
            }
        }
    }
}

/**
 * Minutes are not reduced modulo 60, so 3 725 000 ms shows as 62:05 rather than wrapping into
 * hours. Seconds are truncated, so 59 999 ms shows as 00:59.
 */
fun formatTime(timeInMillis: Long): String {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMillis)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis) % 60
    return String.format("%02d:%02d", minutes, seconds)
}
