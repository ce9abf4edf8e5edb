/*
 * Builds the app's navigation graph, starting at "main", and passes the shared settings and stores
 * to each screen. History is collected once here, so the list and detail routes read the same
 * list.
 */
package com.example.bdmkpm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Composable
fun Navigation(settings: AppSettings, store: SettingsStore, historyStore: HistoryStore) {
    val navController = rememberNavController()
    // Stays empty until the flow first emits, so a detail route opened before then finds no
    // session.
    val history by historyStore.historyFlow.collectAsState(initial = emptyList())
    NavHost(navController = navController, startDestination = "main") {
        composable("main") {
            MainScreen(navController, settings, historyStore)
        }

        composable("settings") {
            SettingsScreen(
                settings,
                store
            ) { navController.popBackStack() }
        }
        composable("history") {
            HistoryListScreen(navController, history, historyStore, settings)
        }
        composable("history_detail/{id}") { backStackEntry ->
            val id = backStackEntry.arguments?.getString("id")
            val session = history.find { it.id == id }
            if (session != null) {
                HistoryDetailScreen(navController, session, settings)
            } else {
                // If no session matches, including a missing id or unloaded history, the list is
                // shown under the detail route.
                HistoryListScreen(navController, history, historyStore, settings)
            }
        }
    }
}
