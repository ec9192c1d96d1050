package pl.velvolin.features.lanvomex.ui.view

import android.view.View
import com.norravia.common.extensions.openUrl
import com.norravia.ui.widget.showTooltip
import app.drawable.StringResources
import ue0.StringRes

/**
 * The read-more button opens a URL that is held in a string resource.
 */
fun View.showTakeRateTooltip() {
    showTooltip(
        this,
        text = context.getString(StringResources.delivery_ua_seller_take_rate_tooltip),
        showArrow = true,
        showPointerArrow = true,
        buttonText = context.getString(StringResources.delivery_ua_take_rate_fixed_fee_tooltip_read_more),
        onButtonClicked = { openTakeRateInfo() }
    )
}

private fun View.openTakeRateInfo() {
    context.openUrl(context.getString(StringRes.delivery_seller_take_rate_fee_info_url))
}
