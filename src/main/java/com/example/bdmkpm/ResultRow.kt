/*
 * One result row: elapsed and interval times, the kill difference and the interval KPM.
 */
package com.example.bdmkpm

data class ResultRow(
    val elapsedTime: Long,
    val intervalTime: Long,
    val intervalKills: Long,    // 差分討伐数
    val intervalKpm: Double     // 取得間隔で算出したKPM
)
