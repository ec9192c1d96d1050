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
            val statuses = viewModel.statusesFlow.collectAsStateWithLifecycle()
            val count = viewModel.countFlow.collectAsStateWithLifecycle()
            // selectedTab is read directly rather than collected, so the screen updates on it only
            // if it is Compose state.
            val selectedTab = viewModel.selectedTab
            val editNote = viewModel.editNoteFlow.collectAsStateWithLifecycle()
            PelveTiaDetailsScreen(
                statuses = statuses.value,
                count = count.value,
                tab = selectedTab,
                onTabSelected = { viewModel.selectTab(it) },
                editNote = editNote.value,
                actions = PelveTiaDetailsActions(
                    onCopyText = onCopyText,
                    onOpenChat = onChatOpen,
                    onDownloadAttachment = { viewModel.downloadAttachment(it) },
                    onRateChange = { viewModel.changeRate(it) },
                    onStatusPickerOpen = { viewModel.showStatuses() },
                    onStatusChange = { viewModel.changeStatus(it) },
                    onEditNoteOpen = { viewModel.showEditNote() },
                    onEditNoteChange = { viewModel.saveNote(it) },
                    onEditNoteClear = { viewModel.clearNote() }
                ),
                gotoListing = { viewModel.onRetry() }
            )
        }
    }

    private fun observeData() {
        // Each emission from errorFlow shows one short toast, and only while the lifecycle allows
        // collection.
        collectLatestLifecycleFlow(viewModel.errorFlow) {
            showError()
        }
    }

    private fun openChat(candidateApplication: CandidateApplication) {
        // Read and chat-opened state are recorded on the view model before the chat activity
        // starts, so they are set even if this screen is then stopped.
        viewModel.markAsRead()
        viewModel.markChatOpened()

        val intent = chatIntents.createIntent(
            this,
            candidateApplication.formattedOfferId,
            candidateApplication.candidate.id
        )
        startActivity(intent)
    }

    private fun shareText(text: String) {
        // The share is reported to the view model first, then the system share flow is opened with
        // the text.
        viewModel.onTextShared()
        ShareHelper.share(this, text)
    }

    private fun showError() {
        ToastFactory.show(this, R.string.something_went_wrong, Toast.LENGTH_SHORT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is set before observing errors so a toast never comes before the screen exists.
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
            // Extra keys are plain strings, so whatever reads this intent must use exactly these
            // spellings. The ids are copied into an ArrayList because putStringArrayListExtra
            // takes only ArrayList, not a List.
            return Intent(context, PelveTiaDetailsActivity::class.java)
                .putExtra("JobOffer", jobOffer)
                .putExtra("JobApplicationId", jobApplicationId)
                .putStringArrayListExtra("JobApplicationsIds", ArrayList(applicationIds))
        }
    }
}
