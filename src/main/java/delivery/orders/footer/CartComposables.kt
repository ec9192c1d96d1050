/*
 * Holds the chevron and badge renderers as composable function values, so callers can pass them as
 * slots.
 */
package delivery.orders.footer

import androidx.compose.runtime.Composable

object CartComposables {
    val chevronIconLambda: @Composable () -> Unit = { CartChevronIconLambda.renderChevronIcon() }

    val badgeLambda: @Composable (String?) -> Unit = { text ->
        CartBadgeLambda.renderBadge(text)
    }
}
