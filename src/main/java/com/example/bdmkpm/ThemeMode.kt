/*
 * The three theme choices, which SettingsStore stores by constant name.
 */
package com.example.bdmkpm

enum class ThemeMode {
  LIGHT,
  DARK,
  SYSTEM
}
