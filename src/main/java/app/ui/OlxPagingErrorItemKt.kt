/*
 * Renders one paging error row: a rounded surface card with an error icon, the error's title and a
 * tertiary button wired to the error's own click handler. The texts come from string resource ids
 * on OlxError, and both the row and the button carry test tags for UI tests.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.ui.view.OlxError
import uiview.R

@Composable
fun OlxPagingErrorItem(error: OlxError, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.padding(4.dp),
        shape = RoundedCornerShape(4.dp),
        color = getTokens().background.surface
    ) {
        Row(
            modifier = Modifier
                .testTag("OLX_PAGING_ERROR_ITEM_TEST_TAG")
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An 8dp gap separates the card edge from the icon, and the next spacer separates the
            // icon from the title.
            Spacer(modifier = Modifier.width(8.dp))
            // The icon is decorative, so it gives no content description to accessibility
            // services.
            Image(
                painter = painterResource(R.drawable.olx_ic_paging_error),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Weight 1f lets the title take all the leftover width, which pushes the button to the
            // row's end and wraps long titles.
            Text(
                text = stringResource(id = error.title),
                modifier = Modifier.weight(1f),
                style = OlxTypography.bodyStyle().copy(color = getTokens().text.primary)
            )
            OlxButtons.tertiaryButton(
                modifier = Modifier.testTag("OLX_PAGING_ERROR_ITEM_CTA_TEST_TAG"),
                text = stringResource(id = error.buttonText),
                onClick = error.onButtonClick
            )
        }
    }
}
