/*
 * Holds three composable lambdas with a LazyItemScope receiver for list items in the
 * pending-ratings list. Because they are stored as fields of one object, the same lambda instances
 * are reused every time they are referenced.
 */
package pending

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.design.components.FullScreenProgressIndicator
import com.norravia.velrafen.ui.EmptyState
import com.norravia.velrafen.ui.ListRatingDivider
import app.ui.OlxPagingProgressItem
import res.StringResources
import androidx.compose.ui.res.stringResource

internal object ComposableSingletons {
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        FullScreenProgressIndicator(Modifier.fillParentMaxWidth())
    }

    /**
     * Both texts come from string resources, so they follow the device locale.
     */
    val emptyStateLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyState(
            titleText = stringResource(StringResources.rm_pending_ratings_list_empty_title),
            descriptionText = stringResource(StringResources.rm_pending_ratings_list_empty_description)
        )
    }

    /**
     * The divider is drawn first, so it separates the last loaded item from the progress item
     * shown below it.
     */
    val loadingLambda: @Composable LazyItemScope.() -> Unit = {
        ListRatingDivider()
        OlxPagingProgressItem()
    }
}
