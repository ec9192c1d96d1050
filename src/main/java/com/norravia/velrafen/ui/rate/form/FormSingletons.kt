/*
 * Keeps one shared lazy-list item lambda showing a progress indicator across the parent's width,
 * so every use gets the same instance.
 */
package com.norravia.velrafen.ui.rate.form

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.design.components.FullScreenProgressIndicator

object FormSingletons {
    val rateSellerFormItemLambda: (@Composable LazyItemScope.() -> Unit) = {
        FullScreenProgressIndicator(modifier = Modifier.fillParentMaxWidth())
    }
}
