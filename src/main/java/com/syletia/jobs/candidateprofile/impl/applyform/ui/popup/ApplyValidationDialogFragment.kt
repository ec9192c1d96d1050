/*
 * Shows a bottom-sheet popup after a job application fails validation, choosing between an "ad
 * missing or unavailable" layout and an "apply limit reached" layout from a list of error codes.
 * newInstance flattens the list into one string argument, and onCreateView reads it back and
 * passes it with two callbacks into the Compose tree, which picks a layout by substring matching.
 * onViewCreated logs a view event and, when the dialog is a BottomSheetDialog, opens it fully
 * expanded. The "see more" callback opens the last selected job ad through a deep-link intent,
 * while cancel logs a confirm event and dismisses.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.popup

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.secondaryButtonWithIcon
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.currentOlxColors
import com.norravia.design.core.compose.typography.OlxHeadingTypography
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.design.ColorResources
import jobdetails.JobAdDetailsHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.drawable.StringResources
import app.navigation.IntentFactory

@AndroidEntryPoint
class ApplyValidationDialogFragment : HiltApplyValidationDialogFragment() {

    companion object {
        /**
         * Key for the single string argument that holds the flattened error list.
         */
        private const val ARG_ERROR_LIST = "arg_error_list"

        /**
         * Stores the list in its toString form: listOf("AD_NOT_FOUND") becomes "[AD_NOT_FOUND]"
         * and an empty list becomes "[]". The codes are later found by substring search and are
         * never parsed back into a list.
         */
        fun newInstance(errorList: List<String>) =
            ApplyValidationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ERROR_LIST, errorList.toString())
                }
            }
    }

    /**
     * Hilt fills these when the fragment attaches, so they are set before the view and its
     * callbacks run.
     */
    @Inject
    lateinit var tracker: CandidateProfileTracker

    @Inject
    lateinit var jobsAdDetailsHelper: JobAdDetailsHelper

    /**
     * Builds the dialog content as a ComposeView instead of inflating an XML layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Releases the composition when the fragment's view tree lifecycle is destroyed, rather
        // than when the view detaches from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ApplyValidationDialog(
                errorListString = readErrorListArgument(),
                seeMoreAdsAction = {
                    jobsAdDetailsHelper.getLastSelectedJobId()?.let {
                        // Does nothing when no job id was last selected. Otherwise it starts the
                        // single-ad deep link for that id from the host activity and leaves this
                        // dialog open.
                        activity?.startActivity(IntentFactory.createSingleAdDeeplinkIntent(requireContext(), it))
                    }
                },
                cancelAction = ::cancelClickAction
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so recreating the view logs the event again.
        tracker.trackEventByName(
            name = "apply_limit_excedeed_popup"
        )

        // The as? cast yields null when the dialog is not a BottomSheetDialog, and then the
        // background and expansion setup below is skipped.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.apply {
            window?.setBackgroundDrawableResource(ColorResources.olx_charcoal_transparent)
            // The behavior is configured only once the dialog is shown.
            setOnShowListener {
                behavior.apply {
                    // skipCollapsed makes a downward drag hide the sheet instead of collapsing it.
                    // The sheet is forced to the expanded state, and its peek height is set to the
                    // full screen height in pixels.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                    peekHeight = Resources.getSystem()
                        .displayMetrics.heightPixels
                }
            }
        }
    }

    /**
     * Root composable. It always uses the light theme and fills the width with the primary
     * background colour.
     */
    @Composable
    fun ApplyValidationDialog(
        errorListString: String,
        seeMoreAdsAction: () -> Unit,
        cancelAction: () -> Unit
    ) {
        OlxTheme(darkTheme = false) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = currentOlxColors().background.primary
            ) {
                // Chooses the layout by substring. If either AD_NOT_FOUND or AD_NOT_VALID appears,
                // the ad layout is shown, so "[APPLY_LIMIT, AD_NOT_VALID]" gives the ad layout.
                // Anything else, including "[]" or an empty argument, gives the apply-limit
                // layout.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        if (errorListString.contains("AD_NOT_FOUND") || errorListString.contains("AD_NOT_VALID")) {
                            AdNotFoundOrValidView(errorListString, seeMoreAdsAction, cancelAction)
                        } else {
                            AdApplyLimitView(cancelAction)
                        }
                    }
                )
            }
        }
    }

    /**
     * Apply-limit layout: a warning icon, a title and subtitle, and one button.
     */
    @Composable
    fun AdApplyLimitView(
        cancelAction: () -> Unit
    ) {
        Image(
            modifier = Modifier
                .padding(top = 20.dp)
                .size(100.dp),
            painter = painterResource(CandidateProfileIcons.ic_warning),
            contentDescription = null
        )

        Text(
            text = stringResource(StringResources.cp_dialog_limit_applies_title),
            modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
            textAlign = TextAlign.Center,
            style = OlxHeadingTypography.headingLarge()
        )

        Text(
            text = stringResource(StringResources.cp_dialog_limit_applies_subtitle),
            modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp),
            textAlign = TextAlign.Center,
            style = OlxTypography.heading4()
        )

        // The OK button is wired to cancelAction, so it logs the confirm event and closes the
        // popup.
        primaryIconButton(
            modifier = Modifier.padding(vertical = 16.dp),
            text = stringResource(StringResources.dlv_ok),
            textAlign = TextAlign.Center,
            onClick = cancelAction
        )
    }

    /**
     * Ad-missing layout. Only its title changes with the error code, while the subtitle and both
     * buttons are shared by both cases.
     */
    @Composable
    fun AdNotFoundOrValidView(
        errorListString: String,
        seeMoreAdsAction: () -> Unit,
        cancelAction: () -> Unit
    ) {

        Image(
            modifier = Modifier
                .padding(top = 20.dp)
                .size(100.dp),
            painter = painterResource(CandidateProfileIcons.ic_warning),
            contentDescription = null
        )

        // AD_NOT_FOUND takes precedence, so "[AD_NOT_FOUND, AD_NOT_VALID]" gets the "doesn't
        // exist" title. Only a string holding AD_NOT_VALID without AD_NOT_FOUND gets the "not
        // available" title.
        val dialogTitle = if (errorListString.contains("AD_NOT_FOUND")) {
            StringResources.cp_ad_doesnt_exist_title
        } else StringResources.cp_ad_not_available_title

        Text(
            text = stringResource(dialogTitle),
            modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
            textAlign = TextAlign.Center,
            style = OlxHeadingTypography.headingLarge()
        )

        Text(
            text = stringResource(StringResources.cp_ad_doesnt_exist_subtitle),
            modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp),
            textAlign = TextAlign.Center,
            style = OlxTypography.heading4()
        )

        // The weights 1f and 2f split the row between the buttons, giving the primary "yes" button
        // about two thirds of the width after padding.
        Row(
            modifier = Modifier
                .padding(start = 4.dp, top = 24.dp, end = 4.dp, bottom = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            secondaryButtonWithIcon(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 2.dp),
                text = stringResource(StringResources.cp_ad_doesnt_exist_no),
                onClick = cancelAction
            )

            primaryIconButton(
                modifier = Modifier
                    .weight(2f)
                    .padding(start = 4.dp, end = 8.dp),
                text = stringResource(StringResources.cp_ad_doesnt_exist_yes),
                textAlign = TextAlign.Center,
                onClick = seeMoreAdsAction
            )
        }
    }

    /**
     * Returns an empty string when the arguments are absent or the value is not a String, which
     * sends the UI to the apply-limit layout.
     */
    private fun readErrorListArgument(): String = arguments?.get(ARG_ERROR_LIST) as? String ?: ""

    /**
     * Shared by the dismissing buttons in both layouts. The confirm event is logged before
     * dismiss() closes the dialog.
     */
    private fun cancelClickAction() {
        tracker.trackEvent(
            name = "apply_limit_excedeed_confirm",
            touchPointPageValue = "popup"
        )
        dismiss()
    }
}
