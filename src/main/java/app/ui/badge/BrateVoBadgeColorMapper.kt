/*
 * Maps each badge color type to a theme color; it is composable because it reads the current
 * design tokens and the LocalOlxColors composition local.
 */
package app.ui.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.tokens
import com.norravia.bratevo.impl.domain.model.BrateVoBadgeColorType

object BrateVoBadgeColorMapper {

    @Composable
    fun map(color: BrateVoBadgeColorType): Color {
        return when (color) {
            BrateVoBadgeColorType.YELLOW -> tokens.highlight.primary
            // Teal is read from the composition-local palette rather than from tokens.
            BrateVoBadgeColorType.TEAL -> LocalOlxColors.current.teal.primary
            BrateVoBadgeColorType.BLUE -> tokens.accent.primary
            BrateVoBadgeColorType.GREY -> tokens.accent.neutral
        }
    }
}
