package com.norravia.homefeed.category.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalColorScheme

/** A one-unit-high, full-width divider with 16 units of horizontal padding in the theme's divider colour (CategoryDividerKt.java's Kotlin form). */
@Composable
fun CategoryDivider(modifier: Modifier = Modifier) {
    Box(modifier.height(1.dp).fillMaxWidth().padding(horizontal = 16.dp).background(LocalColorScheme.current.divider))
}
