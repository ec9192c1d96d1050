/*
 * Shows a centered confirmation screen after an ad report is sent, with an icon, a heading, a
 * description containing one tappable keyword, and a close button. The screen reads the Android
 * context once during composition and hands it to the description's link action. That action
 * passes the string it receives to openOlxRegulationsHelpPage, which forwards it to
 * CategoryMapper.openLink. The close button calls the caller-supplied cancelAction directly, so
 * leaving the screen is handled entirely by the caller. All visible text and the link target come
 * from StringResources, so they follow the active resource configuration.
 */
package com.norravia.adreport.views

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.OlxClickableSpannedText
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.OlxTheme
import links.CategoryMapper

/**
 * Represents the success screen displayed after an ad report has been successfully submitted.
 * This screen consists of a success message and a close button to exit the screen.
 *
 * @param cancelAction A callback triggered when the close button is clicked.
 */
@Composable
fun AdReportSuccessScreen(cancelAction: () -> Unit) {
    // The context is read here, in composable scope, because the click lambda passed to
    // OlxClickableSpannedText runs later outside composition and cannot read LocalContext itself.
    val context = LocalContext.current

    // Status and navigation bar padding keep the content clear of the system bars, and the
    // Scaffold's inner padding is then applied to the Box. In the Column below, the outer 16.dp
    // padding sits outside the background and the inner 16.dp padding inside it, giving a margin
    // around the colored area and spacing within it.
    Scaffold(
        modifier = Modifier.statusBarsPadding().navigationBarsPadding().fillMaxSize(),
        content = { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // Main container for the screen layout.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxSize()
                        .background(OlxTheme.tokens.background.primary)
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This weighted spacer has the same 1f weight as the last child of the column,
                    // so any space that weight hands out is split equally above and below the
                    // content.
                    Spacer(modifier = Modifier.weight(1f))
                    // The fixed 24.dp gaps here and before the closing weighted spacer keep the
                    // content off the column's edges even when the weighted spacers get no height.
                    Spacer(modifier = Modifier.height(24.dp))

                    // Success icon image.
                    Image(
                        painter = painterResource(id = DrawableIds.olx_ic_success_light),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(10.dp)
                            .size(100.dp)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Title for the success message.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(StringResources.ad_report_thanks_note_heading),
                        color = OlxTheme.tokens.text.primary,
                        style = TypographyStyles.emphasized(HeadingStyles.getHeading4()).copy(textAlign = TextAlign.Center)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Description text with a help page link.
                    val description = stringResource(StringResources.ad_report_thanks_note_description)
                    // The keyword becomes the only key in clickableItems below, mapped to the help
                    // page string, so the description has exactly one link entry.
                    val clickableKeyword = stringResource(StringResources.ad_report_thanks_note_description_link_keyword)

                    // The description is wrapped as a plain AnnotatedString with no spans of its
                    // own. Link styling for the keyword comes from linkStyle, which matches the
                    // body text except for the link treatment, so the centered alignment stays
                    // consistent.
                    OlxClickableSpannedText(
                        modifier = Modifier.fillMaxWidth(),
                        text = AnnotatedString(description),
                        style = OlxTypography.getBody().copy(
                            color = OlxTheme.tokens.text.primary,
                            textAlign = TextAlign.Center
                        ),
                        clickableItems = mapOf(clickableKeyword to stringResource(StringResources.ad_report_olx_regulation_help_page)),
                        linkStyle = TypographyStyles.asLink(OlxTypography.getBody()).copy(
                            color = OlxTheme.tokens.text.primary,
                            textAlign = TextAlign.Center
                        ),
                        action = {
                            openOlxRegulationsHelpPage(context, it)
                        }
                    )

                    // These spacers put a fixed 16.dp gap between the icon, the heading, the
                    // description and the button.
                    Spacer(modifier = Modifier.height(16.dp))

                    // Button to close the screen.
                    OlxButtons.tertiaryButton(
                        text = stringResource(StringResources.close),
                        variant = ButtonVariant.BIG,
                        onClick = cancelAction
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    )
}

/**
 * Opens the given OLX regulation help page link.
 *
 * @param link The link to open.
 * @param context The context used to open the link.
 */
fun openOlxRegulationsHelpPage(context: Context, link: String) {
    // Only delegates, so how the link is actually opened, and what happens when it cannot be,
    // depends entirely on CategoryMapper.openLink.
    CategoryMapper.openLink(context, link)
}
