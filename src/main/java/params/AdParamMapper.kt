/*
 * Maps requested parameter keys of an Ad to KeyParams: keys not found are dropped, the name falls
 * back to the key, and the value is the parameter view's label.
 */
package params

import app.ads.AdStatusChecker
import android.content.Context
import com.norravia.common.data.openapi.Ad

fun Ad.buildParamMap(context: Context, params: List<String>): Map<String, KeyParams> {
    return params.mapNotNull { key ->
        val param = AdStatusChecker.findParam(this, key)
        param?.let {
            val resolvedName = param.name ?: key
            val resolvedValue = param.getParamView(context).label
            key to KeyParams(
                key = key,
                name = resolvedName,
                value = resolvedValue
            )
        }
    }.toMap()
}
