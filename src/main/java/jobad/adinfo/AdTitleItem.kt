/*
 * Renders an ad title as Text with 8 dp top padding in one of two styles.
 */
package jobad.adinfo

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
internal fun AdTitleItem(title: String, isBold: Boolean = false) {
    // isBold true picks the title typography converted to a TextStyle; false, the default, uses
    // heading4 forced to bold weight.
    Text(
        text = title,
        modifier = Modifier.padding(top = 8.dp),
        style = if (isBold) TypographyStyles.toTextStyle(OlxTypography.title()) else HeadingStyles.heading4.copy(
            fontWeight = FontWeight.Bold
        )
    )
}
