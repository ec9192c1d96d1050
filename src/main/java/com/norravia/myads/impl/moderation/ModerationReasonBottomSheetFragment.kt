/*
 * Shows a moderation reason inside a bottom sheet dialog drawn with Compose. The view model's
 * state feeds the `ModerationReason` composable, and user actions go back to the view model
 * through `onEvent`. A separate lifecycle-aware collector reads the same state. It handles any
 * dismiss or open-ad event on it, then sends `Refresh`. `newInstance` builds the fragment and
 * stores the ad id and editable flag in its arguments.
 */
package com.norravia.myads.impl.moderation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.withOlxTheme
import javax.inject.Inject
import app.navigation.IntentFactory

class ModerationReasonBottomSheetFragment : ModerationReasonBottomSheetBase() {

    private val viewModel: ModerationReasonViewModel by viewModels()

    @Inject
    lateinit var tracker: Tracker2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle rather than the fragment, so
            // it is released when the view is destroyed and rebuilt with a new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            withOlxTheme {
                // Recomposes on every new state and collects only while the view lifecycle is at
                // least STARTED.
                val moderationResult by viewModel.state.collectAsStateWithLifecycle()

                ModerationReason(
                    state = moderationResult,
                    onUiEvent = viewModel::onEvent,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    tracker = tracker
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // we will open bottom sheet in fully expanded state
        val dialog = dialog as? BottomSheetDialog
        // If the dialog is not a `BottomSheetDialog`, the safe cast yields null and the sheet
        // keeps its default state.
        val behavior = dialog?.behavior
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Runs for every emitted state, including ones with no event, so `Refresh` is sent after
        // each emission.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.state) {
            forwardEvent(it.event)
            viewModel.onEvent(ModerationCommand.Refresh)
        }
    }

    private fun forwardEvent(event: ModerationEvent?) {
        // A null event or any other event type falls into the empty branch and does nothing.
        when (event) {
            ModerationEvent.Dismiss -> {
                dismiss()
            }

            is ModerationEvent.OpenAd -> {
                // The activity is started before `dismiss()` while the fragment is still attached,
                // because `requireContext()` throws on a detached fragment.
                startActivity(IntentFactory.createModeratedAdsIntent(requireContext(), event.adId))
                dismiss()
            }

            else -> {}
        }
    }

    companion object {
        fun newInstance(adId: Int, editable: Boolean) =
            ModerationReasonBottomSheetFragment().apply {
                // Anything that reads these arguments must use the exact keys "adId" and
                // "editable".
                arguments = bundleOf(
                    "adId" to adId,
                    "editable" to editable,
                )
            }
    }
}
