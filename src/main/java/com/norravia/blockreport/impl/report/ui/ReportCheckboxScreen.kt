/*
 * Draws a report confirmation screen that also offers to block the reported user. A
 * surface-colored card holds a scrolling, centered column with an icon, a title, two body texts, a
 * confirm button that can show progress, and a tertiary decline button. The caller owns all state:
 * isBlocked drives the confirm button's loading state, and the two lambdas are passed straight to
 * the buttons' onClick, so nothing here changes state by itself.
 */
package com.norravia.blockreport.impl.report.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.progress.OlxPrimaryProgressButton
import com.norravia.blockreport.impl.R
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.OlxThemeTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import commonres.R as CommonR

@Composable
fun ReportUserBlockConfirmationView(
    isBlocked: Boolean,
    blockAction: () -> Unit,
    closeAction: () -> Unit,
) {
    // Padding comes before background, so the rounded 4dp surface is drawn inside a 16dp margin
    // that stays uncovered on every side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .background(
                color = OlxThemeTokens.current().colors.surface,
                shape = RoundedCornerShape(4.dp),
            ),
    ) {
        // Padding comes before verticalScroll, so the 20dp side inset stays fixed while the
        // children scroll inside it once they are taller than the available height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services,
            // and its 56dp top padding pushes the whole stack down from the card's top edge.
            Image(
                painter = painterResource(R.drawable.olx_ic_report_success),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = 56.dp,
                        bottom = 16.dp,
                    )
                    .size(96.dp),
            )

            // The title gets its own 20dp side inset on top of the column's inset, which narrows
            // its wrap width. Centering comes from copying the heading style rather than from a
            // Text parameter.
            Text(
                text = stringResource(CommonR.string.chat_report_user_confirmation_with_block_title),
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                style = TypographyStyles.heading(HeadingStyles.heading3).copy(textAlign = TextAlign.Center),
            )
            Text(
                text = stringResource(CommonR.string.chat_report_user_confirmation_with_block_content_1),
                modifier = Modifier
                    .padding(vertical = 24.dp),
                style = OlxTypography.body.copy(textAlign = TextAlign.Center),
            )
            Text(
                text = stringResource(CommonR.string.chat_report_user_confirmation_with_block_content_2),
                style = OlxTypography.body.copy(textAlign = TextAlign.Center),
            )

            val confirmText = stringResource(CommonR.string.chat_report_user_confirmation_with_block_confirm)

            // isLoading is the inverse of isBlocked, so the button shows its progress state while
            // isBlocked is false and shows confirmText once the caller passes true. defaultMinSize
            // sets only a floor of 138 by 48dp, so longer text widens the button.
            OlxPrimaryProgressButton(
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .defaultMinSize(minWidth = 138.dp, minHeight = 48.dp),
                text = confirmText,
                isLoading = !isBlocked,
                onClick = blockAction,
            )

            // The 24dp bottom padding on this last item keeps space under it when the column is
            // scrolled to its end.
            OlxButtons.tertiaryButton(
                modifier = Modifier.padding(bottom = 24.dp),
                onClick = closeAction,
                text = stringResource(CommonR.string.chat_report_user_confirmation_with_block_decline),
            )
        }
    }
}
