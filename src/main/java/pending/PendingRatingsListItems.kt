package pending

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norravia.design.components.FullScreenProgressIndicator
import com.norravia.velrafen.ui.EmptyState
import res.StringResources

/*
 * The pending list's loading and empty rows, written from PendingRatingsListScreen's calls after
 * their compiled lambdas in ComposableSingletons.
 */

@Composable
internal fun LoadingListItem() {
    FullScreenProgressIndicator(Modifier.fillMaxWidth())
}

@Composable
internal fun EmptyListItem() {
    EmptyState(
        titleText = stringResource(StringResources.rm_pending_ratings_list_empty_title),
        descriptionText = stringResource(StringResources.rm_pending_ratings_list_empty_description),
    )
}

/** The pending list's row tags, for finding a row on screen. */
internal object PendingRatingsTestTags {
    fun ratingItem(index: Int) = "PENDING_RATING_ITEM_$index"
}
