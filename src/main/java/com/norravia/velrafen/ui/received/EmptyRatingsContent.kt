/*
 * Shows the empty state for received ratings, whose action button closes the current screen and
 * then opens the sell flow.
 */
package com.norravia.velrafen.ui.received

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norravia.velrafen.ui.EmptyState
import app.navigation.IntentFactory
import resources.StringResources

@Composable
fun EmptyRatingsContent(
    onFinish: () -> Unit,
    context: Context
) {
    EmptyState(
        titleText = stringResource(StringResources.rm_received_ratings_list_empty_title),
        descriptionText = stringResource(StringResources.rm_received_ratings_list_empty_description),
        actionText = stringResource(StringResources.rm_received_ratings_list_empty_cta),
        onAction = { onActionClick(onFinish, context) }
    )
}

private fun onActionClick(onFinish: () -> Unit, context: Context) {
    // onFinish runs before the sell activity is started, so the caller's screen is finished first
    // and the new activity is launched from the same Context passed in by the caller.
    onFinish()
    context.startActivity(IntentFactory.createSellIntent(context))
}
