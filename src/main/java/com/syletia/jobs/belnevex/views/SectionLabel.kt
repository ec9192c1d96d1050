/*
 * Draws an optional section label in the design system's label typography and label text colour,
 * with 16dp of space below it.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

// Kotlin form of SectionLabelKt.java (compiled Compose): a null label draws nothing.
@Composable
fun SectionLabel(modifier: Modifier = Modifier, label: String?) {
    // A null label emits nothing, including no bottom padding.
    if (label != null) {
        // The padding is appended to the caller's modifier.
        Text(
            label,
            modifier.padding(bottom = 16.dp),
            style = TypographyStyles.toTextStyle(OlxTypography.label()).copy(color = getTokens().textColors.label)
        )
    }
}
