/*
 * Shows a bottom sheet that invites the user to open the candidate profile, with its content drawn
 * by Compose inside a ComposeView. Each step sends a tracking event carrying the ad and event name
 * taken from the fragment arguments: one when the view is created, one for yes and one for no. Yes
 * starts the candidate profile activity and then dismisses the sheet, and no only dismisses it.
 * When the dialog is a BottomSheetDialog, its behaviour is set in a show listener so that it opens
 * expanded and can be left only through one of the two buttons.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.popup

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import com.norravia.common.data.openapi.Ad
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.design.ColorResources
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.IntentFactory
import strings.StringResources

@AndroidEntryPoint
class CPRecommendationDialogFragment : HiltCPRecommendationDialogFragment() {

    /**
     * Hilt injects this before the view exists, and all three tracking events use it.
     */
    @Inject lateinit var tracker: CandidateProfileTracker

    /**
     * Assigned to the ComposeView from inside setContent, so it is set again on each run of that
     * content lambda.
     */
    private lateinit var contentView: View

    companion object {

        /**
         * Argument keys: the ad is read as a Parcelable and the event name as a String, and a
         * missing key yields null.
         */
        private const val ARG_AD_KEY = "ad"
        private const val ARG_EVENT_NAME = "event_name"

        // Opens the sheet at full screen height and keeps it from being dismissed without a choice
        private fun configureBottomSheet(bottomSheet: BottomSheetDialog, dialogInterface: DialogInterface) {
            // Dragging is disabled so the sheet cannot be swiped away.
            bottomSheet.behavior.isDraggable = false
            bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // A peek height equal to the full display height keeps the sheet at full height even
            // if it leaves the expanded state.
            bottomSheet.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            bottomSheet.setCanceledOnTouchOutside(false)
            bottomSheet.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val ctx = requireContext()
        return ComposeView(ctx).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the
            // composition does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                contentView = this@apply
                // Method references connect the composable's two buttons to the fragment's
                // tracking and dismiss logic.
                CPRecommendationDialogView(::openCPDashboardClicked, ::onCancelClicked)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view logs this event again.
        tracker.trackEventWithAd(
            name = "jobs_visit_recommended_popup",
            ad = getAd(),
            touchPointPageValue = getEventName()
        )
        // The dialog is null when the fragment is not shown as a dialog, and only a
        // BottomSheetDialog gets the background and behaviour setup.
        dialog?.let { bottomSheet ->
            if (bottomSheet is BottomSheetDialog) {
                bottomSheet.window?.setBackgroundDrawableResource(ColorResources.olx_charcoal_transparent)
                bottomSheet.setOnShowListener { dialogInterface ->
                    configureBottomSheet(bottomSheet, dialogInterface)
                }
            }
        }
    }

    private fun getAd(): Ad? {
        // Returns null when there are no arguments or no value under the ad key.
        return arguments?.getParcelable(ARG_AD_KEY)
    }

    fun getEventName(): String? {
        // The safe cast yields null if the stored value is not a String.
        return arguments?.get(ARG_EVENT_NAME) as? String
    }

    private fun onCancelClicked() {
        tracker.trackEventWithAd(
            name = "jobs_visit_recommended_popup_reject",
            ad = getAd(),
            touchPointPageValue = getEventName()
        )
        dismiss()
    }

    fun openCPDashboardClicked() {
        tracker.trackEventWithAd(
            name = "jobs_visit_recommended_popup_yes",
            ad = getAd(),
            touchPointPageValue = getEventName()
        )
        // The yes event is tracked before this check, so the click is logged even when the
        // fragment is detached; in that case it returns without dismissing.
        val context = context ?: return
        val intent =
            IntentFactory.createCandidateProfileIntent(context)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        dismiss()
    }

    @Composable
    fun CPRecommendationDialogView(openCPDashboardAction: () -> Unit, cancelAction: () -> Unit) {
        OlxThemeAuto {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = LocalOlxColors.current.greyShade1
            ) {
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        modifier = Modifier
                            .size(150.dp, 120.dp)
                            .padding(top = 35.dp),
                        painter = painterResource(CandidateProfileIcons.ic_avatar_stars),
                        contentDescription = null,
                    )
                    Text(
                        modifier = Modifier.padding(start = 39.dp, end = 39.dp, top = 27.dp),
                        text = stringResource(StringResources.cp_recommendations_dialog_title),
                        textAlign = TextAlign.Center,
                        style = TypographyStyles.toTextStyle(HeadingStyles.titleStyle())
                            .copy(color = LocalOlxColors.current.greyShade7)

                    )
                    // The primary button runs the open action, which tracks the yes event, starts
                    // the profile and dismisses.
                    OlxButtons.primaryIconButton(
                        modifier = Modifier.padding(top = 27.dp),
                        text = stringResource(StringResources.cp_recommendations_dialog_yes),
                        textAlign = TextAlign.Center,
                        onClick = openCPDashboardAction
                    )
                    // The tertiary button runs the cancel action, which tracks the reject event
                    // and dismisses.
                    OlxButtons.tertiaryButton(
                        modifier = Modifier.padding(top = 20.dp, bottom = 33.dp),
                        text = stringResource(StringResources.cp_recommendations_dialog_no),
                        onClick = cancelAction
                    )
                }
            }
        }
    }
}
