/*
 * Shows a notice row: a 20 dp icon tinted from the design tokens, followed by text. The text comes
 * from stringResourceBold, given cp_less_than_five_applies and a one-item list holding
 * cp_less_than_five_applies_bold. It takes no parameters, so the caller decides whether to show
 * it.
 */
package jobad.bottombar.items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.stringResourceBold
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import app.drawable.DrawableIds
import resources.StringResources

@Composable
fun LessThanFiveAppliesItem() {

    Row(
        modifier = Modifier
            .padding(
                start = 4.dp,
                top = 8.dp,
                end = 4.dp,
            ),
        horizontalArrangement = Arrangement.Start,
    ) {

        // contentDescription is null, so accessibility services skip the icon and the text carries
        // the meaning.
        Icon(
            painter = painterResource(id = DrawableIds.olx_ic_bratevo_info_dark),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp),
            tint = getTokens().colors().iconTint()
        )
        // fillMaxWidth takes the width left after the icon, and maxLines = 2 cuts off any longer
        // text.
        Text(
            text = stringResourceBold(
                id = StringResources.cp_less_than_five_applies,
                boldPhraseId = listOf(StringResources.cp_less_than_five_applies_bold)
            ),
            modifier = Modifier
                .padding(start = 4.dp)
                .fillMaxWidth(),
            maxLines = 2,
            style = bodyTextStyle
        )
    }

}
