/*
 * Draws the take-rate info sheet: a drag handle, a centered title and description, then a row with
 * a read-more button and a close button. The screen keeps no state beyond its scroll position. It
 * reads the help link from resources and passes it to the caller, which decides what opening the
 * link and closing the sheet do.
 */
package pl.velvolin.features.lanvomex.ui.dialog.str

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import deliveryresources.DeliveryStrings
import uiresources.AppStrings

@Composable
fun SellerTakeRateInfoScreen(
    onDoneClick: () -> Unit,
    onOpenHelpCenterClick: (String) -> Unit
) {
    // Read here because stringResource can only run during composition, not inside the
    // non-composable onClick lambda below.
    val helpLink = stringResource(DeliveryStrings.delivery_seller_take_rate_fee_info_url)
    // Modifier order matters here. The background is drawn first, so the 24dp horizontal and 16dp
    // vertical padding stays inside the rounded sheet. Scrolling is applied last, so the content
    // scrolls within the padded area.
    val containerModifier = Modifier
        .background(getTokens().background.sheet, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
        .padding(24.dp, 16.dp)
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
    Column(
        modifier = containerModifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drag handle
        Box(
            Modifier
                .width(48.dp)
                .height(3.dp)
                .background(getTokens().decoration.handle, RoundedCornerShape(4.dp))
        )
        Spacer(modifier = Modifier.size(24.dp))
        // wrapContentWidth with center alignment centers a short title, and TextAlign.Center
        // centers each wrapped line of a longer one.
        Text(
            text = stringResource(AppStrings.delivery_ua_str_commission_tooltip_title),
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = TypographyStyles.toTextStyle(HeadingStyles.getHeading4()).copy(color = getTokens().text.primary)
        )
        Spacer(modifier = Modifier.size(16.dp))
        // This block uses the same centering as the title but with body typography, so long
        // descriptions wrap into centered lines.
        Text(
            text = stringResource(AppStrings.delivery_ua_str_commission_tooltip_description),
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = OlxTypography.getBody().copy(color = getTokens().text.primary)
        )
        Spacer(modifier = Modifier.size(32.dp))
        // The row has no modifier, so it is only as wide as its buttons, and the column's
        // CenterHorizontally alignment centers it.
        Row {
            OlxButtons.tertiaryButton(
                text = stringResource(AppStrings.read_more),
                onClick = {
                    onOpenHelpCenterClick(helpLink)
                }
            )
            Spacer(modifier = Modifier.size(16.dp))
            OlxButtons.primaryIconButton(
                text = stringResource(AppStrings.close),
                onClick = onDoneClick
            )
        }
    }
}
