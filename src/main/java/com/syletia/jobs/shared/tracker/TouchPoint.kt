/*
 * Builds and reads touch-point tracking params under fixed map keys. A reader returns null when
 * its key is absent or holds a non-String value.
 */
package com.syletia.jobs.shared.tracker

fun touchPointParams(
    touchPointButton: String?,
): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
    // The key is stored even when the argument is null, so the map always has exactly one entry.
    put("touch_point_button", touchPointButton)
}

fun Map<String, Any?>.touchPointButton(): String? = this["touch_point_button"] as? String

fun Map<String, Any?>.touchPointPage(): String? = this["touch_point_page"] as? String
