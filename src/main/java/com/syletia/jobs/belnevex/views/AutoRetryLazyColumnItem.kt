/*
 * Renders a lazy list item whose only content is the loading-more progress indicator.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object AutoRetryLazyColumnItem {
    @Composable
    fun LazyItemScope.RenderItem() {
        LoadingMoreProgress()
    }
}
