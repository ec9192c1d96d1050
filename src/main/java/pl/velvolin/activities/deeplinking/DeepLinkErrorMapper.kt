/*
 * Wraps a deep-link failure in a typed error carrying the URL and extras when errorType matches
 * one of two known codes; any other code returns the receiver unchanged.
 */
package pl.velvolin.activities.deeplinking

fun Throwable.mapDeepLinkError(
    url: String,
    errorType: String,
    extras: Map<*, *>? = null,
): Throwable {
    val suffix = "Error for Url: $url, extras: $extras"
    when (errorType) {
        "error_response_from_url_decoding_service" -> {
            return DeepLinkDecodingServiceError(suffix, this)
        }
        "error_in_view_redirection" -> {
            return DeepLinkViewRedirectionError(suffix, this)
        }
        else -> {
            return this
        }
    }
}
