/*
 * Renders the seller section of an ad page and formats a trader's address for it. TraderBox picks
 * the layout from the trader's trading type: business traders get the expandable BusinessInfo
 * block followed by a divider, while any other type passes only a non-null company name to
 * aboutSeller. BusinessInfo owns a local expanded flag that drives the name's line limit, the
 * animated detail rows and the toggle label and arrow, and it reports each new flag value through
 * showInfoClickAction. Detail rows are drawn by BusinessInfoRow, and the address row goes through
 * addressText, which builds a three-line string via formatAddress and withTrailingSpace.
 */
package app.ad.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens
import com.norravia.useraccounts.data.TraderAddress
import com.norravia.useraccounts.data.TraderInfo
import com.norravia.useraccounts.data.TradingType
import app.address.AddressFormatter
import com.fixeads.olxportugal.R

@Composable
fun BusinessInfo(
    traderInfo: TraderInfo,
    companyName: String?,
    showInfoClickAction: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The flag is held with remember, so it survives recomposition but starts collapsed whenever
    // this composable enters composition again.
    var expanded by remember { mutableStateOf(false) }
    val address = traderInfo.address

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.ad_page_seller_section_title_about_the_company).uppercase(),
            style = SmallCapsStyles.captionLarge.copy(color = getTokens().textColors().accent()),
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // A blank or null name is skipped here. When collapsed, a long name is cut to three lines
        // with an ellipsis; when expanded, it shows in full.
        if (companyName.orEmpty().isNotBlank()) {
            Text(
                overflow = if (expanded) TextOverflow.Visible else TextOverflow.Ellipsis,
                modifier = Modifier.padding(
                    vertical = 8.dp
                ),
                text = companyName.orEmpty(),
                maxLines = if (expanded) Int.MAX_VALUE else 3,
                style = OlxTypography.body().copy(color = getTokens().textColors().primary())
            )
        }

        // With no usable company name, the trade company name takes its place and stays visible
        // while collapsed; the matching check inside the expandable block keeps it from being
        // shown twice.
        if (companyName.orEmpty().isNotBlank().not()) {
            traderInfo.tradeCompanyName?.let { name ->
                BusinessInfoRow(stringResource(R.string.trader_box_trade_company_name), name)
            }
        }

        AnimatedVisibility(visible = expanded) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When a company name is present, the trade company name moves into the hidden
                // details instead.
                if (companyName.orEmpty().isNotBlank()) {
                    traderInfo.tradeCompanyName?.let { name ->
                        BusinessInfoRow(stringResource(R.string.trader_box_trade_company_name), name)
                    }
                }
                // Each row appears only for a non-null field; an empty string still produces a row
                // with a blank value.
                traderInfo.vatNumber?.let { vat ->
                    BusinessInfoRow(stringResource(R.string.trader_box_vat), vat)
                }

                traderInfo.phone?.let { phone ->
                    BusinessInfoRow(stringResource(R.string.trader_box_phone), phone)
                }
                traderInfo.email?.let { email ->
                    BusinessInfoRow(stringResource(R.string.trader_box_email), email)
                }

                address?.let { add ->
                    BusinessInfoRow(stringResource(R.string.trader_box_address), add.addressText())
                }
            }
        }


        // The flag is flipped before the callback, so the callback receives the new state, for
        // example true on the first tap from collapsed.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable(onClick = {
                    expanded = expanded.not()
                    showInfoClickAction(expanded)
                }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = if (expanded) stringResource(R.string.trader_box_show_less) else stringResource(
                    R.string.trader_box_show_more
                ),
                style = OlxTypography.link().copy(
                    color = getTokens().textColors().accent(),
                    fontWeight = FontWeight.Medium
                )
            )
            // The arrow is decorative, with no content description, because the text beside it
            // already states the action.
            Icon(
                painter = painterResource(if (expanded) R.drawable.olx_ic_arrow_up else R.drawable.olx_ic_arrow_down),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp, top = 3.dp),
                tint = getTokens().textColors().accent()
            )
        }
    }
}

/**
 * Shows an emphasised label, a 2dp gap, then the plain value on a single row.
 */
@Composable
fun BusinessInfoRow(
    label: String,
    value: String
) {
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        Text(
            text = label,
            style = TypographyStyles.emphasized(OlxTypography.body())
                .copy(color = getTokens().textColors().primary())
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = value,
            style = OlxTypography.body().copy(color = getTokens().textColors().primary())
        )
    }
}

@Composable
fun TraderBox(
    traderInfo: TraderInfo,
    companyName: String?,
    modifier: Modifier = Modifier,
    showInfoClickAction: (Boolean) -> Unit
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = modifier
) {

    // For a non-business trader with a null company name, nothing is drawn inside the column.
    if (traderInfo.tradingType == TradingType.BUSINESS) {
        BusinessInfo(
            traderInfo,
            companyName,
            showInfoClickAction,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )
        )
        Divider(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
            color = getTokens().lineColors.divider(),
            thickness = 1.dp
        )
    } else {
        companyName?.let {
            aboutSeller(
                name = it,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 0.dp
                )
            )
        }
    }
}

/**
 * Gives every TraderAddress the same formatting used for the address row in BusinessInfo.
 */
fun TraderAddress.addressText(): String {
    return formatAddress(this)
}

/**
 * Returns an empty string for null or blank input, otherwise the value followed by one space, so
 * "Rua" becomes "Rua ".
 */
fun withTrailingSpace(value: String?): String {
    return if (value.isNullOrBlank()) "" else "$value "
}

/**
 * Builds a three-line address: district, city and region part; street and number; postal code.
 */
fun formatAddress(address: TraderAddress): String {
    // Missing parts never remove a line: with no street and no house number the second line is
    // empty but still separated by newlines.
    val districtPart = withTrailingSpace(address.district)
    val cityPart = address.city.orEmpty()
    val separator = AddressFormatter.separatorPrefixed(
        address.region,
        address.subregion,
    )

    val streetNamePart = withTrailingSpace(address.street)
    // A present house number leaves a trailing space at the end of the second line, so street "Rua
    // A" and number "5" give "Rua A 5 ".
    val streetNumberPart = withTrailingSpace(address.houseNumber)
    val zipCodePart = address.postalCode.orEmpty()


    // The city is joined directly to the separator, with no space added here between them.
    val firstLine = districtPart + cityPart + separator
    val secondLine = streetNamePart + streetNumberPart
    val thirdLine = zipCodePart

    return "$firstLine\n$secondLine\n$thirdLine"
}
