/*
 * Holds one saved record: its creation time, optional class and region details, notes, average kpm
 * and its list of measures.
 */
package com.example.bdmkpm

data class HistorySession(
    val id: String,
    val createdAt: Long,

    val classId: String?,
    val classLabel: String?,
    val classSheet: String?,
    val classIndex: Int?,
    val portraitUrl: String?,

    val regionId: String?,
    val regionLabel: String?,

    val notes: String?,
    val avgKpm: Double,

    val measures: List<HistoryMeasure>
)
