/*
 * Renders one specialization as a full-width row with a checkbox followed by its name on one line,
 * and reports each toggle to the caller as the specialization's key with the new checked value.
 * The checkbox keeps its own checked state inside the composable, seeded from the specialization's
 * selected flag, so the row redraws at once without waiting for the caller to supply a changed
 * list.
 */
package app.specializations

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxCheckbox
import com.norravia.design.core.compose.typography.TextStyles
import com.norravia.design.core.compose.DesignTheme
import app.specialization.Specialization

@Composable
fun SpecializationItem(specialization: Specialization, onCheckedChange: (String, Boolean) -> Unit) {
    // remember has no key, so selected is read only when the item first enters composition; after
    // that the local state alone drives the checkbox.
    var checked by remember { mutableStateOf(specialization.selected) }
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OlxCheckbox(
            checked = checked,
            onCheckedChange = { newValue ->
                checked = newValue
                onCheckedChange(specialization.key, checked)
            },
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = specialization.name,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style =
                TextStyles
                    .body()
                    .copy(
                        color = DesignTheme.tokens.text.primary,
                    ),
        )
    }
}
