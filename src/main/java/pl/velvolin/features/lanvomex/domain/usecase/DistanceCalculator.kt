/*
 * Divides the ad's integer price scale by scale using integer division, so 1000 and 3 give 333,
 * and a zero scale throws ArithmeticException.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import app.ads.AdStatusChecker
import android.content.Context
import com.norravia.common.data.openapi.Ad

open class DistanceCalculator(open val context: Context) {
  open fun getDistancePerUnit(scale: Int, ad: Ad): Int {
    return AdStatusChecker.getPriceScale(ad, context) / scale
  }
}
