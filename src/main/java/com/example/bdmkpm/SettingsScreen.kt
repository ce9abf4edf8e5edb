/*
 * Edits three settings: a radio group for theme mode, plus switches for no-internet mode and image
 * caching. Nothing is held locally: each tap launches a store write through applyThemeMode,
 * applyNoInternet or applyImageCache. The UI changes only once the new settings come back in.
 * SettingSwitch makes each whole switch row a single toggle target.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Shows settings as the store last emitted them; each change is written through the store and
 * comes back through settings.
 */
@Composable
fun SettingsScreen(settings: AppSettings, store: SettingsStore, onBack: () -> Unit) {
    // Store writes are suspend calls, so taps launch them here; leaving the screen cancels any
    // write still running.
    val coroutineScope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Paramètres") },
                navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text("Thème", style = MaterialTheme.typography.titleMedium)
            // Pairs each mode with its label, and the list order is the display order.
            listOf(ThemeMode.LIGHT to "Clair", ThemeMode.DARK to "Sombre", ThemeMode.SYSTEM to "Système").forEach { (mode, label) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = settings.themeMode == mode,
                            onClick = { coroutineScope.launch { applyThemeMode(store, mode) } }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick null leaves clicks to the row's selectable, so the whole row is one
                    // target rather than two.
                    RadioButton(selected = settings.themeMode == mode, onClick = null)
                    Text(label)
                }
            }
            // it is the new value from the toggle, the opposite of settings.noInternet.
            SettingSwitch("Mode sans internet", settings.noInternet) {
                coroutineScope.launch { applyNoInternet(store, it) }
            }
            SettingSwitch("Cache des images", settings.enableImageCache) {
                coroutineScope.launch { applyImageCache(store, it) }
            }
        }
    }
}

@Composable
private fun SettingSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onChange),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, modifier = Modifier.weight(1f))
        // onCheckedChange null makes the Switch display-only; the row's toggleable handles taps
        // and reports !checked.
        Switch(checked = checked, onCheckedChange = null)
    }
}
