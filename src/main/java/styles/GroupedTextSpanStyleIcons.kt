/*
 * Draws a row of three toggle buttons for bold, italic and bullet list. Each button reports its
 * style type to the one shared callback and leaves its on or off state to the caller, who passes
 * that state back in through the three flags. StyleChip adds accessibility semantics to each
 * button, and tint picks the colour of its label or icon from the same flag.
 */
package styles

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.norravia.design.core.compose.olxColors
import com.syletia.jobs.jobposting.description.ui.model.TextSpanStyleType

/** The rich-text field's style chips: bold, italic and bullet list, each shown on while it applies. */
@Composable
fun GroupedTextSpanStyleIcons(
    isBold: Boolean,
    isItalic: Boolean,
    isBulletList: Boolean,
    onStyleClick: (TextSpanStyleType) -> Unit,
) {
    Row {
        // A tap sends only the type and drops the new checked value, so the caller decides whether
        // the style turns on or off.
        StyleChip(TextSpanStyleType.BOLD, isBold, onStyleClick) {
            Text("B", fontWeight = FontWeight.Bold, color = tint(isBold))
        }
        StyleChip(TextSpanStyleType.ITALIC, isItalic, onStyleClick) {
            Text("I", fontStyle = FontStyle.Italic, color = tint(isItalic))
        }
        StyleChip(TextSpanStyleType.BULLET_LIST, isBulletList, onStyleClick) {
            // The icon has no description of its own; StyleChip's semantics gives the button one.
            Icon(Icons.AutoMirrored.Filled.List, contentDescription = null, tint = tint(isBulletList))
        }
    }
}

@Composable
private fun StyleChip(
    type: TextSpanStyleType,
    checked: Boolean,
    onStyleClick: (TextSpanStyleType) -> Unit,
    content: @Composable () -> Unit,
) {
    IconToggleButton(
        checked = checked,
        onCheckedChange = { onStyleClick(type) },
        modifier = Modifier.semantics {
            // The enum constant's name, for example BULLET_LIST, becomes the spoken description.
            // Selected mirrors checked, so accessibility services can report whether the style is
            // on.
            contentDescription = type.name
            selected = checked
        },
        content = content,
    )
}

/**
 * Checked labels use the primary text colour and unchecked ones the placeholder colour.
 */
@Composable
private fun tint(on: Boolean) = if (on) olxColors().text.primary else olxColors().text.placeholder
