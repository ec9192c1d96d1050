/*
 * Builds Coil cache keys for Uri data. For Android resource URIs the key also carries the current
 * night-mode bits, so the light and dark variants of one resource get different keys. Every other
 * URI is keyed by its string form alone.
 */
package app.image

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import coil.key.Keyer
import android.content.res.Configuration

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String =
            keyForUri(data, options)

    fun keyForUri(uri: Uri, options: Options): String = with(options) {
        if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // The mask keeps only the night-mode bits of uiMode, so other UI mode changes do not
            // alter the key.
            val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$uri-$nightMode"
        } else {
            "$uri"
        }
    }
}
