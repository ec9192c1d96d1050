package sellerdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.common.data.openapi.User
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.useraccounts.data.TraderInfo
import com.norravia.useraccounts.data.TradingType
import pl.velvolin.app.ad.data.AdUserModel
import sellerprofile.SellerBoxStyle
import useritems.MoreFromThisSellerFakeButton

/**
 * The seller box of the ad page: the seller's name (opens the seller's profile), the trader type (business or private,
 * tapping it tells the section), the seller's score when there is one, the link to the seller's other ads and the
 * section's own rows below. Written from its one caller, AdSectionSellerFragment.
 */
@Composable
fun sellerBox(
    user: User,
    modifier: Modifier,
    style: SellerBoxStyle,
    adUser: AdUserModel?,
    traderInfo: TraderInfo?,
    onSellerClick: () -> Unit,
    onOtherAdsClick: () -> Unit,
    onTraderTypeClick: () -> Unit,
    score: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier.padding(vertical = 16.dp)) {
        Text(
            text = user.name.orEmpty(),
            modifier = Modifier.clickable { onSellerClick() },
            style = OlxTypography.bodyS,
        )
        val traderType = when (traderInfo?.tradingType) {
            TradingType.BUSINESS -> StringResources.dlv_odp_traders_details_business_seller_info_header
            TradingType.PRIVATE -> StringResources.dlv_odp_traders_details_private_seller_info_header
            else -> null
        }
        traderType?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier.padding(top = 4.dp).clickable { onTraderTypeClick() },
                style = OlxTypography.bodyS,
            )
        }
        score?.invoke()
        if (user.hasOtherAds) {
            MoreFromThisSellerFakeButton(onClick = onOtherAdsClick)
        }
        content()
    }
}
