/*
 * Read-only text forms of a resolved ad parameter, plus the locale and unit-name settings that
 * views format with.
 */
package com.norravia.common.data.openapi.parameters

import java.util.Locale

interface ParamView {
    val value: String
    val label: String
    val displayText: String
    val secondaryText: String
    val rawValue: String? get() = null

    interface ParamSettings {
        val locale: Locale
        val unitTranslations: Map<String, String>
    }
}
