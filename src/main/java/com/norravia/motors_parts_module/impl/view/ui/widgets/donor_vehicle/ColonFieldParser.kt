/*
 * Splits a string on ':' and returns the field at a fixed zero-based index, or an empty string
 * when there are too few fields.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.donor_vehicle

/**
 * Helper that chops string by ':' delimiter, and gets interested field.
 */
internal object ColonFieldParser {
    internal fun getSixthField(value: String): String {
        val splitter = value.split(":")
        // "a:b:c:d:e:f" splits into six parts with lastIndex 5, giving "f"; "a:b" gives "".
        return if (5 <= splitter.lastIndex) splitter[5] else ""
    }

    internal fun getSecondField(value: String): String {
        val splitter = value.split(":")
        // Empty input splits into one empty field, so the result is "".
        return if (1 <= splitter.lastIndex) splitter[1] else ""
    }

    internal fun getFourthField(value: String): String {
        val splitter = value.split(":")
        return if (3 <= splitter.lastIndex) splitter[3] else ""
    }
}
