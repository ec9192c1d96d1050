package com.syletia.jobs.candidateprofile.impl.utils

import android.content.Context
import android.view.View
import app.drawable.StringResources
import com.norravia.common.util.BugTracker
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel.ApplicationsListUiState

/**
 * Tells the user about a failed applications-list request (written from its caller, the applications list's
 * CV and attachments sheet): a snackbar with the error's text, else the generic one; a failed upload is also
 * reported to the bug tracker with its file's uri.
 */
object ManageEvent {

    fun handleEvent(context: Context, view: View, bugTracker: BugTracker, state: ApplicationsListUiState) {
        val message = when (state) {
            is ApplicationsListUiState.UploadError -> {
                bugTracker.log("upload error for uri: ${state.uri}")
                bugTracker.recordException(state.error)
                state.error.localizedMessage
            }
            is ApplicationsListUiState.Error -> state.error.localizedMessage
            is ApplicationsListUiState.ErrorMessage -> state.message
            else -> return
        }
        ViewsUtils.showSnackbar(view, message ?: context.getString(StringResources.something_went_wrong))
    }
}
