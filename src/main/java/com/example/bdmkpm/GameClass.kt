/*
 * Models a class and where its icon comes from: sheet and index select one column of a sprite
 * sheet, and classIconSheetUrl gives that sheet's image URL.
 */
package com.example.bdmkpm

/**
 * The sprite sheet a class icon is cut from; classes.json names these constants.
 */
enum class ClassSheet {
    BASE,
    /**
     * SessionClassIcon compares stored sheet names to AWAKEN.name, so renaming this constant
     * changes which sheet saved sessions use.
     */
    AWAKEN
}

/**
 * The image of the class icons' sprite sheet: the awaken one, or the base one for every other sheet.
 */
fun classIconSheetUrl(awaken: Boolean): String =
    if (awaken)
        "https://s1.blackdesertm.com/GL/archive/contents/img/overview/icon_classes_awaken.png"
    else
        "https://s1.blackdesertm.com/GL/archive/contents/img/overview/icon_classes.png"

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
