/*
 * Builds a scrollable bottom content that explains the phone number display limit and offers a
 * link and a close button. A small rounded bar sits above an illustration, a title, a message and
 * the caller's link text. The host owns all behaviour: it receives link taps, close taps and
 * whether the content is scrolled away from the top, and decides what to do with each.
 */
package pl.velvolin.app.ad.views.warnings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import resources.DrawableResources
import resources.StringResources
import resources.StringRes

@Composable
internal fun PhoneLimitExplanationDialog(
    urlDescription: String,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onUrlClicked: () -> Unit,
    canBeScrollUp: (canBeScrollUp: Boolean) -> Unit
) {

    val scrollState = rememberScrollState()

    // Keyed on the scroll offset, so the effect restarts on every offset change; at first
    // composition the offset is 0 and the callback gets false.
    LaunchedEffect(scrollState.value) {
        // Reports true as soon as the content is scrolled down by at least one pixel, and false
        // again once back at the top.
        canBeScrollUp.invoke(scrollState.value > 0)
    }

    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp).verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 48 by 4 dp rounded bar in the secondary background colour, drawn above the
        // illustration.
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(4.dp)
                .background(
                    color = getTokens().background.secondary,
                    shape = RoundedCornerShape(4.dp)
                )
        )

        Image(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .size(96.dp),
            painter = painterResource(id = DrawableResources.ic_phone_limit),
            contentDescription = null
        )

        Text(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            text = stringResource(id = StringRes.ad_show_phone_limit_popup_note_title),
            style = OlxTypography.title(HeadingStyles.heading4),
            color = getTokens().text.primary,
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            text = stringResource(id = StringRes.ad_show_phone_limit_popup_note_message),
            style = TypographyStyles.body(),
            color = getTokens().text.primary,
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp).clickable(onClick = onUrlClicked),
            text = urlDescription,
            style = OlxTypography.link(TypographyStyles.body()),
            color = getTokens().text.link,
            textAlign = TextAlign.Center
        )

        // The close button only calls onClose; the composable hides nothing itself.
        tertiaryButton(
            modifier = Modifier.padding(vertical = 16.dp),
            text = stringResource(id = StringResources.close),
            onClick = onClose
        )
    }
}
