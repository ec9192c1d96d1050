/*
 * Draws a full-width, scrollable notice screen with an image, a heading, a styled description and
 * a button, leaving all navigation to the two callbacks passed in. The description comes from
 * three string resources: the full sentence, a phrase given bold styling and a phrase given link
 * styling. Both taps are handed straight to the caller, so the screen keeps no state beyond its
 * scroll position.
 */
package shutdown

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.addBoldStyle
import com.norravia.design.components.addClickableStyle
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens

@Composable
fun RatingsShutdownScreen(
    onHelpClicked: () -> Unit,
    onGoToHomePageClicked: () -> Unit,
    ) {

    // The first padding sits outside the background and the second inside it, giving a 16dp margin
    // plus 16dp inner spacing; verticalScroll lets the column scroll when its content is taller
    // than the screen.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .background(getTokens().backgroundColors.primary)
            .padding(16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(48.dp))
        Image(
            painterResource(DrawableIds.olx_ic_maintanance),
            contentDescription = null,
            modifier = Modifier.size(140.dp)
        )
        Spacer(Modifier.height(32.dp))
        Text(
            stringResource(StringResources.srt_feedback_shutdown_header),
            color = getTokens().textColors.primary,
            style = TypographyStyles.headerStyle(HeadingStyles.getHeading4()).copy(textAlign = TextAlign.Center)

        )
        Spacer(Modifier.height(24.dp))
        val description = stringResource(StringResources.srt_feedback_shutdown_description)
        val descriptionBold = stringResource(StringResources.srt_feedback_shutdown_description_bold)
        val clickableText = stringResource(StringResources.srt_feedback_shutdown_description_clickable)
        // Styles are layered on top of the plain description, with each helper given that same
        // text plus the phrase it is to style.
        val annotatedString = buildAnnotatedString {
            append(description)
            addBoldStyle(description, boldPhrase = listOf(descriptionBold))
            // The clickable phrase is paired with an empty string, and the link color is
            // overridden to the primary text color.
            addClickableStyle(
                text = description,
                clickableItems = mapOf(clickableText to ""),
                linkStyle = TypographyStyles.linkStyle(OlxTypography.getBodyText())
                    .copy(color = getTokens().textColors.primary)
            )
        }

        // onClick ignores the character offset it receives, so a tap anywhere in the description
        // calls onHelpClicked, not only a tap on the clickable phrase.
        ClickableText(annotatedString,
            style = OlxTypography.getBodyText().copy(
                color = getTokens().textColors.primary,
                textAlign = TextAlign.Center
            ),
            onClick = { onHelpClicked() })
        Spacer(Modifier.height(24.dp))
        // The tertiary button passes its clicks straight to onGoToHomePageClicked.
        OlxButtons.tertiaryButton(
            text = stringResource(StringResources.srt_feedback_shutdown_cta),
            variant = ButtonVariant.BIG,
            onClick = onGoToHomePageClicked
        )
        Spacer(Modifier.height(24.dp))
    }
}
