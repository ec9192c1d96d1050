/*
 * Shows the confirmation screen after an ad is extended. The ad id and duration are read from the
 * arguments that newInstance puts in the bundle. The duration goes into the subtitle, and two
 * buttons are wired. Home launches the homepage in a fresh task. Promote records a tracking event,
 * then opens PromoteAdActivity for the same ad. Both buttons finish the hosting activity after
 * launching the next screen.
 */
package com.syletia.olx.monetization.presentation.confirmation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.syletia.olx.monetization.presentation.promote.PromoteAdActivity
import app.invoice.binding.ConfirmationExtendFragmentBinding
import javax.inject.Inject
import app.navigation.IntentFactory
import resources.Layouts
import strings.PluralResources
import app.drawable.StringResources

public class ConfirmationExtendFragment : ConfirmationExtendFragmentBase(Layouts.confirmation_extend_fragment) {

    @Inject
    public lateinit var trackingHelper: DeliveryTracker

    @Inject
    public lateinit var trackingHelperParameters: TrackingHelperParameters

    public val binding: ConfirmationExtendFragmentBinding by viewBinding {
        ConfirmationExtendFragmentBinding.bind(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both keys must have been set by newInstance: a missing key gives null, and the non-null
        // Int cast then throws.
        val adId = requireArguments()[AD_ID] as Int
        val duration = requireArguments()[DURATION] as Int

        // For a duration of 7, this builds "7 " followed by the days plural chosen for 7, then
        // inserts that text into the subtitle template.
        binding.topSubtitle.text = getString(StringResources.multipay_confirmation_extend_top_subtitle_template, "%d %s".format(duration, requireContext().resources.getQuantityString(PluralResources.days, duration)))

        binding.homeButton.setOnClickListener { // Home button
            navigateToHome()
        }
        binding.promoteButton.setOnClickListener {
            // The click is tracked before navigation, so the event is recorded even though the
            // activity is finished right after.
            trackingHelper.trackPromoteClick(trackingHelperParameters, adId)
            parentFragmentManager.beginTransaction().apply {
                navigateToPromote(adId)
            }.commit()
        }
    }

    public fun navigateToHome() {
        val intent = IntentFactory.createHomepageIntent(requireContext())
        // Clearing the task removes the existing back stack, so back from the homepage does not
        // return to this confirmation.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK // Clear the task and start a new one
        startActivity(intent)
        requireActivity().finish()
    }

    public fun navigateToPromote(adId: Int) {
        PromoteAdActivity.start(
            requireContext(),
            adId,
            source = trackingHelperParameters.source()
        )
        requireActivity().finish()
    }

    public companion object {

        private const val AD_ID = "adId"
        private const val DURATION = "duration"

        /**
         * Use this factory instead of the constructor, because onViewCreated expects both
         * arguments to be present.
         */
        public fun newInstance(adId: Int, duration: Int): ConfirmationExtendFragment {
            return ConfirmationExtendFragment().apply {
                arguments = bundleOf(
                    AD_ID to adId,
                    DURATION to duration
                )
            }
        }
    }
}
