/*
 * Compose pieces for a wallet screen: a rounded header row for a lazy list with three equal-width
 * column titles, plus functions that build fixed sample data and render WalletDetailView,
 * WalletHeader and PostPaid with it. Each sample function has a Surface variant that fills the
 * width with the surface token colour and calls it. Data moves one way, from hard-coded values
 * into the rendering composable, and no state is shared.
 */
package com.syletia.olx.monetization.presentation.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.StringResources
import model.EditExperienceViewModel
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.headerTextStyle
import com.syletia.olx.monetization.data.entity.PostpaidLimits
import com.syletia.olx.monetization.data.entity.UserWalletResponse
import java.util.Locale

object WalletViewComposables {

    @Composable
    fun LazyItemScope.StickyHeader() {
        Box(
            modifier=Modifier.clip(
                RoundedCornerShape(4.dp)
            ).background(
                getTokens().background.header
            ).padding(
                16.dp
            ),
            contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each of the three texts has weight 1f, so each takes a third of the row width.
                // The later two then take 16dp start padding out of their own share.
                Text(
                    text = stringResource(id = StringResources.wallet_type),
                    modifier = Modifier.weight(1f),
                    style = headerTextStyle.copy(
                        color = getTokens().text.header
                    ),
                    textAlign = TextAlign.Start
                )
                Text(
                    text = stringResource(id = StringResources.wallet_quantity),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp),
                    style = headerTextStyle.copy(
                        color = getTokens().text.header
                    ),
                    textAlign = TextAlign.Start
                )
                Text(
                    text = stringResource(id = StringResources.wallet_expiration_date),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp),
                    style = headerTextStyle.copy(
                        color = getTokens().text.header
                    ),
                    textAlign = TextAlign.Start
                )
            }
        }
    }

    @Composable
    fun WalletDetailPreview() {
        // The extension receiver gets a string resource title, a unit, an amount and an expiry
        // string. Passing Locale.ROOT keeps the call independent of the device locale.
        EditExperienceViewModel(
            titleRes = StringResources.wallet_wallet,
            unit = "zł",
            value = 19.59,
            expiryDate = "9999-12-31"
        ).WalletDetailView(selectedLanguage = Locale.ROOT)
    }

    @Composable
    fun SurfaceWalletDetail() {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = getTokens().background.surface
        ) {
            WalletDetailPreview()
        }
    }

    //header
    @Composable
    fun WalletHeaderPreview() {
        // 89.17 equals 19.59 + 9.59 + 59.99, the sum of the wallet, bonus and refund amounts built
        // below.
        val total =
            UserWalletResponse.Data.Total(
                89.17,
                "zł"
            )
        // Wallet, bonus and refund each get an empty list as their third argument, so no entries
        // are supplied.
        val wallet =
            UserWalletResponse.Data.Wallet(
                19.59,
                "zł",
                emptyList()
            )
        val bonus =
            UserWalletResponse.Data.Bonus(
                9.59,
                "pkt.",
                emptyList()
            )

        val refund =
            UserWalletResponse.Data.Refund(
                59.99,
                "zł",
                emptyList()
            )
        // The arguments are positional, so their order must match the Data constructor, with the
        // boolean first.
        val data =
            UserWalletResponse.Data(
                false,
                total,
                wallet,
                bonus,
                refund
            )
        // The no-op lambdas mean the top-up and explanation clicks do nothing here.
        WalletHeader(
            wallet = data,
            selectedLanguage = Locale.ROOT,
            topUpClick = {},
            showExplanationsClicked = {}
        )
    }


    @Composable
    fun SurfaceWalletHeader() {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = getTokens().background.surface
        ) {
            WalletHeaderPreview()
        }
    }

    // postpaid preview
    @Composable
    fun PostPaidPreview() {
        // These are positional arguments. Each label string repeats the amount before it with the
        // unit appended, for example 650.0 and "650 zł".
        val postpaid =
            PostpaidLimits(
                1000.0,
                "1000 zł",
                650.0,
                "650 zł"
            )
        PostPaid(postpaid)
    }

    @Composable
    fun SurfacePostPaid() {

        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = getTokens().background.surface
        ) {
            PostPaidPreview()
        }
    }
}
