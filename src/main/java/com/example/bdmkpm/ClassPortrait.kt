/*
 * Draws a class portrait full-screen and faint through Coil's AsyncImage. It draws nothing when
 * no-internet mode is on or the portrait is null or blank. A single setting, enableImageCache,
 * sets Coil's memory, disk and network cache policies together.
 */
package com.example.bdmkpm

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * The selected class's portrait, drawn faint behind a screen's content.
 */
@Composable
fun ClassPortrait(portrait: String?, settings: AppSettings, isDarkTheme: Boolean) {
    // ImageRequest.Builder needs a Context, so it is read from the composition before the request
    // is built.
    val context = LocalContext.current
    // The class portrait is fetched over the network, so it is skipped entirely in no-internet
    // mode and when the selected class has no usable URL.
    if (!settings.noInternet) {
        // isNullOrBlank rejects both a null portraitUrl and an empty or whitespace string, so
        // AsyncImage is never given either.
        if (!portrait.isNullOrBlank()) {
            // Kept faint so the portrait sits behind the content and the text stays readable.
            val bgAlpha = if (isDarkTheme) 0.12f else 0.08f
            // Crop scales the image to cover the whole area and cuts off its edges rather than
            // leaving bars. A 450 ms crossfade softens the image's arrival.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(portrait)
                    .crossfade(450)
                    .memoryCachePolicy(if (settings.enableImageCache) CachePolicy.ENABLED else CachePolicy.DISABLED)
                    .diskCachePolicy(if (settings.enableImageCache) CachePolicy.ENABLED else CachePolicy.DISABLED)
                    .networkCachePolicy(if (settings.enableImageCache) CachePolicy.ENABLED else CachePolicy.DISABLED)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().alpha(bgAlpha),
                contentScale = ContentScale.Crop
            )
        }
    }
}
