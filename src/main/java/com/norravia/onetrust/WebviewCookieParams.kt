/*
 * Holds a consent groups string and formats it as cookie JSON, with cc fixed at 1.
 */
package com.norravia.onetrust

import kotlinx.serialization.Serializable

@Serializable
data class WebviewCookieParams(
    val groups: String
) {
    fun toCookieJson(): String {
        return """{"cc":1, "groups":"$groups"}"""
    }
}
