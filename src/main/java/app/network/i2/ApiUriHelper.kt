/*
 * Builds API URLs that carry a fixed version query parameter, optionally with a json or nativeMode
 * flag. It also returns an Authorization header map, but only for hosts listed at construction.
 * The URL helpers compose: createVersionedBuilder parses the URL and adds the version, then each
 * public builder adds its flag and serialises the result.
 */
package app.network.i2

import android.net.Uri
import androidx.core.net.toUri
import com.norravia.common.auth.CredentialsManager

class ApiUriHelper(
    private val authenticatedHosts: List<String>
) {
    fun buildPromoteJsonUrl(promoteUrl: String): String {
        // For path?x=1 the result is path?x=1&version=2.3.9&json=1, with version first and json
        // second.
        return this.appendJsonParameter(createVersionedBuilder(promoteUrl)).build().toString()
    }

    fun buildNativeModeUrl(promoteUrl: String): String {
        return createVersionedBuilder(promoteUrl)
            .appendQueryParameter("nativeMode", "1")
            .build()
            .toString()
    }

    fun buildVersionedUrl(promoteUrl: String): String {
        return createVersionedBuilder(promoteUrl).build().toString()
    }

    fun getAuthorizationHeaders(credentialsManager: CredentialsManager, uri: String): Map<String, String> =
        hashMapOf<String, String>().apply {
            // A URI with no host or with an unlisted host yields an empty map, and so does a
            // listed host whose credentials have no authorization header.
            if (uri.toUri().host in authenticatedHosts) {
                credentialsManager.getCredentials().authorizationHeader?.let { authorization ->
                    put("Authorization", authorization)
                }
            }
        }

    fun createVersionedBuilder(url: String): Uri.Builder {
        return appendVersion(url.toUri().buildUpon())
    }

    fun appendVersion(builder: Uri.Builder): Uri.Builder {
        // appendQueryParameter adds without removing, so a URL that already has a version
        // parameter ends up with two.
        return builder.appendQueryParameter("version", "2.3.9")
    }

    fun appendJsonParameter(builder: Uri.Builder): Uri.Builder {
        return builder.appendQueryParameter("json", "1")
    }
}
