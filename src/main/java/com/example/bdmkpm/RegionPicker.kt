/*
 * Offers a read-only dropdown of regions. The field shows the selected region's label and icon, or
 * a placeholder, and tapping it opens a menu of every region. A choice is only reported through
 * onSelected; the caller owns the selection and passes it back as selected.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun RegionPicker(
    regions: List<RegionOption>,
    selected: RegionOption?,
    onSelected: (RegionOption) -> Unit
) {
    // Only the menu's open state lives here, remembered across recompositions; the selection does
    // not.
    var expanded by remember { mutableStateOf(false) }

    // Toggles on each tap of the anchor, so a second tap closes an open menu.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = !expanded }) {
        // readOnly with a no-op onValueChange keeps the field display-only. menuAnchor ties the
        // menu's position and tap handling to this field.
        OutlinedTextField(
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth(),
            readOnly = true,
            value = selected?.label ?: "Région (optionnel)",
            onValueChange = {},
            leadingIcon = {
                if (selected != null) {
                    RegionIcon(selected)
                }
            },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) }
        )

        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Selecting an item reports it first, then closes the menu.
            regions.forEach { rg ->
                DropdownMenuItem(
                    text = { RegionLabel(rg) },
                    leadingIcon = { RegionIcon(rg) },
                    onClick = {
                        onSelected(rg)
                        expanded = false
                    }
                )
            }
        }
    }
}
