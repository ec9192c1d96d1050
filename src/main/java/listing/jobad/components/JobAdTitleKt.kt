/*
 * Shows a job ad title in bold on at most two lines, coloured from the design tokens as
 * highlighted or regular.
 */
package listing.jobad.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.norravia.design.core.compose.olxTokens
import com.norravia.design.core.compose.typography.OlxTypography

/**
 * Title text limited to two lines; its colour depends on [isHighlighted].
 */
@Composable
fun JobAdTitle(
    title: String,
    textStyle: TextStyle = OlxTypography.titleStyle(),
    isHighlighted: Boolean = false
) {
    val color = if (isHighlighted) olxTokens().text().highlighted() else olxTokens().text().regular()
    // The copy overrides colour and weight, so any colour or weight in a caller's textStyle is
    // replaced.
    Text(
        text = title,
        maxLines = 2,
        style = textStyle.copy(color = color, fontWeight = FontWeight.Bold),
    )
}
