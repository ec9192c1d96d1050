package pricing

import android.content.Context
import app.ads.AdStatusChecker
import com.norravia.common.data.openapi.Ad

/** The ad's price as its listing shows it; null when it has none. */
fun localizedPrice(ad: Ad, context: Context): String? = AdStatusChecker.getPriceText(ad, context)

/** Whether the ad's price is to be arranged with the seller (negotiable). */
fun isPriceArranged(ad: Ad, context: Context): Boolean = AdStatusChecker.isPriceNegotiable(ad, context)
