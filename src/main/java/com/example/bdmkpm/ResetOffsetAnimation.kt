/*
 * Animates an offset back to zero over 180 ms and suspends until it finishes.
 */
package com.example.bdmkpm

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun resetOffsetAnimation(offsetX: Animatable<Float, AnimationVector1D>) {
    offsetX.animateTo(0f, animationSpec = tween(180))
}
