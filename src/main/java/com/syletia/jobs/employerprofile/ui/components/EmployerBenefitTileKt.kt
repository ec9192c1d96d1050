/*
 * Renders one employer benefit as a small square tile: an icon above a centered label, both looked
 * up from resource ids carried by the JobBenefit. The outer Box sets the tile's size, frame and
 * fill, and the inner Column centers the content inside it.
 */
package com.syletia.jobs.employerprofile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxShapes
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.tile
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.employerprofile.domain.models.JobBenefit

@Composable
fun EmployerBenefitTile(
    benefit: JobBenefit
) {
    // Modifier order matters here: padding comes first so the 4dp gap sits outside the border,
    // sizeIn then caps the width at 100dp, and aspectRatio makes the height equal that width. For
    // example, with 108dp offered, padding leaves 100dp, giving a 100x100 tile in a 108x108 slot.
    Box(
            modifier = Modifier
                .padding(4.dp)
                .sizeIn(maxWidth = 100.dp)
                .border(
                    width = 1.dp,
                    color = getTokens().borders.tile,
                    shape = OlxShapes.shapes.tile
                )
                .aspectRatio(1f)
                .background(color = getTokens().backgrounds.tile)
    ) {
        Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label below already names the benefit, so the icon has no content description
            // and screen readers skip it.
            Icon(
                painter = painterResource(benefit.iconResId),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Long names wrap to at most three lines and then end with an ellipsis; the Heading
            // line-break style evens out line lengths in the narrow tile.
            Text(
                text = stringResource(benefit.nameResId),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = OlxTypography.caption.copy(lineBreak = LineBreak.Heading)
            )
        }
    }
}
