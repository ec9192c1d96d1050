package th

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ads.AdStatusChecker
import com.norravia.common.data.openapi.Ad

/* The price an ad's tile shows (written from the grid card's call): the ad's price text, null without one. */
object AdPriceFormatter {

    @Composable
    fun formatPrice(ad: Ad): String? = AdStatusChecker.getPriceText(ad, LocalContext.current)
}
