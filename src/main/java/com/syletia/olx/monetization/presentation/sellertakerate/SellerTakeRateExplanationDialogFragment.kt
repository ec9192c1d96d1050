/*
 * Shows the take-rate explanation as a dialog whose content is a Compose view, themed and set on a
 * full-width primary-background surface. The link text comes from a string resource. Tapping it
 * records a browse event with the injected tracking parameters before opening the link. The
 * confirm button dismisses the dialog.
 */
package com.syletia.olx.monetization.presentation.sellertakerate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import links.CategoryMapper.openLink
import resources.StringResources

import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.withOlxTheme

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
internal class SellerTakeRateExplanationDialogFragment : BaseDialogFragment() {
    /**
     * Hilt fills both lateinit fields before the view is created, and they are read only inside
     * click callbacks.
     */
    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        withOlxTheme {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = getTokens().background.primary
            ) {
                STRExplanation(
                    link = getString(StringResources.multipay_activate_str_explanation_info_link),
                    onCTAClick = { dismiss() },
                    onOpenLinkClick = { link ->
                        trackingHelper.trackBrowse(
                            trackingHelperParameters,
                            link
                        )
                        context?.let { context ->
                            openLink(context, link)
                        }
                    }
                )
            }
        }
    }
}
