/*
 * Lists saved sessions and guards their deletion with confirmation dialogs. Rows built by
 * HistoryListItemContent share the pendingDelete state: a row's delete action sets it, and the
 * delete dialog shows while it is non-null. The top bar's trash action sets confirmClearAll, which
 * opens a second dialog. Confirming either dialog launches the store call in this composition's
 * scope. The list itself arrives as history, so removals appear once the caller passes the updated
 * list.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import kotlinx.coroutines.launch

@Composable
fun HistoryListScreen(
    navController: NavController,
    history: List<HistorySession>,
    historyStore: HistoryStore,
    settings: AppSettings
) {
    val coroutineScope = rememberCoroutineScope()
    // This is a plain MutableState rather than a delegated var, because the state object itself is
    // handed to the row items, which write into it.
    val pendingDelete = remember { mutableStateOf<HistorySession?>(null) }
    var confirmClearAll by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Historique") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) { HistoryListBackIcon() }
                },
                actions = {
                    IconButton(onClick = { confirmClearAll = true }) { ClearHistoryIcon() }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        }
    ) { padding ->
        val itemContent = HistoryListItemContent(history, pendingDelete, settings, navController)
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            items(history.size, contentType = ItemContentTypeAt(NoItemKey, history)) { index ->
                itemContent(this, index)
            }
        }
    }

    if (confirmClearAll) {
        // Each dialog is closed before the store call is launched, so it disappears at once while
        // the write runs. The composition's scope cancels an unfinished write if this screen
        // leaves composition.
        AlertDialog(
            onDismissRequest = { confirmClearAll = false },
            title = { ClearHistoryTitle() },
            text = { ClearHistoryText() },
            confirmButton = {
                TextButton(onClick = {
                    confirmClearAll = false
                    coroutineScope.launch { historyStore.clearAll() }
                }) { ClearHistoryConfirmLabel() }
            },
            dismissButton = {
                TextButton(onClick = { confirmClearAll = false }) { ClearHistoryCancelLabel() }
            }
        )
    }

    // session is captured from the current value, so clearing pendingDelete on confirm does not
    // lose the id passed to removeSession.
    pendingDelete.value?.let { session ->
        AlertDialog(
            onDismissRequest = { pendingDelete.value = null },
            title = { DeleteSessionTitle() },
            text = { DeleteSessionText() },
            confirmButton = {
                TextButton(onClick = {
                    pendingDelete.value = null
                    coroutineScope.launch { historyStore.removeSession(session.id) }
                }) { DeleteSessionConfirmLabel() }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete.value = null }) { DeleteSessionCancelLabel() }
            }
        )
    }
}
