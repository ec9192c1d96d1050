/*
 * Shows a tooltip on a view with the seller take-rate message and a read-more button. The button
 * opens an info page whose URL is read from a string resource.
 */
package pl.velvolin.features.lanvomex.ui.view

import android.view.View
import com.norravia.common.extensions.openUrl
import com.norravia.ui.widget.createTooltipWindow
import app.drawable.StringResources
import ue0.StringRes

fun View.showTakeRateTooltip() {
    createTooltipWindow(
        this,
        message = context.getString(StringResources.delivery_ua_seller_take_rate_tooltip),
        button1 = context.getString(StringResources.delivery_ua_take_rate_fixed_fee_tooltip_read_more),
        onButton1 = { openTakeRateInfo() }
    )
}

private fun View.openTakeRateInfo() {
    context.openUrl(context.getString(StringRes.delivery_seller_take_rate_fee_info_url))
}
