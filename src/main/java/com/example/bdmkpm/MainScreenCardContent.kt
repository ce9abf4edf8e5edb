/*
 * Lays out the main card's form: a class picker, a region picker and a multi-line notes field,
 * stacked 12 dp apart inside 14 dp padding. Each control reads its MutableState and writes the
 * user's choice straight back into it, so the caller owns all of the state and sees every change
 * on the next recomposition.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.MainScreenCardContent(
    regions: List<RegionOption>,
    classes: MutableState<List<GameClass>>,
    selectedClass: MutableState<GameClass?>,
    selectedRegion: MutableState<RegionOption?>,
    notes: MutableState<TextFieldValue>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The class list is read from state as well, so a change to it recomposes the picker with
        // the new options.
        ClassPicker(classes.value, selectedClass.value) { selectedClass.value = it }
        RegionPicker(regions, selectedRegion.value) { selectedRegion.value = it }
        // Notes are kept as a TextFieldValue, so the cursor and selection survive recomposition
        // along with the text.
        OutlinedTextField(
            notes.value,
            { notes.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Notes") },
            minLines = 2
        )
    }
}
