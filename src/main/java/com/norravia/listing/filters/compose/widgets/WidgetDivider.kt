@file:JvmName("WidgetDividerKt")

package com.norravia.listing.filters.compose.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

/* The Kotlin form of the compiled-Compose WidgetDividerKt.java (which stays out), line by line. */

/** A gap, then a 2dp divider line across the width, 8dp below it. */
@Composable
fun WidgetDivider() {
    Spacer(Modifier.height(8.dp))
    Divider(
        modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 8.dp, end = 0.dp),
        color = getTokens().colors.divider,
        thickness = 2.dp,
    )
}
