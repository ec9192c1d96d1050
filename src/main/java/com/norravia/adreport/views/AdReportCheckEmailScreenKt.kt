/*
 * Shows a full-screen notice asking the user to check their email, with the given address placed
 * into the description text. A close icon in the top bar calls cancelAction, which is the only way
 * the screen hands control back to its caller. The body is an envelope image, a heading and a
 * description, stacked in a centered column that scrolls when the content is taller than the
 * screen.
 */
package com.norravia.adreport.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.textStyle
import app.drawable.DrawableIds
import resources.StringResources

/**
 * The caller owns navigation: tapping close only invokes cancelAction, and nothing here dismisses
 * the screen itself.
 */
@Composable
fun AdReportCheckEmailScreen(email: String, cancelAction: () -> Unit) {
    Scaffold(modifier = Modifier
        .statusBarsPadding()
        .navigationBarsPadding()
        .fillMaxSize(),
        topBar = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The order of modifiers matters: the outer 12dp padding sits outside the tap
                // target, and the inner 4dp padding sits inside it. The tappable area is therefore
                // 24 + 2×4 = 32dp, inside a 56dp footprint.
                Image(
                    painter = painterResource(id = DrawableIds.olx_ic_close_small_thick),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(12.dp)
                        .clickable { cancelAction() }
                        .padding(4.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(
                        getTokens().icon.main
                    )
                )
            }
        }
    ) {

        // Applying the Scaffold's content padding keeps the body below the top bar instead of
        // drawn underneath it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
            , contentAlignment = Alignment.TopStart
        ) {
            // The background is set before verticalScroll and padding, so the surface colour also
            // fills the 16dp padded margin. Placing the padding after verticalScroll makes that
            // margin scroll along with the content.
            Column(
                modifier = Modifier
                    .background(getTokens().background.surface)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.height(24.dp))
                Image(
                    painter = painterResource(id = DrawableIds.olx_ic_envelope),
                    contentDescription = null,
                    modifier = Modifier.size(110.dp),
                )
                Spacer(modifier = Modifier.height(16.dp))
                // fillMaxWidth gives the text the full column width, so TextAlign.Center centres
                // the lines across the screen rather than within the text's own width.
                Text(
                    text = stringResource(StringResources.ad_report_check_email_header),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = getTokens().text.primary,
                    style = textStyle(HeadingStyles.heading4).copy(textAlign = TextAlign.Center),
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The email argument fills the format placeholder in the description string
                // resource.
                Text(
                    text = stringResource(StringResources.ad_report_check_email_description, email),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = OlxTypography.body.copy(
                        color = getTokens().text.primary,
                        textAlign = TextAlign.Center
                    ),
                )
                // The 24dp gap below the description matches the 24dp gap above the envelope, so
                // the fixed spacing around the content is symmetric.
                Spacer(modifier = Modifier.height(24.dp))
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
