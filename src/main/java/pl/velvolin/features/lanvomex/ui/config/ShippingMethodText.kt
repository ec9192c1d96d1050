/*
 * Sets a shipping method's status label: editable configs read active or inactive by their enabled
 * flag, and non-editable ones read primary. A null config leaves the text untouched.
 */
package pl.velvolin.features.lanvomex.ui.config

import android.widget.TextView
import pl.velvolin.features.lanvomex.domain.model.ShippingMethodConfig
import app.drawable.StringResources

fun TextView.setLogistStatusText(config: ShippingMethodConfig?) = config?.run {
    setText(
        when {
            isEditable && enabled -> StringResources.delivery_ua_delivery_methods_screen_logist_is_active
            isEditable && !enabled -> StringResources.delivery_ua_delivery_methods_screen_logist_is_inactive
            else -> StringResources.delivery_ua_delivery_methods_screen_logist_is_primary
        }
    )
}
