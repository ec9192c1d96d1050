/*
 * Holds a second lazy-list item lambda with the same effect as SpacerItem's: an 8 dp wide Spacer
 * drawn in a LazyItemScope.
 */
package com.norravia.homefeed.category.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SpacerItemSecond {
  val drawSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(8.dp))
  }
}
