/*
 * Animates a horizontal offset to open or closed over a 180 ms tween.
 */
package com.example.bdmkpm

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateRevealOffset(
    offsetX: Animatable<Float, AnimationVector1D>,
    shouldOpen: Boolean,
    revealPx: Float,
) {
    // Opening targets the negated reveal width, so a revealPx of 96 animates toward -96.
    offsetX.animateTo(if (shouldOpen) -revealPx else 0f, animationSpec = tween(180))
}
