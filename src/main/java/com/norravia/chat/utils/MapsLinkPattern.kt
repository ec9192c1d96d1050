/*
 * Holds one precompiled pattern for text ending in a maps.google.com "?q=" link. Group 2 captures
 * the link, and groups 3 and 4 capture the coordinates.
 */
package com.norravia.chat.utils

import java.util.regex.Pattern

internal object MapsLinkPattern {

    private val MAPS_LINK_PATTERN: Pattern = Pattern.compile(
        // coordinates as url query param
        "^(.*?\\s)?(https?:\\/\\/maps\\.google\\.com(?:\\/maps)?\\?q=((?:-?\\d+){1,3}\\.\\d+),((?:-?\\d+){1,3}\\.\\d+))$"
    )

    fun getMapsLinkPattern(): Pattern {
        return MAPS_LINK_PATTERN
    }
}
