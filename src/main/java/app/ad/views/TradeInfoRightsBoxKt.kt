/*
 * Shows a collapsible notice whose title and detail text use the trade-rights or the trade-info
 * wording, depending on isTradeRights. The detail text is cut to three lines with an ellipsis
 * until the user taps the show-more row. That tap flips local expanded state and reports the new
 * value through showTradeRightsClickAction. Three link labels in the detail text are paired with
 * URLs, and a tapped link's string is passed unchanged to linkClickAction.
 */
package app.ad.views

import resources.R.string as StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.components.OlxClickableSpannedText
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens
import textformat.toAnnotatedString

@Composable
fun TradeInfoRightsBox(
    isTradeRights: Boolean,
    linkClickAction: (String) -> Unit,
    showTradeRightsClickAction: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Expanded state lives only in this composition and is not hoisted. It starts collapsed,
    // resets whenever the box leaves composition, and callers learn of changes only through the
    // callback.
    var expanded by remember { mutableStateOf(false) }
    val title = getTitle(isTradeRights)
    val details = getDetails(isTradeRights)
    // Keys are the visible link labels and values are their URLs. Because this is a map, two
    // labels resolving to the same text would leave only the last URL.
    val links = mapOf(
        stringResource(StringResources.trader_box_help_center_link_text) to stringResource(StringRes.trader_box_help_center_url),
        stringResource(StringResources.trader_box_safety_package_link_text) to stringResource(StringRes.trader_box_safety_package_url),
        stringResource(StringResources.trader_box_security_tips_link_text) to stringResource(StringRes.trader_box_security_tips_url)
    )
    Column(
        modifier = modifier,
    ) {
        Text(
            text = title.uppercase(),
            style = SmallCapsStyles.captionLarge.copy(
                color = getTokens().text.primary
            ),
        )
        // Collapsed shows at most 3 lines ending in an ellipsis, while expanded lifts the limit to
        // Int.MAX_VALUE with visible overflow.
        OlxClickableSpannedText(
            modifier = Modifier.padding(vertical = 8.dp),
            text = details.toAnnotatedString(),
            clickableItems = links,
            style = OlxTypography.bodyText
                .copy(
                    color = getTokens().text.secondary
                ),
            maxLines = if (expanded) Int.MAX_VALUE else 3,
            overflow = if (expanded) TextOverflow.Visible else TextOverflow.Ellipsis,
            action = { linkUrl ->
                linkClickAction(linkUrl)
            }
        )
        Row(
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    end = 8.dp,
                )
                .clickable {
                    // The state is flipped before the callback runs, so the callback gets the new
                    // value; a tap while collapsed calls showTradeRightsClickAction(true).
                    expanded = !expanded
                    showTradeRightsClickAction(expanded)
                },
        ) {
            Text(
                text = if (expanded) stringResource(StringResources.trader_box_show_less) else stringResource(
                    StringResources.trader_box_show_more
                ),
                style = OlxTypography.labelText
                    .copy(
                        color = getTokens().text.primary,
                        fontWeight = FontWeight.Light,
                    )
            )
            // The arrow points up when expanded and down when collapsed. With a null content
            // description, only the neighbouring text labels the row for accessibility.
            Icon(
                painter = painterResource(if (expanded) DrawableIds.olx_ic_arrow_up else DrawableIds.olx_ic_arrow_down),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp, top = 3.dp),
                tint = getTokens().text.primary,
            )
        }
    }
}

/**
 * This is composable because stringResource can only be read during composition; true picks the
 * trade-rights detail and false the trade-info detail.
 */
@Composable
fun getDetails(
    isTradeRights: Boolean,
) =
    if (isTradeRights) stringResource(StringResources.trader_box_trade_rights_detail_text) else stringResource(
        StringResources.trader_box_trade_info_detail
    )

/**
 * The title follows the same true/false choice as getDetails, and the caller shows it in upper
 * case.
 */
@Composable
fun getTitle(
    isTradeRights: Boolean,
) =
    if (isTradeRights) stringResource(StringResources.trader_box_trade_rights_title) else stringResource(
        StringResources.trader_box_trade_info_title
    )
