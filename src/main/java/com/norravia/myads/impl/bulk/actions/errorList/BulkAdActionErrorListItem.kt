/*
 * Renders one entry of the bulk-action error list as a rounded, bordered card. The public
 * composable draws the card background and border, then passes the current Context to a private
 * body. The body shows an optional ad summary row (image, title and formatted price) above an
 * error box. The error box shows the entry's own message when there is one. Otherwise it shows a
 * localized description in which a support-contact phrase is clickable and opens a link through
 * the Context.
 */
package com.norravia.myads.impl.bulk.actions.errorList

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import bulkactions.BulkAdActionErrorListEntry
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.common.data.openapi.parameters.PriceValueParam
import com.norravia.design.components.OlxClickableSpannedText
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.bold
import com.norravia.common.extensions.openUrl
import app.drawable.DrawableIds
import res.StringResources

/**
 * Only the card's background and border live here, so callers control size and placement through
 * the modifier.
 */
@Composable
internal fun BulkAdActionErrorListItem(
    modifier: Modifier,
    item: BulkAdActionErrorListEntry,
) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .background(
                getTokens().surfaceColors().card(),
                RoundedCornerShape(4.dp)
            )
            .border(
                1.dp,
                getTokens().borderColors().card(),
                RoundedCornerShape(4.dp)
            )
    ) {
        ErrorListItem(
            context,
            item,
        )
    }
}

/**
 * The price default is evaluated on every composition that omits it, so formatPrice runs even when
 * the summary row below stays hidden.
 */
@Composable
private fun ErrorListItem(
    context: Context,
    item: BulkAdActionErrorListEntry,
    price: String = formatPrice(context, item.price, item.currency),
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // A single non-blank field is enough to show the row, so an entry with only a title still
        // shows the placeholder image and an empty-looking price line.
        if (item.title.isNotBlank() || item.price.isNotBlank() || !item.imageUrl.isNullOrBlank()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The image is decorative (no content description), is cropped into a fixed 75 by
                // 64 dp box with rounded corners, and shows the placeholder while loading.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.imageUrl)
                        .placeholder(DrawableIds.olx_ic_x_noimg)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(75.dp, 64.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop,
                )

                Spacer(modifier = Modifier.width(16.dp))

                Column {
                    Text(
                        text = item.title,
                        style = OlxTypography.titleStyle(),
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = price,
                        style = OlxTypography.bodyStyle().bold(),
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
        }

        // The error box is always drawn, whether or not the summary row appears.
        ErrorMessage(context, item.message)
    }
}

/**
 * A null or blank message falls back to generic guidance that links to support, so the box never
 * renders empty.
 */
@Composable
private fun ErrorMessage(
    context: Context,
    message: String?
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                getTokens().alertColors().errorBackground(),
                RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        if (!message.isNullOrBlank()) {
            Text(
                text = message,
                color = getTokens().textColors().primary(),
                style = OlxTypography.titleStyle(),
            )
        } else {
            // The contact phrase is resolved first and inserted into the description, so the exact
            // same text can later serve as the clickable key.
            val bulk_ad_actions_error_list_contact =
                stringResource(StringResources.bulk_ad_actions_error_list_contact)
            val bulk_ad_actions_error_list_description =
                stringResource(
                    StringResources.bulk_ad_actions_error_list_description,
                    bulk_ad_actions_error_list_contact
                )

            // The key is the same contact phrase embedded in the description, and its value is the
            // support URL read from resources through the Context.
            val urls = mapOf(
                bulk_ad_actions_error_list_contact to context.getString(StringResources.contact_support_link)
            )
            // The plain and link styles share the title style and primary color, and differ only
            // in the underline.
            val customSpanStyle =
                OlxTypography.titleStyle().copy(color = getTokens().textColors().primary())
            val spanStyle =
                OlxTypography.titleStyle().copy(
                    color = getTokens().textColors().primary(),
                    textDecoration = TextDecoration.Underline
                )

            // Whatever URL the clicked span carries is handed to openUrl on the captured Context.
            OlxClickableSpannedText(
                modifier = Modifier,
                text = bulk_ad_actions_error_list_description,
                clickableItems = urls,
                style = customSpanStyle,
                linkStyle = spanStyle,
                action = { url ->
                    context.openUrl(url)
                }
            )
        }
    }
}

/**
 * Wraps the raw value and currency, both possibly null, in a parameter map typed as "price". It
 * then resolves that map against the Context to get localized display text.
 */
private fun formatPrice(context: Context, value: String?, currency: String?): String {
    return PriceValueParam(
        mapOf(
            "value" to value,
            "currency" to currency,
            "type" to "price"
        )
    ).resolveFor(context).displayText
}
