package com.norravia.delivery.orders.overview

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.tokens

/*
 * Kotlin forms of FilterIconComposable.java, SortIconComposable.java and ArrowDownIconComposable.java
 * (compiled lambdas of FilterSortBar, which Java can't hand to Kotlin; the Java files stay out): the
 * bar's 16dp icons, tinted with the theme's icon colour and without a content description.
 */

/** FilterIconComposable: the filter chip's icon. */
internal val filterIcon: @Composable () -> Unit = {
    Icon(painterResource(DrawableIds.olx_ic_filter_thick), null, Modifier.size(16.dp), tint = tokens.colors.iconTint)
}

/** SortIconComposable: the sort chip's double arrow. */
internal val double_arrow: @Composable () -> Unit = {
    Icon(painterResource(DrawableIds.olx_ic_sort_thick), null, Modifier.size(16.dp), tint = tokens.colors.iconTint)
}

/** ArrowDownIconComposable: the date chip's arrow. */
internal val smallCalendarIcon: @Composable () -> Unit = {
    Icon(painterResource(DrawableIds.olx_ic_arrow_down), null, Modifier.size(16.dp), tint = tokens.colors.iconTint)
}
