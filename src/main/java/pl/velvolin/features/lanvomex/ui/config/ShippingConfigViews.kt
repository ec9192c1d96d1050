package pl.velvolin.features.lanvomex.ui.config

import android.widget.TextView
import pl.velvolin.features.lanvomex.domain.model.ShippingMethodConfig

/** The carrier's name as the row's title; nothing for a null config. */
fun TextView.setConfigTitle(config: ShippingMethodConfig?) = config?.let { text = it.name }
