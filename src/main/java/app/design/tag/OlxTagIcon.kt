/*
 * Draws the decorative icon used inside tags, sized by default to the font size of the tag's text
 * style.
 */
package app.design.tag

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.norravia.design.core.compose.typography.SmallCapsStyles

// Icon size follows the font size of the tag's text style.
internal val ICON_SIZE: Dp
    /**
     * Converts the style's font size from sp to dp with the current density, so it follows font
     * scaling; for example, 12sp at scale 1.0 gives 12dp.
     */
    @Composable get() = with(LocalDensity.current) { SmallCapsStyles.captionLarge.fontSize.toDp() }

@Composable
internal fun OlxTagIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    tint: Color,
    width: Dp = ICON_SIZE,
    height: Dp = ICON_SIZE,
) {
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier.size(width, height),
        tint = tint,
    )
}
