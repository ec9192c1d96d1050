/*
 * Data for one parameter row: a required label and optional value, tint and icon.
 */
package com.norravia.ad.ui.widgets

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class AdParamsItem(
    val label: String,
    val value: String? = null,
    val tint: Color? = null,
    val icon: Painter? = null,
)
