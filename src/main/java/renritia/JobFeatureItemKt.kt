/*
 * Draws one feature entry as a flat card with a 1dp border and 4dp rounded corners. Each card
 * holds a row with a leading icon, a title of up to two lines and a trailing chevron. The icon and
 * title are resource ids taken from the item. A tap anywhere on the card hands that same item back
 * to onClick, so one callback can serve a whole list of these cards.
 */
package renritia

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.TypographyTokens
import com.syletia.jobs.homepage.impl.homepage.ui.views.sections.renritia.model.JobFeatureItem

@Composable
internal fun RenriTiaItem(
    modifier: Modifier = Modifier,
    item: JobFeatureItem,
    onClick: ((JobFeatureItem) -> Unit)
) {
    Surface(
        modifier = modifier
            .clickable(onClick = { invokeItemClick(onClick, item) }),
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, tokens.borderColors.cardBorder),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icons pass a null contentDescription, so only the title text is announced.
            Icon(
                painter = painterResource(id = item.icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 6.dp)
                    .size(20.dp)
            )
            Text(
                text = stringResource(id = item.title),
                modifier = Modifier.weight(1f),
                maxLines = 2,
                minLines = 1,
                style = TypographyStyles.toTextStyle(TypographyTokens.itemTitle)
            )
            Icon(
                painter = painterResource(id = DrawableIds.olx_ic_chevron_right_thick),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(20.dp)
            )
        }
    }
}

/**
 * Binds the displayed item to the callback so the click handler needs no argument.
 */
private fun invokeItemClick(
    onItemClickAction: ((JobFeatureItem) -> Unit),
    jobFeatureItem: JobFeatureItem
) =
    onItemClickAction(jobFeatureItem)
