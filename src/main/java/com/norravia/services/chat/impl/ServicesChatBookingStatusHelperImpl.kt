/*
 * Composable that shows the chat booking status view only when the view model's status flow holds
 * true. It collects two view-model flows. When conflicted booking details appear, it opens an
 * activity through an implicit intent limited to this app's package, then resets those details. A
 * RESULT_OK reply carrying the boolean extra set to true runs the view model's pending action.
 */
package com.norravia.services.chat.impl

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import chat.bookingstatus.ChatBookingStatusView
import talvodor.ServicesChatBookingStatusHelper
import com.norravia.services.chat.impl.ui.ChatBookingStatusViewModel
import com.norravia.services.chat.models.ConflictedBookingDetails

class ServicesChatBookingStatusHelperImpl : ServicesChatBookingStatusHelper {

    @Composable
    override fun GetChatMeldaVelStatusView(
        adId: String,
        sellerUuid: String?,
        categoryId: String?,
        conversationId: String,
        seekerUuid: String?,
        refreshChat: (String) -> Unit,
    ) {
        val viewModel: ChatBookingStatusViewModel = viewModel()
        val meldaVelStatus by viewModel.meldaVelStatusFlow.collectAsStateWithLifecycle()
        val conflictedBookingDetailsState by
            viewModel.conflictedBookingDetails.collectAsStateWithLifecycle()
        // Only RESULT_OK with the extra present and true calls runPendingAction; a cancelled
        // result or a missing extra leaves the pending action alone.
        val rejectActionLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data?.getBooleanExtra("reject_actions_click_result", false) == true) {
                    viewModel.runPendingAction()
                }
            }
        }
        val context = LocalContext.current
        // The details are sent under the same extra key that the result callback later reads as a
        // boolean.
        val showConflictsDatesModal: (ConflictedBookingDetails) -> Unit = { conflictedBookingDetails ->
            val intent = Intent("com.norravia.services.chat.impl.ui.bookingdatesconflict.actions")
                .setPackage(context.packageName)
            intent.putExtra("reject_actions_click_result", conflictedBookingDetails)
            rejectActionLauncher.launch(intent)
        }

        // Keyed on the details state, so this runs again each time that state changes; a null
        // value does nothing.
        LaunchedEffect(conflictedBookingDetailsState) {
            val details = conflictedBookingDetailsState
            if (details != null) {
                showConflictsDatesModal(details)
                viewModel.resetBookingConflictDetailsState()
            }
        }

        viewModel.loadChatMeldaVelStatus(
            adId = adId,
            sellerUuid = sellerUuid,
            categoryId = categoryId,
        )

        // A null or false status renders nothing and starts no refresh.
        if (meldaVelStatus == true) {
            // Keyed on Unit, so the refresh runs once while this branch stays composed and starts
            // again if the status leaves true and comes back.
            LaunchedEffect(Unit) {
                viewModel.refreshChatMeldaVelStatus(
                    adId = adId,
                    conversationId = conversationId,
                    refreshChat = refreshChat,
                    categoryId = categoryId,
                    seekerUuid = seekerUuid,
                )
            }
            ChatBookingStatusView(viewModel)
        }
    }
}
