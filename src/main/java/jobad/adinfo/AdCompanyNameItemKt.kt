/*
 * Shows a company name as body text that runs onClick when tapped, but only while enabled. No
 * press indication is drawn, and the underline marks the text as a link only in the enabled state.
 */
package jobad.adinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun AdCompanyNameItem(name: String, enabled: Boolean, onClick: () -> Unit) {
    // The source is remembered so the same instance is reused across recompositions rather than
    // recreated each time.
    val interactionSource = remember { MutableInteractionSource() }
    val clickable = Modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        )
        .padding(top = 4.dp)
    Text(
        text = name,
        modifier = clickable,
        style = OlxTypography.body(),
        textDecoration = if (enabled) {
            TextDecoration.Underline
        } else {
            null
        }
    )
}
