/*
 * Parses incoming deep links. It pulls a subdomain out of a bare host string, keeps only the utm_
 * query parameters, sorts links into lp, lps or payment paths by host and leading path segments,
 * and rewrites schemes and hosts so they match the configured domain. The host check and the
 * domain regex both read the host string resource through host2. The configured domain supplies
 * the scheme and host for every rewrite.
 */
package pl.velvolin.activities.deeplinking

import android.content.Context
import android.net.Uri
import com.norravia.common.util.BugTracker
import pl.velvolin.app.startup.response.filterNonNullValues
import ue0.StringRes

class DeepLinkParser(
    private val context: Context,
    private val bugTracker: BugTracker,
    private val domain: String
) {
    /**
     * Built lazily because it reads host2 from context resources. Group 1 is everything before the
     * host; for host "h.pl", "abc.h.pl" yields "abc".
     */
    private val domainRegex by lazy { createDomainRegex(this) }
    val uuidRegex by lazy { createUuidRegex() }

    fun extractSubdomain(url: String?): String? {
        return try {
            // Returns null for a null url, for no match, or for any thrown exception.
            val subdomain = url?.let { domainRegex.matchEntire(it) }?.groupValues?.getOrNull(1)

            // This is a case-insensitive prefix check, so the url must be a bare host, as in
            // "abc.h.pl", and not a full URL with a scheme.
            if (url == null || subdomain == null || url.matchesAnyHost(
                    true,
                    context.getString(StringRes.wwwhost),
                    context.getString(StringRes.mhost),
                    context.getString(StringRes.sslhost)
                )
            ) {
                null
            } else {
                return subdomain
            }
        } catch (ex: Throwable) {
            null
        }
    }

    fun getQueryParams(uri: Uri): Map<String, String> = try {
        // queryParameterNames is a set, so a repeated name keeps only the first value; absent
        // values are dropped by filterNonNullValues.
        uri.queryParameterNames.asSequence().filter { it.isUtmParam() }.associateWith { uri.getQueryParameter(it) }.filterNonNullValues()
    } catch (exception: Throwable) {
        bugTracker.trackException(exception)
        emptyMap()
    }

    fun isLpLink(uri: Uri) = uri.matchesPathOfHost { it.isLpSegments() }

    fun isLpsLink(uri: Uri) = uri.matchesPathOfHost { it.isLpsSegments() }

    fun isPaymentLink(uri: Uri) = uri.matchesPathOfHost { it.isPaymentSegments() }

    // Rewrites custom-scheme and plain http links to the scheme of the configured domain
    fun normalizeUrl(url: String): String {
        val schemeFromConfig = domain.substring(0, domain.indexOf(":"))
        val m2Scheme = context.getString(StringRes.deeplinking_protocol)
        return when {
            m2Scheme.isNotEmpty() && url.contains(m2Scheme) ->
                replaceHost(url.replace("$m2Scheme://", "$schemeFromConfig://"))

            url.contains("http://") -> replaceHost(url.replace("http://", "$schemeFromConfig://"))
            else -> replaceHost(url)
        }
    }

    fun replaceHost(url: String): String {
        val domainUri = Uri.parse(domain)
        val domainHost = domainUri.host ?: return url

        val uri = Uri.parse(url)
        val uriHost = uri.host

        // Only hosts starting with "m.marketplace." are swapped. String replace changes every
        // occurrence of that host text in the url.
        return if (uriHost?.startsWith("m.marketplace.") == true) {
            url.replace(uriHost, domainHost)
        } else {
            url
        }
    }

    fun removePrefix(string: String, prefix: CharSequence): String {
        return if (string.startsWith(prefix.toString(), true)) {
            string.substring(prefix.length)
        } else {
            string
        }
    }

    fun String.matchesAnyHost(ignoreCase: Boolean, vararg hosts: String): Boolean = hosts.any { this.startsWith(
        it,
        ignoreCase
    ) }

    private fun Uri.matchesPathOfHost(predicate: (List<String>) -> Boolean) =
        host?.let { removePrefix(it, "www.") } == host2 && predicate(pathSegments ?: emptyList())

    private val host2: String get() = context.getString(StringRes.host)

    companion object DeepLinkCompanion {
        val PAYMENT_KEYWORDS = listOf("payment", "platnosci")

        // Takes the instance because the companion cannot reach host2 on its own.
        private fun createDomainRegex(deepLinkHandler: DeepLinkParser) = Regex("^([a-zA-Z0-9][a-zA-Z0-9-\\.]*[a-zA-Z0-9])" + ".${deepLinkHandler.host2}$")
        private fun createUuidRegex() = Regex("[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}")
        private fun String.isUtmParam() = startsWith("utm_")
        private fun List<String>.isLpSegments() = firstOrNull() == "lp"
        private fun List<String>.isLpsSegments() = firstOrNull() == "lps"
        // Matches a payment keyword in either of the first two segments, for example
        // /pl/platnosci.
        private fun List<String>.isPaymentSegments() = PAYMENT_KEYWORDS.contains(firstOrNull()) || PAYMENT_KEYWORDS.contains(getOrNull(1))
    }
}
