/*
 * Holds composable lambdas as fixed values on a singleton object, so each lambda is created once
 * and shared by every caller. One draws the list append loader at full width inside a lazy list
 * item. The other three render the error list states with fixed inputs: the screen with one entry,
 * the empty state, and the error state with no message.
 */
package com.norravia.myads.impl.bulk.actions.errorList

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import app.myads.paging.listAppendLoader
import bulkactions.BulkAdActionErrorListEntry
import kotlinx.coroutines.flow.flowOf

internal object ErrorListComposableSingletons {
  val itemLambda: @Composable LazyItemScope.() -> Unit =  {
    listAppendLoader(modifier = Modifier.fillMaxWidth())
  }

  val previewLambda: @Composable () -> Unit =
      @Composable {
        // flowOf emits one PagingData built from a static list, so the screen gets a single entry
        // without any pager or network.
        ErrorListScreen(
            pagingData = flowOf(
                PagingData.from(
                    listOf(
                        BulkAdActionErrorListEntry(
                            title = "iPhone",
                            subtitle = "60",
                            price = "z\u0142",
                            actionStatus = null,
                            actionText = null,
                        )
                    )
                )
            )
        )
      }

  val secondPreviewLambda: @Composable () -> Unit = @Composable {
    showErrorListEmpty(
      modifier = Modifier
    )
  }

  val retryLambda : @Composable () -> Unit = @Composable {
    showErrorListError(
      modifier = Modifier,
      errorMessage = null,
      onRetryClick = {

      }
    )
  }

}
