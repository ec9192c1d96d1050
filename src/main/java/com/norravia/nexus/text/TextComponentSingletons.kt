/*
 * Two preview lambdas, each showing NexusText samples on a white, padded, full-width Column. Every
 * sample takes its style from NexusTheme.typography. The first lambda shows one line per style
 * across the headline, paragraph and label groups, using plain strings. The second repeats only
 * the four headline styles, using annotated strings with a bold span on the prefix. Both are
 * @Composable values, so they can only be invoked from a composition.
 */
package com.norravia.nexus.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import androidx.compose.ui.unit.Dp
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * Renders ten samples, one per style: four headline, four paragraph and two label. Each sample's
 * text names the style it is drawn with, so a wrong style assignment shows up at a glance.
 */
internal val NexusText_Previews_FontsSingletons: @Composable () -> Unit =
    @Composable {
        // Modifier order matters: background comes first, so white also fills the padded border.
        // fillMaxWidth comes after padding, so the content width is the available width minus
        // twice space16. For example, if space16 were 16, a 360dp width would leave 328dp for the
        // texts.
        Column(
            modifier =
                Modifier
                    .background(color = Color.White)
                    .padding(all = Dp(NexusTheme.units.themeSpacingsUnits.space16.valueType))
                    .fillMaxWidth(),
            verticalArrangement =
                Arrangement.spacedBy(
                    space =
                        Dp(NexusTheme.units.themeSpacingsUnits.space16.valueType),
                    alignment = Alignment.CenterVertically,
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            // Samples are listed in the order they appear on screen, top to bottom, since a Column
            // stacks children in call order.
            NexusText(
                text = "H1 - Headline",
                textStyle = NexusTheme.typography.headlineTypography.h1Bold,
            )
            NexusText(
                text = "H2 - Headline",
                textStyle = NexusTheme.typography.headlineTypography.h2Bold,
            )
            NexusText(
                text = "H3 - Headline",
                textStyle = NexusTheme.typography.headlineTypography.h3Bold,
            )
            NexusText(
                text = "H4 - Headline",
                textStyle = NexusTheme.typography.headlineTypography.h4Bold,
            )
            NexusText(
                text = "P1 - Paragraph",
                textStyle = NexusTheme.typography.paragraphTypography.p1Regular,
            )
            NexusText(
                text = "P2 - Paragraph",
                textStyle = NexusTheme.typography.paragraphTypography.p2Regular,
            )
            NexusText(
                text = "P3 - Paragraph",
                textStyle = NexusTheme.typography.paragraphTypography.p3Regular,
            )
            NexusText(
                text = "P4 - Paragraph",
                textStyle = NexusTheme.typography.paragraphTypography.p4Regular,
            )
            NexusText(
                text = "Ln1 - Label",
                textStyle = NexusTheme.typography.labelTypography.ln1Bold,
            )
            NexusText(
                text = "Ln2 - Label",
                textStyle = NexusTheme.typography.labelTypography.ln2Bold,
            )
        }
    }

/**
 * Uses the same Column setup as the lambda above, so the two previews look the same apart from
 * their texts.
 */
internal val NexusText_Previews_FontsSingletonsHeadlines: @Composable () -> Unit =
    @Composable {
        Column(
            modifier =
                Modifier
                    .background(color = Color.White)
                    .padding(all = Dp(NexusTheme.units.themeSpacingsUnits.space16.valueType))
                    .fillMaxWidth(),
            verticalArrangement =
                Arrangement.spacedBy(
                    space =
                        Dp(NexusTheme.units.themeSpacingsUnits.space16.valueType),
                    alignment = Alignment.CenterVertically,
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            // The text here is an AnnotatedString instead of a plain String. It is built fresh on
            // every recomposition of this lambda.
            NexusText(
                text =
                    buildAnnotatedString {
                        // The bold SpanStyle covers only the characters appended inside this
                        // block, so only the style prefix gets FontWeight.Bold on top of
                        // textStyle.
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("H1")
                        }
                        // This is appended after the span closes, so the suffix keeps the weight
                        // from textStyle alone.
                        append(" - Headline")
                    },
                textStyle = NexusTheme.typography.headlineTypography.h1Bold,
            )
            NexusText(
                text =
                    buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("H2")
                        }
                        append(" - Headline")
                    },
                textStyle = NexusTheme.typography.headlineTypography.h2Bold,
            )
            NexusText(
                text =
                    buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("H3")
                        }
                        append(" - Headline")
                    },
                textStyle = NexusTheme.typography.headlineTypography.h3Bold,
            )
            NexusText(
                text =
                    buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("H4")
                        }
                        append(" - Headline")
                    },
                textStyle = NexusTheme.typography.headlineTypography.h4Bold,
            )
        }
    }
