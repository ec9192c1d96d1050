/*
 * Derives display values from an Ad: the automotive key-parameter labels, read from a string array
 * resource, and a composable price text chosen by a category flag. Both read resources through a
 * Context, which the property takes from LocalContext.
 */
package app.ad.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ads.AdStatusChecker
import app.ads.isCategoryFlagOne
import app.ads.priceValue
import com.norravia.ad.ui.AdLayoutIds
import com.norravia.common.data.openapi.Ad

fun Ad.getAutomotiveParams(context: Context): List<String> {
    if (category?.type == "automotive") {
        return context.resources.getStringArray(
            AdLayoutIds.listing_key_params_automotive
        ).toList()
    }

    return emptyList()
}

val Ad.displayPriceText: String?
    @Composable get() {
        val context = LocalContext.current
        return if (isCategoryFlagOne) {
            AdStatusChecker.getSalaryText(this, context)
        } else {
            priceValue ?: AdStatusChecker.getNegotiableLabel(this, context)
        }
    }
