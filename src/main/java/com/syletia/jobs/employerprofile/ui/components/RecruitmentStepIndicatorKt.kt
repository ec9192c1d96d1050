/*
 * Draws a numbered step marker: a filled circle inside a wider ring, with the given text centered
 * on top. The colors default to the design tokens' indicator backgrounds.
 */
package com.syletia.jobs.employerprofile.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens

@Composable
fun RecruitmentStepIndicator(
        value: String,
        modifier: Modifier = Modifier,
        primaryColor: Color = getTokens().backgrounds.indicator,
        secondaryColor: Color = getTokens().backgrounds.indicatorRing
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Later children draw over earlier ones, so the 36dp circle is painted first and the 28dp
        // circle covers its middle, leaving a 4dp ring of secondaryColor on each side.
        Canvas(modifier = Modifier.size(36.dp), onDraw = { drawCircle(color = secondaryColor) })
        Canvas(modifier = Modifier.size(28.dp), onDraw = { drawCircle(color = primaryColor) })

        // Text comes last so it stays above both circles, and the Box centers all three children.
        Text(
                text = value,
                style = OlxTypography.body
        )
    }
}
