/*
 * Jumps an offset straight to a value and stops any running animation.
 */
package com.example.bdmkpm

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun snapRevealOffset(
    offsetX: Animatable<Float, AnimationVector1D>,
    newValue: Float,
) {
    offsetX.snapTo(newValue)
}
