/*
 * Maps a throwable to a single user-facing string, using the integer category from
 * ErrorClassifier. One category joins two resource strings.
 */
package app.common.util

import android.content.Context
import errors.ErrorClassifier
import core.R as CoreR
import localization.R as LocalizationR

/**
 * Generates human-readable error messages from exceptions using Android string resources.
 * Delegates error type classification to ErrorClassifier.
 */
object ErrorMessageMapper {

    fun getErrorMessage(context: Context, error: Throwable?): String {
        // Categories 1, 2 and 3 have their own messages, and any other value gets error_default.
        return when (ErrorClassifier.classify(error)) {
            1 -> context.getString(CoreR.string.error_no_internet)
            // The newline separator shows the two sentences as two lines.
            3 -> listOf(
                context.getString(LocalizationR.string.we_are_updating_app),
                context.getString(CoreR.string.try_again_in_a_while)
            ).joinToString(separator = "\n")
            2 -> context.getString(CoreR.string.error_json_parsing)
            else -> context.getString(CoreR.string.error_default)
        }
    }
}
