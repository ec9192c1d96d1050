/*
 * Renders a short label as a tag: the text in the tag-label type style, coloured with the primary
 * content token, over a rounded shape filled with the primary indicator colour.
 */
package tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxThemeTokens
import com.norravia.design.core.compose.typography.OlxTypography

/** A small tag after a menu entry's text (MyAdsActions: the specializations entry). */
object DiscountTag {
    @Composable
    fun renderDiscountTag(text: String) {
        // The background comes before the padding in the modifier chain. This puts the 4 dp of
        // horizontal padding inside the coloured shape, so the text stays clear of its edges.
        Text(
            text = text,
            style = OlxTypography.tagLabel().copy(color = OlxThemeTokens.tokens.content.primary),
            modifier = Modifier
                .background(OlxThemeTokens.tokens.indicators.primary, RoundedCornerShape(4.dp))
                .padding(horizontal = 4.dp),
        )
    }
}
