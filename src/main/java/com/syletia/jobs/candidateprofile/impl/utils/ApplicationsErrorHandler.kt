/*
 * Turns an applications-list UI state into user feedback. Error states show a snackbar on the
 * given container, and upload failures are also reported to the bug tracker. Every other state is
 * ignored.
 */
package com.syletia.jobs.candidateprofile.impl.utils

import android.content.Context
import android.view.View
import app.drawable.StringResources
import com.norravia.common.util.BugTracker
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel.ApplicationsListUiState as ViewState

object ApplicationsErrorHandler {

    /**
     * Error and ErrorMessage fall back to the generic text when their message is null.
     */
    fun showStateError(context: Context, containerView: View, bugTracker: BugTracker, state: ViewState) {
        when (state) {
            is ViewState.Error -> ViewsUtils.showSnackbar(
                view = containerView,
                message = state.error.localizedMessage ?: context.getString(StringResources.something_went_wrong),
            )
            is ViewState.ErrorMessage -> ViewsUtils.showSnackbar(
                view = containerView,
                message = state.message ?: context.getString(StringResources.something_went_wrong),
            )
            is ViewState.UploadError -> {
                // Upload errors always show the generic message, whatever the cause, then log the
                // file URI and record the wrapped error.
                ViewsUtils.showSnackbar(
                    view = containerView,
                    message = context.getString(StringResources.something_went_wrong),
                )
                bugTracker.log("upload cv error for uri: ${state.uri}")
                bugTracker.recordException(Exception(state.error))
            }
            else -> Unit
        }
    }
}
