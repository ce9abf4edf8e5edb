/*
 * Stacks a fixed-width, error-colored delete button under a full-width content layer shifted by a
 * horizontal offset. Drag deltas move the offset within the button's width, and on release the
 * offset animates to fully open or closed. Tapping delete calls onDelete and then animates the
 * offset back to zero. Every offset change goes through snapRevealOffset, animateRevealOffset or
 * resetOffsetAnimation on one Animatable.
 */
package com.example.bdmkpm

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Dragging the content left reveals a delete button behind it; released past half the button's
 * width the row stays open, otherwise it closes.
 */
@Composable
fun RevealDeleteRow(onDelete: () -> Unit, content: @Composable () -> Unit) {
    val revealWidth = 80.dp
    // This pixel width clamps the offset; 80 dp is 240 px at density 3.
    val revealPx = with(LocalDensity.current) { revealWidth.toPx() }
    // The offset is remembered across recompositions; 0 means closed and -revealPx means fully
    // open.
    val offsetX = remember { Animatable(0f) }
    val coroutineScope = rememberCoroutineScope()

    // IntrinsicSize.Min makes the row as tall as its content, so the button behind fills exactly
    // that height.
    Box(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(revealWidth)
                .fillMaxHeight()
                .background(MaterialTheme.colorScheme.error),
            contentAlignment = Alignment.Center
        ) {
            // onDelete runs first, then the close animation is launched, so the row slides shut
            // whether or not its item goes away.
            IconButton(onClick = {
                onDelete()
                coroutineScope.launch { resetOffsetAnimation(offsetX) }
            }) { RevealDeleteIcon() }
        }
        // Declared after the button box, this layer draws on top, and its surface background hides
        // the button until the row is dragged.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .background(MaterialTheme.colorScheme.surface)
                .draggable(
                    orientation = Orientation.Horizontal,
                    state = rememberDraggableState { delta ->
                        coroutineScope.launch {
                            // Each delta is clamped to the range from -revealPx to 0. With
                            // revealPx 240, an offset of -220 plus a -40 delta gives -260, which
                            // stops at -240; dragging right stops at 0.
                            snapRevealOffset(offsetX, (offsetX.value + delta).coerceIn(-revealPx, 0f))
                        }
                    },
                    onDragStopped = {
                        animateRevealOffset(offsetX, offsetX.value < -revealPx / 2, revealPx)
                    }
                )
        ) {
            content()
        }
    }
}
