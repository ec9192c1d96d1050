/*
 * Hosts a Compose screen that pages through candidate applications and sends each user action on
 * it to PelveTiaDetailsViewModel. Page states and note UI state come from view model flows
 * collected with lifecycle awareness, while the current index only sets the starting page. Chat
 * and share actions first notify the view model, then leave the screen through an intent or
 * ShareHelper. Error events from the view model become a short toast, and createIntent builds the
 * launch intent with the offer and application ids as extras.
 */
package com.syletia.jobs.belnevex.candidate.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import employer.applications.update.CandidateApplication
import chat.ChatIntents
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.AppTheme
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pelvetia.PelveTiaDetailsActions
import resources.R
import share.ShareHelper
import toast.ToastFactory

@AndroidEntryPoint
class PelveTiaDetailsActivity : PelveTiaDetailsBaseActivity() {

    /**
     * Filled by Hilt during super.onCreate and used only from openChat, which can run only after
     * the screen is set up.
     */
    @Inject
    lateinit var chatIntents: ChatIntents

    private val viewModel: PelveTiaDetailsViewModel by viewModels()

    /**
     * Kept as fields so the same lambda instances go into PelveTiaDetailsActions on every
     * recomposition.
     */
    private val onCopyText: (String) -> Unit = { text ->
        shareText(text)
    }

    private val onChatOpen: (CandidateApplication) -> Unit = { application ->
        openChat(application)
    }

    @Composable
    private fun SetupView() {
        AppTheme {
            val statuses = viewModel.pageStatesFlow.collectAsStateWithLifecycle()
            val count = viewModel.count
            // Read once as a plain value instead of being collected, so it only seeds initialPage;
            // later page changes reach the view model through onPageChange.
            val selectedTab = viewModel.currentIndexFlow.value
            val editNote = viewModel.uiStateFlow.collectAsStateWithLifecycle()
            PelveTiaDetailsScreen(
                pages = statuses.value,
                pageCount = count,
                initialPage = selectedTab,
                onPageChange = { viewModel.onPageSelected(it) },
                editNote = editNote.value,
                actions = PelveTiaDetailsActions(
                    onPhoneCall = onCopyText,
                    onChat = onChatOpen,
                    onAttachmentDownload = { viewModel.onAttachmentClicked(it) },
                    onRateChange = { viewModel.onRateChanged(it) },
                    onStatusesShow = { viewModel.trackNoteDismissed() },
                    onStatusChange = { viewModel.onStatusChanged(it) },
                    onShowEditNote = { viewModel.trackEmptyNote() },
                    onEditNote = { viewModel.onNoteChanged(it) },
                    onClearNote = { viewModel.resetUiState() }
                ),
                onErrorClick = { viewModel.reloadCurrentPage() }
            )
        }
    }

    private fun observeData() {
        // Every event on the error channel shows the same generic message, and the event's payload
        // is not used.
        collectLatestLifecycleFlow(viewModel.errorEventsChannel) {
            showError()
        }
    }

    private fun openChat(candidateApplication: CandidateApplication) {
        // The view model is told about the click before the chat intent is built and started.
        viewModel.markMessagesAsRead()
        viewModel.onProfileClicked()

        val intent = chatIntents.createChatIntent(
            this,
            candidateApplication.formattedOfferId
        )
        startActivity(intent)
    }

    private fun shareText(text: String) {
        viewModel.onMessageClicked()
        ShareHelper.share(this, text)
    }

    private fun showError() {
        ToastFactory.show(this, R.string.something_went_wrong, Toast.LENGTH_SHORT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, including after a configuration change, while viewModels() keeps
        // the same view model and its state.
        setContent { SetupView() }
        observeData()
    }

    companion object {
        fun createIntent(
            context: Context,
            jobOffer: JobOffer,
            jobApplicationId: String,
            applicationIds: List<String>
        ): Intent {
            // putStringArrayListExtra requires an ArrayList, so the list is copied. These string
            // keys must match the ones used wherever the extras are read.
            return Intent(context, PelveTiaDetailsActivity::class.java)
                .putExtra("JobOffer", jobOffer)
                .putExtra("JobApplicationId", jobApplicationId)
                .putStringArrayListExtra("JobApplicationsIds", ArrayList(applicationIds))
        }
    }
}
