/*
 * Shows the in-progress state of a bulk ad action. It stacks a title, an animated progress bar, a
 * sentence with a tappable phrase that calls onHistoryClick, and a closing note.
 * BulkAdActionStatusInProgress passes the integer percentage to ProgressBar. ProgressBar animates
 * toward progress / 100 and draws a brand-coloured ProgressBox over a muted track, with a
 * ProgressText label placed inside or after the fill depending on the value.
 */
package app.myads.bulkstatus

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.drawable.StringResources

import com.norravia.design.components.bold
import com.norravia.design.core.compose.DesignTheme
import com.norravia.design.core.compose.typography.DesignTypography
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * progress is read as a whole-number percentage. The caller's modifier applies only to the outer
 * Column; the inner elements build their own modifiers.
 */
@Composable
fun BulkAdActionStatusInProgress(
    progress: Int,
    onHistoryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = StringResources.bulk_ad_actions_progress_title),
            style = TypographyStyles.textStyleOf(HeadingStyles.HeadingMedium4),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The bar is given the full column width, so the fill fraction computed in ProgressBar is
        // a fraction of that width.
        ProgressBar(progress = progress, modifier = Modifier.fillMaxWidth())

        Spacer(modifier = Modifier.height(24.dp))

        // Non-breaking spaces keep the clickable part on one line
        val description =
            stringResource(id = StringResources.bulk_ad_actions_progress_description_check)
                .replace(' ', '\u00A0')

        // The same description string is inserted into the formatted sentence and passed as the
        // phrase to style. Because of this, the underlined span and the tap range in the click
        // handler cover the same characters.
        val annotatedString = bold(
            text = stringResource(
                id = StringResources.bulk_ad_actions_progress_description_1,
                description
            ),
            boldPhrase = listOf(description),
            spanStyle = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        )

        // On each tap the handler looks up the first occurrence of description in the rendered
        // text and compares the tap offset against it. For example, if description starts at
        // offset 10 and is 20 characters long, offsets 10 to 29 call onHistoryClick. If indexOf
        // returns -1, no tap does anything.
        ClickableText(
            text = annotatedString,
            style = DesignTypography.getDefaultStyles().copy(
                color = DesignTheme.tokens.text.brand,
                textAlign = TextAlign.Center
            ),
            onClick = { offset ->
                val start = annotatedString.indexOf(description)
                if (start >= 0 && offset >= start && offset < start + description.length) {
                    onHistoryClick()
                }
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(id = StringResources.bulk_ad_actions_progress_description_2),
            style = DesignTypography.getDefaultStyles().copy(
                color = DesignTheme.tokens.text.brand,
                textAlign = TextAlign.Center
            ),
        )
    }
}

@Composable
internal fun ProgressBar(progress: Int, modifier: Modifier) {
    // The integer percentage becomes a fraction, so 40 targets 0.4. That value is reached over 500
    // ms with fast-out-slow-in easing. When progress changes, the animation starts from the value
    // currently shown rather than jumping.
    val progressValue by animateFloatAsState(
        targetValue = (progress.toFloat() / 100),
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutSlowInEasing
        )
    )
    Row(
        modifier = modifier
            .height(24.dp)
            .background(DesignTheme.tokens.background.neutralMute, RoundedCornerShape(4.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The branch tests the raw progress, not the animated value. Progress 10 gives a fill
        // about a tenth of the width, followed by a label 4 dp after it. Progress 25 and above
        // centres the label inside the fill, padded 4 dp from the end.
        if (progress < 25) {
            // Below 25% the label is placed after the bar instead of inside it
            ProgressBox(
                progressValue = progressValue,
                alignment = Alignment.CenterStart,
            )
            ProgressText(
                progress = progress,
                modifier = Modifier.padding(start = 4.dp)
            )
        } else {
            ProgressBox(
                progressValue = progressValue,
                alignment = Alignment.Center,
            ) {
                ProgressText(
                    progress = progress,
                    modifier = Modifier.padding(end = 4.dp)
                )
            }
        }
    }
}

@Composable
private fun ProgressBox(
    progressValue: Float,
    alignment: Alignment,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // fillMaxWidth takes the animated fraction of the Row's width, so the fill grows smoothly. Its
    // 23 dp height sits one dp shorter than the 24 dp track, and the Row centres it vertically.
    Box(
        modifier = modifier
            .background(
                DesignTheme.tokens.background.brand,
                RoundedCornerShape(4.dp)
            )
            .fillMaxWidth(progressValue)
            .height(23.dp),
        contentAlignment = alignment
    ) {
        content()
    }
}

@Composable
private fun ProgressText(progress: Int, modifier: Modifier) {
    // The label always uses the inverted text colour. This applies both when it sits inside the
    // brand fill and when, below 25, it sits on the muted track next to the fill.
    Text(
        text = "$progress%",
        modifier = modifier,
        style = DesignTypography.getTypography2Styles().copy(
            color = DesignTheme.tokens.text.inverted
        )
    )
}
