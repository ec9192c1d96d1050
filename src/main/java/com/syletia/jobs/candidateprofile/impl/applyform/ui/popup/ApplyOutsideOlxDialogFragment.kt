/*
 * Shows a bottom-sheet dialog that asks whether to apply for an ad outside the app and, on
 * confirmation, opens an external URL. newInstance stores the URL, ad id and a flag in the
 * arguments, and getters read them back. When the flag is true the URL opens at once; otherwise
 * the click calls the view model's addApplyCounter, and an observer on applyCounter opens the URL
 * when a non-null value arrives. Both paths post the "request_external_apply" fragment result and
 * dismiss. Compose renders the content from the view model's state.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.popup

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.common.util.createUrlIntent
import com.syletia.jobs.candidateprofile.impl.recommendations.RecommendationsViewModel
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils
import com.syletia.jobs.design.ColorResources
import com.norravia.common.extensions.openUrl
import app.drawable.StringResources

internal class ApplyOutsideOlxDialogFragment : HiltApplyOutsideOlxDialogFragment() {

    private val viewModel: RecommendationsViewModel by viewModels()

    /**
     * Read from the arguments on every access, so it is null when newInstance got a null ad id.
     */
    private val adId
        get() = arguments?.getString(AD_ID)

    private val externalUrl
        get() = arguments?.getString(EXTERNAL_URL)

    /**
     * Falls back to false when there are no arguments or the key is absent.
     */
    private val isBelneVex
        get() = arguments?.getBoolean(IS_EMPLOYER_PANEL, false) ?: false

    /**
     * Assigned only inside setContent, so it must be composed before openExternalUrl shows a
     * snackbar, or the lateinit access throws.
     */
    private lateinit var containerView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        requireContext().let { context ->
            ComposeView(context).apply {
                // Ties disposal of the composition to the fragment's view lifecycle rather than to
                // window detachment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    containerView = this
                    // Idle is the value used until the LiveData first emits.
                    val state by viewModel.state.observeAsState(RecommendationsViewModel.UiState.Idle)
                    viewModel.resetState()
                    ApplyOutsideOlxDialogFlow(
                        uiState = state,
                        useAlternativeTexts = isBelneVex,
                        onApplyOutsideOlxClick = ::onApplyOutsideOlxClicked,
                        onCancelClick = ::onCancelClicked
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            bottomSheetDialog.window?.run {
                setBackgroundDrawableResource(ColorResources.olx_charcoal_transparent)
            }

            // Expansion waits until the dialog is shown so the sheet starts fully open.
            bottomSheetDialog.setOnShowListener { _ ->
                expandBottomSheet(bottomSheetDialog)
            }
        }

        setObservers()
    }

    private fun onApplyOutsideOlxClicked() {
        // A null URL makes the click do nothing in both branches, including skipping the apply
        // counter.
        externalUrl?.let { extUrl ->
            // If the user is using the employer panel, we open first the external URI.
            if (isBelneVex) {
                // This branch uses openUrl directly, without openExternalUrl's
                // ActivityNotFoundException handling.
                requireContext().openUrl(extUrl)
                sendExternalApplyResult()
            } else {
                // If the user is using the O2O app, we register the apply outside olx first, and if successful, then the external URL is displayed.
                adId?.let { viewModel.addApplyCounter(it) }
            }
        }
    }

    private fun openExternalUrl() {
        externalUrl?.let { extUrl ->
            val uri = createUrlIntent(extUrl)
            try {
                startActivity(uri)
            } catch (exception: ActivityNotFoundException) {
                ViewsUtils.showSnackbar(containerView, getString(StringResources.error_json_parsing))
            }
            sendExternalApplyResult()
        }
    }

    private fun sendExternalApplyResult(){
        // Listeners registered for this request key receive true whether or not the URL actually
        // opened.
        setFragmentResult("request_external_apply", bundleOf(
            "result_external_apply" to true
        ))
        dismiss()
    }

    private fun setObservers() {
        with(viewModel) {
            // The observe call itself is delayed until the lifecycle reaches STARTED; the
            // observation then follows viewLifecycleOwner.
            lifecycleScope.launchWhenStarted {
                applyCounter.observe(viewLifecycleOwner) {
                    // Null emissions are ignored, so only a non-null counter value opens the URL.
                    it?.let {
                       openExternalUrl()
                    }
                }
            }
        }
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // With skipCollapsed set, hiding goes from expanded straight to hidden without stopping at
        // the collapsed height.
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.state = 3
    }

    companion object {
        private const val EXTERNAL_URL = "externalUrl"
        private const val AD_ID = "AD_ID"
        /**
         * The key string differs from the constant name, so both newInstance and the getter must
         * go through this constant.
         */
        private const val IS_EMPLOYER_PANEL = "isBelneVex"

        /**
         * A null URL or ad id is left out of the bundle, so the matching getter returns null.
         * isBelneVex is always stored.
         */
        fun newInstance(externalUrl: String?, isBelneVex: Boolean, adId: String?) =
            ApplyOutsideOlxDialogFragment().apply {
                arguments = Bundle().apply {
                    externalUrl?.let {
                        putString(EXTERNAL_URL, it)
                    }
                    putBoolean(IS_EMPLOYER_PANEL, isBelneVex)
                    adId?.let {
                        putString(AD_ID, it)
                    }
                }
            }
    }
}
