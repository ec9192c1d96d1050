/*
 * Shows a paged list of invoices in Compose under a collapsing toolbar with a snackbar host, and
 * turns one-off actions from the view model into platform work: opening an ad screen or
 * downloading an invoice PDF. onCreate first starts collecting the view model's event flow, then
 * sets the themed content. The composable reads paging data and UI state from that same view
 * model, and item and ad clicks are handed back to it. The actions it emits arrive in onEvent,
 * which uses the credentials exchange to authorize PDF downloads.
 */
package com.syletia.olx.monetization.presentation.invoices

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.MimeTypeMap

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.compose.collectAsLazyPagingItems

import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.util.DeliveryTracker
import com.norravia.design.components.OlxCollapsingToolbar
import com.norravia.design.components.getToolbarHeight
import com.norravia.design.components.snackbar.OlxSnackbarHost
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.data.model.NetworkException
import app.monetization.model.Invoice
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showErrorSnackBar
import com.syletia.olx.monetization.presentation.invoices.paging.InvoicesState
import com.syletia.olx.monetization.presentation.sellertakerate.loadingScreen

import app.navigation.IntentFactory
import androidx.compose.ui.res.stringResource
import app.drawable.DrawableIds
import resources.StringResources

import kotlinx.coroutines.launch

class InvoicesActivity : InvoicesActivityBase() {

    private val viewModel: InvoicesViewModel by viewModels()
    /**
     * Must be assigned before any GoToPdf action is handled, since onEvent reads it when building
     * the download request.
     */
    lateinit var credentialsExchange: CredentialsExchange
    lateinit var commonUtils: DeliveryTracker

    @Composable
    private fun InvoicesView(
        viewModel: InvoicesViewModel,
        onItemClicked: (Invoice) -> Unit,
        onAdClicked: (String) -> Unit
    ) {
        // Until the state flow emits, Loading is the assumed state, so the first frame shows the
        // loading screen.
        val pagingData = viewModel.pagingData.collectAsLazyPagingItems()
        val state by viewModel.uiState.collectAsStateWithLifecycle(InvoicesState.Loading)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(getTokens().colors().background())
        ) {
            val scrollState = rememberLazyListState()
            val snackbarHostState = remember { OlxSnackbarHostState() }

            // A refresh of a list already shown keeps the list, with its refresh indicator, on screen.
            when (val paginationState = if (state == InvoicesState.Loading && pagingData.itemCount > 0) InvoicesState.Success else state) {
                is InvoicesState.Error -> {
                    (paginationState.error as? NetworkException.UnprocessableEntity)?.run {
                        // An unprocessable-entity error shows the app-update dialog; any other
                        // error, where the cast yields null, falls through the elvis to the
                        // snackbar.
                        showAppUpdateDialog()
                    } ?: showErrorSnackBar(snackbarHostState, paginationState.error)
                }

                // Because of the remapping above, Loading reaches this branch only when no items
                // are loaded yet: Loading with itemCount 3 renders the list, Loading with
                // itemCount 0 renders this screen.
                InvoicesState.Initial, InvoicesState.Loading -> {
                    loadingScreen()
                }

                InvoicesState.Success -> {
                    val nestedScrollConnection = rememberNestedScrollInteropConnection()
                    // The toolbar is drawn after the list in the same Box, so it lies on top; the
                    // list is given the toolbar height as its top offset.
                    Invoices(
                        modifier = Modifier
                            .nestedScroll(nestedScrollConnection),
                        items = pagingData,
                        lazyListState = scrollState,
                        topOffset = getToolbarHeight(),
                        onItemClicked = onItemClicked,
                        onAdClicked = onAdClicked
                    )
                }
            }
            // The toolbar only follows the scroll offset while the first item is visible
            val scrollOffset = if (scrollState.firstVisibleItemIndex == 0) {
                scrollState.firstVisibleItemScrollOffset
            } else {
                null
            }
            OlxCollapsingToolbar(
                titleText = stringResource(StringResources.invoices_title),
                maxOffset = scrollOffset,
                iconRes = DrawableIds.olx_ic_chevron_left_thick
            )

            // This host is the same state object the Error branch posts to, pinned to the bottom
            // of the Box.
            OlxSnackbarHost(
                modifier = Modifier.align(Alignment.BottomCenter),
                hostState = snackbarHostState
            )
        }
    }

    /**
     * Maps each view-model action to an Android side effect: an activity start for an ad, or a
     * queued system download for a PDF.
     */
    private fun onEvent(event: InvoicesViewModel.Action) {
        when (event) {
            is InvoicesViewModel.Action.GoToAd -> {
                val intent = IntentFactory.createSingleAdIntent(
                    this,
                    event.adId,
                    true
                )
                startActivity(intent)
            }

            is InvoicesViewModel.Action.GoToPdf -> {
                (getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager?)?.run {
                    // The description becomes both the notification title and the saved file name,
                    // e.g. "March" becomes "March.pdf" in the public Downloads directory.
                    val fileName = event.description + ".pdf"

                    // The authorization header is read from the credentials at request time, so
                    // the download carries the current user's credentials.
                    val request = DownloadManager.Request(Uri.parse(event.url))
                        .addRequestHeader("Authorization", credentialsExchange.credentials().authorizationHeader())
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setTitle(fileName)
                        .setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"))
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    // After enqueueing, the download manager runs the transfer itself and shows a
                    // notification when it completes.
                    enqueue(request)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection restarts each time the activity reaches STARTED and is cancelled when it
        // stops, so actions are not handled while the activity is in the background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getEventsFlow().collect { event -> onEvent(event) }
            }
        }

        // The event collector is launched before the content is set, so it is already in place
        // when the first clicks can happen.
        withOlxTheme {
            InvoicesView(
                viewModel = viewModel,
                onItemClicked = viewModel::onItemClicked,
                onAdClicked = viewModel::onAdClicked
            )
        }
    }

    companion object
}
