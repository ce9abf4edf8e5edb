/*
 * Renders game-class icons cut from a sprite sheet and a dropdown for choosing a class.
 * ClassPicker shows the chosen class in a read-only field and lists the classes in a menu. Each
 * entry, and the field, draws its icon through SpriteIcon, which loads the sheet with Coil, holds
 * it in state keyed by the URL and draws one square cell scaled to the icon size. The background
 * luminance decides whether icons are tinted black.
 */
package com.example.bdmkpm

import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Affiche UNE vignette d’une feuille de sprites.
 * - cellSize : taille d’une vignette (70 par défaut)
 * - iconSize : taille affichée à l’écran
 * - darkTheme : si false => icônes teintées en noir, sinon laissées telles quelles
 */
@Composable
fun SpriteIcon(
    sheetUrl: String,
    index: Int,
    cellSize: Int = 70,
    iconSize: Dp = 24.dp,
    darkTheme: Boolean
) {
    val ctx = LocalContext.current
    // Keyed on sheetUrl, so a new URL starts again from null instead of showing the previous
    // sheet.
    var bmp by remember(sheetUrl) { mutableStateOf<ImageBitmap?>(null) }

    // Charge la feuille via Coil (sans hardware bitmap)
    LaunchedEffect(sheetUrl) {
        // A new ImageLoader is built each time the effect runs, that is, once per sheet URL for
        // this icon.
        val loader = ImageLoader(ctx)
        val req = ImageRequest.Builder(ctx)
            .data(sheetUrl)
            .allowHardware(false) // IMPORTANT pour un accès pixels
            .build()
        val res = loader.execute(req)
        // Only a successful result updates the state; on failure the bitmap stays null and no icon
        // is drawn.
        if (res is SuccessResult) {
            bmp = (res.drawable as BitmapDrawable).bitmap.asImageBitmap()
        }
    }

    // While the sheet is not loaded, the composable returns before the Canvas, so nothing is
    // drawn.
    val sheet = bmp ?: return
    // Cells sit side by side in the first row, so index 3 with cellSize 70 reads the 70×70 square
    // starting at x = 210, y = 0.
    val srcOffsetX = index * cellSize // index = colonne dans la feuille

    // Teinte en noir en thème clair
    val tint: ColorFilter? = if (darkTheme) null else ColorFilter.tint(Color.Black, blendMode = BlendMode.SrcIn)

    Canvas(modifier = Modifier.size(iconSize)) {
        // The source cell is scaled to the on-screen pixel size, e.g. 24.dp at density 2 gives 48
        // px, so 70×70 is drawn as 48×48.
        val px = iconSize.toPx().toInt()
        drawImage(
            image = sheet,
            srcOffset = IntOffset(srcOffsetX, 0),
            srcSize = IntSize(cellSize, cellSize),
            dstOffset = IntOffset(0, 0),
            dstSize = IntSize(px, px),
            colorFilter = tint
        )
    }
}

@Composable
fun ClassPicker(
    classes: List<GameClass>,
    selected: GameClass?,
    onSelected: (GameClass) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // A background luminance below 0.5 counts as dark and is passed as darkTheme, so light
    // backgrounds get black-tinted icons.
    val bgDark = MaterialTheme.colorScheme.background.luminance() < 0.5f

    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = !expanded }) {
        OutlinedTextField(
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth(),
            readOnly = true,
            value = selected?.label ?: "Classe (optionnel)",
            onValueChange = {},
            leadingIcon = {
                if (selected != null) {
                    // The selected class's sheet value picks which sheet URL is used, and its
                    // index picks the column.
                    val sheetUrl = classIconSheetUrl(awaken = selected.sheet == ClassSheet.AWAKEN)
                    SpriteIcon(sheetUrl = sheetUrl, index = selected.index, iconSize = 24.dp, darkTheme = bgDark)
                }
            },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) }
        )

        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Clicking an entry reports the class to the caller first, then closes the menu.
            classes.forEach { gc ->
                DropdownMenuItem(
                    text = { Text(gc.label) },
                    leadingIcon = {
                        val sheetUrl = classIconSheetUrl(awaken = gc.sheet == ClassSheet.AWAKEN)
                        SpriteIcon(sheetUrl = sheetUrl, index = gc.index, darkTheme = bgDark)
                    },
                    onClick = {
                        onSelected(gc)
                        expanded = false
                    }
                )
            }
        }
    }
}
