/*
 * Draws the small rounded tag chips shown on job ads. Each is a Box with a token-coloured
 * background holding a text label, and the verified and matched tags also have a leading icon.
 * Colours are read from the design tokens during composition, and labels come from string
 * resources. Fixed-size tags hold their content within 104 by 24 dp or 28 by 24 dp, while
 * text-only tags grow in width with their label. Each composable is stateless, and the caller's
 * modifier comes first in the chain, so any padding it carries sits outside the coloured
 * background.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography

/**
 * The width is fixed at 104 dp. After the 20 dp icon and 8 dp of padding on each side of the text,
 * 68 dp remain for the label. The Box centres the Row as a whole, so a short label leaves equal
 * margins on both sides.
 */
@Composable
fun JobAdEmployerVerifiedTag(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(getTokens().tagBackgrounds().verified(), RoundedCornerShape(4.dp))
            .size(width = 104.dp, height = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8 dp start padding is taken from inside the 20 dp size, which leaves the painter
            // a 12 by 20 dp area. No tint is passed, so Icon uses the ambient content colour.
            // contentDescription is null because the text beside it already names the tag.
            Icon(
                painter = painterResource(id = DrawableIds.ic_jobs_quality_mark),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = 8.dp)
            )
            // Kotlin's uppercase() ignores the device locale, so the label is upper-cased the same
            // way in every language.
            Text(
                text = stringResource(id = StringResources.jobs_verified_employer_tag).uppercase(),
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                style = TypographyStyles.toTextStyle(SmallCapsStyles.CaptionSmall)
            )
        }
    }
}


@Composable
fun JobAdMatchedTag(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(getTokens().tagBackgrounds().matched(), RoundedCornerShape(4.dp))
            .size(width = 104.dp, height = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon tint and the label colour both read tagContents().matched(), so the glyph
            // and the text always share one colour.
            Icon(
                painter = painterResource(id = DrawableIds.ic_jobs_matched_tag),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = 8.dp),
                tint = getTokens().tagContents().matched()
            )
            Text(
                text = stringResource(id = StringResources.cp_matched_tag).uppercase(),
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                style = TypographyStyles.toTextStyle(SmallCapsStyles.CaptionSmall)
                    .copy(color = getTokens().tagContents().matched())
            )
        }
    }
}

/**
 * Only the height has a 24 dp minimum. The width is the label plus 8 dp on either side, so a
 * longer translation widens the chip.
 */
@Composable
fun JobAdNewTag(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(getTokens().tagBackgrounds().highlighted(), RoundedCornerShape(4.dp))
            .defaultMinSize(minHeight = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = StringResources.jobs_new_tag).uppercase(),
            modifier = Modifier.padding(horizontal = 8.dp),
            textAlign = TextAlign.Center,
            style = TypographyStyles.toTextStyle(OlxTypography.tagLabel())
        )
    }
}

/**
 * The shape is used only for the background, so a caller can round some corners and not others
 * without affecting layout.
 */
@Composable
fun JobAdPromotedTag(modifier: Modifier = Modifier, shape: Shape = RoundedCornerShape(4.dp)) {
    Box(
        modifier = modifier
            .background(getTokens().tagBackgrounds().highlighted(), shape)
            .defaultMinSize(minHeight = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = StringResources.promoted).uppercase(),
            modifier = Modifier.padding(horizontal = 8.dp),
            textAlign = TextAlign.Center,
            style = TypographyStyles.toTextStyle(OlxTypography.tagLabel())
        )
    }
}

/**
 * This label is not upper-cased. It gets 20 dp of the 28 dp width after 4 dp of padding on each
 * side.
 */
@Composable
fun JobAdUaFlagTag(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(getTokens().tagBackgrounds().flag(), RoundedCornerShape(4.dp))
            .size(width = 28.dp, height = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = StringResources.ua_flag),
            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
            style = TypographyStyles.toTextStyle(SmallCapsStyles.CaptionLarge)
        )
    }
}

/**
 * Renders the same as JobAdPromotedTag called with its default shape.
 */
@Composable
fun JobsAdPromotedLabel(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(getTokens().tagBackgrounds().highlighted(), RoundedCornerShape(4.dp))
            .defaultMinSize(minHeight = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = StringResources.promoted).uppercase(),
            modifier = Modifier.padding(horizontal = 8.dp),
            textAlign = TextAlign.Center,
            style = TypographyStyles.toTextStyle(OlxTypography.tagLabel())
        )
    }
}
