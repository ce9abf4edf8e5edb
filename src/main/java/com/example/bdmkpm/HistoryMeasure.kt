package com.example.bdmkpm

/**
 * Une mesure enregistrée.
 *
 * - elapsedTime : temps total de mesure
 * - intervalTime : temps depuis la mesure précédente
 * - intervalKills : kills gagnées depuis la mesure précédente
 * - intervalKpm : kpm de cet intervalle
 */
data class HistoryMeasure(
    val elapsedTime: Long,
    val intervalTime: Long,
    val intervalKills: Long,
    val intervalKpm: Double
)
