/*
 * Gathers shared composable lambdas in one object: two spacer item contents taken from SpacerItem
 * and SpacerItemSecond, and a wrapper that calls HorizontalCategoriesLambda.drawCategories.
 */
package com.norravia.homefeed.category.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object HorizontalCategoriesSingletons {

  val spacerItemContent: @Composable LazyItemScope.() -> Unit = SpacerItem.drawSpacer
  val spacerItemSecondContent: @Composable LazyItemScope.() -> Unit = SpacerItemSecond.drawSpacer

  val horizontalCategoriesContent: @Composable () -> Unit = {
    HorizontalCategoriesLambda.drawCategories()
  }
}
