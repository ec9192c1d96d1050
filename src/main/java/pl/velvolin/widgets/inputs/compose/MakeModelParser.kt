/*
 * Pulls the make, model and generation captures out of a string and joins them with ", ", or
 * returns an empty string when the pattern does not match.
 */
package pl.velvolin.widgets.inputs.compose

import kotlin.text.Regex

object MakeModelParser {
    private val MAKE_MODEL_REGEX = Regex("make': '([^']*), 'model': '([^']*), 'generation': '(.*)'")

    fun parseMakeModel(value: String): String = MAKE_MODEL_REGEX.find(value)?.groupValues?.let {
        "${it[1]}, ${it[2]}, ${it[3]}"
    } ?: ""
}
