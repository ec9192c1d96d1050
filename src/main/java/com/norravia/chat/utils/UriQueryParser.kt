/*
 * Reads a content URI's display name and parses query parameters, returning "" or an empty array
 * rather than null. getQueryParam first checks the decoded names that getQueryParamNames collects,
 * so a key that is present with no value yields "".
 */
package com.norravia.chat.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

object UriQueryParser {

    /**
     * Queries the resolver for DISPLAY_NAME on the first row; an empty cursor, a missing column or
     * a query failure yields null.
     */
    fun Uri.getDisplayName(resolver: ContentResolver): String? {
        return runCatching {
            resolver.query(this@getDisplayName, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                cursor.getString(nameIndex)
            }
        }.getOrNull()
    }

    fun getQueryParam(uri: Uri, key: String): String {
        val queryNames = getQueryParamNames(uri)

        return if (queryNames.contains(key)) {
            uri.getQueryParameter(key).orEmpty()
        } else {
            ""
        }
    }

    fun Uri.getCommaSeparatedParam(key: String): Array<String> {
        // Trailing empty pieces are dropped but inner ones are kept: "a,b," gives [a, b], "a,,b"
        // gives [a, "", b], and a missing key gives an empty array.
        return getQueryParam(this, key).split(",")
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
    }

    private fun getQueryParamNames(uri: Uri): Set<String> {
        // Opaque URIs such as mailto:x throw instead of returning an empty set.
        if (uri.isOpaque) {
            throw UnsupportedOperationException("This isn't a hierarchical URI.")
        }

        val encodedQuery = uri.encodedQuery ?: return emptySet()
        val names = LinkedHashSet<String>()
        var start = 0
        // Walks the query one '&'-separated pair at a time, and the name ends at '=' only if it
        // comes before the next '&'. For example, "a=1&b&c=3" yields a, b and c.
        do {
            var next = encodedQuery.indexOf('&', start)
            if (next == -1) {
                next = encodedQuery.length
            }
            var separator = encodedQuery.indexOf('=', start)
            if (separator > next || separator == -1) {
                separator = next
            }
            val name = encodedQuery.substring(start, separator)
            names.add(Uri.decode(name))
            // Jumps past the '&'. A trailing '&' ends the loop without adding a name, but "a&&b"
            // adds an empty name between them.
            start = next + 1
        } while (start < encodedQuery.length)
        return names.toSet()
    }
}
