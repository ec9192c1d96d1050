/*
 * Small stateless text pieces for an ad screen: an expired-status banner, price text, an
 * "arranged" price label, the title and a date. Each one reads its colors from
 * LocalOlxColors.current and its text style from OlxTypography or HeadingStyles. Callers only pass
 * content (and a modifier for the title), so spacing, colors and styles are fixed here.
 */
package com.norravia.ad.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import res.StringResources
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * Full-width grey banner with 16dp inner padding, showing the expired-ad message at the top start.
 */
@Composable
fun AdInactiveStatusSection() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(LocalOlxColors.current.greyShade6Second)
                .padding(16.dp),
        contentAlignment = Alignment.TopStart,
        content = {
            Text(
                text = stringResource(StringResources.ad_has_expired),
                style = OlxTypography.body.copy(color = LocalOlxColors.current.greyShade1)
            )
        }
    )
}

/**
 * Takes an AnnotatedString so parts of the price can carry their own spans. When placed beside
 * AdPriceArrangedText, this 4dp end padding plus that label's 4dp start padding gives an 8dp gap.
 */
@Composable
fun AdPriceText(text: AnnotatedString) {
    Text(
        modifier =
            Modifier
                .padding(end = 4.dp),
        text = text,
        style =
            TypographyStyles.textStyle(HeadingStyles.heading3).copy(
                color = LocalOlxColors.current.greyShade7
            )
    )
}

@Composable
fun AdPriceArrangedText() {
    Text(
        modifier = Modifier.padding(start = 4.dp),
        text = stringResource(StringResources.arranged),
        style = OlxTypography.title.copy(color = LocalOlxColors.current.greyShade5Second),
    )
}

/**
 * Text longer than four lines is cut at the fourth line and ends with an ellipsis. The modifier is
 * passed through unchanged, so the caller controls size and placement.
 */
@Composable
fun AdTitleText(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        modifier = modifier,
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 4,
        style = OlxTypography.title
    )
}

/**
 * The date is shown exactly as given, so callers must pass an already formatted string.
 */
@Composable
fun AdDateText(date: String) {
    Text(
        text = date,
        style = OlxTypography.body.copy(color = LocalOlxColors.current.greyShade6)
    )
}
