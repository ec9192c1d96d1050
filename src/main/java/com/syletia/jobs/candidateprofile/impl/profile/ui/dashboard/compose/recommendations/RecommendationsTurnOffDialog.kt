/*
 * A dialog fragment whose view is a Compose tree with a heading, a primary button that turns
 * recommendations off and a cancel button. It reaches the CandidateProfileViewModel through
 * activityViewModels, so it works on the same instance as the rest of the host activity. The
 * dashboard then sees the change through that view model's settings, not through any value
 * returned by the dialog.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.typography.HeadingStyles
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import resources.StringResources

/**
 * The sheet that the dashboard's "turn off" button opens (written from its caller, DashboardComposeFragment, and its
 * Hilt base and injector): confirming turns the candidate's recommendations off through the profile's view model,
 * which the dashboard shares; Cancel only closes it.
 */
class RecommendationsTurnOffDialog : RecommendationsTurnOffDialogBase() {

    /**
     * Being lateinit, this must be assigned before it is first read, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: CandidateProfileTracker

    /**
     * Scoped to the host activity, so the dialog gets the existing view model and not a fresh one
     * of its own.
     */
    private val viewModel: CandidateProfileViewModel by activityViewModels()

    /**
     * requireContext throws if the fragment is not attached when the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                OlxThemeAuto {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(stringResource(StringResources.cp_recommendations_disable_title), style = HeadingStyles.heading4)
                        OlxButtons.primaryButton(
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                            text = stringResource(StringResources.cp_recommendations_disable_off),
                            icon = null,
                        ) {
                            // The update is requested first and the dialog closes right after; the
                            // dashboard list changes only when the view model's settings report
                            // recommendations as off.
                            viewModel.updateDashboardSettings(false)
                            dismiss()
                        }
                        OlxButtons.tertiaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(StringResources.cancel),
                        ) { dismiss() }
                    }
                }
            }
        }

    companion object {
        /**
         * Creates the dialog with no arguments, since it needs none.
         */
        fun newInstance() = RecommendationsTurnOffDialog()
    }
}
