/*
 * Renders a centered no-results placeholder: an illustration stacked above a centered
 * heading-style message.
 */
package shop.adlist.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.R
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
internal fun ShopAdListEmptyScreen() {
    // Center arrangement has an effect only when the caller gives the column more height than its
    // content needs.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it and read only the text.
        Image(
            painter = painterResource(id = R.drawable.ic_no_results),
            contentDescription = null
        )

        // Padding on every side keeps the message off the edges and apart from the image.
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = R.string.empty_result),
            style = TypographyStyles.textStyle(HeadingStyles.heading4),
            textAlign = TextAlign.Center
        )
    }
}
