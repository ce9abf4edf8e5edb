package com.example.bdmkpm

/**
 * The sprite sheet a class icon is cut from; classes.json names these constants.
 */
enum class ClassSheet {
    BASE,
    AWAKEN
}

/**
 * index is the class's column in its sheet.
 */
data class GameClass(
    val id: String,
    val label: String,
    val sheet: ClassSheet,
    val portraitUrl: String?,
    val index: Int
)
