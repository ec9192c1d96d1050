/*
 * Renders the seller take-rate explanation in a scrolling column: a short rounded bar, a heading,
 * an info paragraph with an optional underlined link label, and a confirm button. The paragraph is
 * built as an annotated string, and the same string is queried when tapped. A tap on the label
 * passes the link to onOpenLinkClick, and the button calls onCTAClick.
 */
package com.syletia.olx.monetization.presentation.sellertakerate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource

import resources.StringResources

import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.getTokens

/**
 * An empty link leaves out the label and its annotation, so taps on the paragraph do nothing.
 */
@Composable
internal fun STRExplanation(
    link: String,
    onCTAClick: () -> Unit,
    onOpenLinkClick: (URL: String) -> Unit
) = Column(
    modifier = Modifier
        .padding(horizontal = 24.dp, vertical = 16.dp)
        .fillMaxWidth()
        .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // A 48 by 3 dp bar with rounded corners in the divider colour, drawn above the heading.
    Box(
        Modifier
            .width(48.dp)
            .height(3.dp)
            .background(getTokens().divider.primary, RoundedCornerShape(4.dp))
    )
    Spacer(Modifier.height(24.dp))
    Text(
        text = stringResource(id = StringResources.multipay_activate_str_explanation_header),
        modifier = Modifier
            .wrapContentWidth()
            .align(Alignment.Start),
        textAlign = TextAlign.Start,
        style = TypographyStyles.toTextStyle(HeadingStyles.heading4)
            .copy(color = getTokens().text.primary)
    )
    Spacer(Modifier.height(16.dp))
    val annotatedString = buildAnnotatedString {
        val info = stringResource(id = StringResources.multipay_activate_str_explanation_info)
        append(info)
        if (link.isNotEmpty()) {
            append(" ")
            val infoLinkLabel =
                stringResource(id = StringResources.multipay_activate_str_explanation_info_link_label)
            append(infoLinkLabel)
            // The label starts after the info text plus the single space appended above, and the
            // end index is exclusive. For example, 40 characters of info and a 10-character label
            // give the range 41 to 51. Appending anything between the info and the label without
            // adjusting these offsets would misplace the underline.
            addStyle(
                SpanStyle(textDecoration = TextDecoration.Underline),
                start = info.length + 1,
                end = info.length + 1 + infoLinkLabel.length
            )
            // The "URL" tag must match the tag queried in onClick. The range is the same as the
            // underline, so the whole visible label is tappable.
            addStringAnnotation(
                tag = "URL",
                annotation = link,
                start = info.length + 1,
                end = info.length + 1 + infoLinkLabel.length
            )
        }
    }
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .wrapContentWidth()
            .align(Alignment.Start),
        onClick = { offset ->
            annotatedString.getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()
                ?.let {
                    onOpenLinkClick(it.item)
                }
        },
        style = OlxTypography.body.copy(color = getTokens().text.primary)
    )
    Spacer(Modifier.height(32.dp))
    // Wrapped in a lambda so that the button receives a fresh function that forwards to
    // onCTAClick.
    tertiaryButton(
        text = stringResource(id = StringResources.got_it),
        onClick = { onCTAClick() }
    )
}
