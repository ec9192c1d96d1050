package com.norravia.motors_parts_module.utils

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive

/**
 * Text helpers of the parts module (written from app.quadavan.RelatedAdMapper's calls, which pass a
 * JSON value's text: a string keeps its quotes and escapes there).
 */
object TextUtils {

    /** A quoted JSON string as its plain text; any other text as it is. */
    fun clean(text: String): String =
        if (text.length >= 2 && text.startsWith('"') && text.endsWith('"')) {
            runCatching { Json.parseToJsonElement(text).jsonPrimitive.content }.getOrDefault(text.removeSurrounding("\""))
        } else {
            text
        }
}
