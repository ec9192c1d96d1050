package adutils

import android.content.Context
import app.ads.priceValue
import com.norravia.common.data.openapi.Ad

/** The ad's price parameter as a whole number (0 when it has none). */
fun Ad.getPriceValue(context: Context): Int = priceValue?.toDoubleOrNull()?.toInt() ?: 0
