/*
 * Holds one selectable region: an id, display label and icon resource.
 */
package com.example.bdmkpm

data class RegionOption(val id: String, val label: String, val iconRes: Int)
