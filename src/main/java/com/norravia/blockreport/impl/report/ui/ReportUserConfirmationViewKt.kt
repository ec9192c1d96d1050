/*
 * Shows a full-screen confirmation card after a user is reported: a success icon, a centred title,
 * a centred body text and a primary button that calls closeAction. The outer column keeps a 16dp
 * margin and paints a rounded surface background inside it. The inner column indents content by
 * 20dp, centres it horizontally and scrolls vertically, so long text stays reachable on short
 * screens. Its only state is the remembered scroll position, so dismissal happens only through the
 * caller's closeAction.
 */
package com.norravia.blockreport.impl.report.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.norravia.blockreport.impl.R
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.OlxThemeTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.toTextStyle
import resources.StringResources

@Composable
fun ReportUserConfirmationView(
    closeAction: () -> Unit
) {
    // Padding comes before background, so the 16dp margin stays unpainted and the rounded surface
    // is drawn only inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .background(
                color = OlxThemeTokens.current().surface.default,
                shape = RoundedCornerShape(4.dp)
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Scrolling is applied after the horizontal padding, so the scrollable area is the
        // indented content and not the card edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and read the title instead.
            Image(
                modifier = Modifier
                    .padding(top = 56.dp, bottom = 16.dp)
                    .size(96.dp),
                painter = painterResource(id = R.drawable.olx_ic_report_success),
                contentDescription = null
            )
            // The copy keeps every other part of the heading style and changes only the alignment
            // to centred.
            Text(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                text = stringResource(id = StringResources.chat_report_user_confirmation_title),
                style = HeadingStyles.heading4.toTextStyle().copy(textAlign = TextAlign.Center)
            )
            Text(
                modifier = Modifier
                    .padding(top = 19.dp, bottom = 24.dp),
                text = stringResource(id = StringResources.chat_report_user_confirmation_content),
                style = OlxTypography.body1.copy(textAlign = TextAlign.Center)
            )
            // The click is passed straight to closeAction, with no local handling before it.
            OlxButtons.primaryIconButton(
                modifier = Modifier
                    .padding(bottom = 24.dp),
                text = stringResource(id = StringResources.chat_report_user_confirmation_close),
                onClick = closeAction
            )
        }
    }
}
