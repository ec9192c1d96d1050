/*
 * Sets launch flags on an Intent, replacing any flags it already had rather than adding to them.
 */
package app.navigation

import android.content.Intent

fun Intent.withNewTaskFlags() = this.apply {
    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or
            Intent.FLAG_ACTIVITY_NO_ANIMATION
}
