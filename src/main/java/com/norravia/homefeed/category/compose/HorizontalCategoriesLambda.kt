/*
 * Holds a composable lambda that draws HorizontalCategories with an empty category list.
 */
package com.norravia.homefeed.category.compose

import androidx.compose.runtime.Composable

internal object HorizontalCategoriesLambda {
  val drawCategories: @Composable () -> Unit = {
    HorizontalCategories(
      categories = emptyList()
    )
  }
}
