/*
 * Shows a phone-limit explanation as a Compose dialog inside a bottom sheet. It passes the dialog
 * callbacks that close the sheet, open an app for the campaign link, and report whether the
 * content can scroll up. The sheet behavior is looked up in onStart, once the dialog window holds
 * the design bottom sheet view. That behavior is then kept so the scroll callback can turn
 * dragging on or off.
 */
package com.syletia.olx.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norravia.common.extensions.fromHtml
import com.norravia.common.util.IntentUtils
import com.norravia.design.core.compose.withOlxTheme
import design.DesignIds
import pl.velvolin.app.ad.views.warnings.PhoneLimitExplanationDialog
import app.drawable.StringResources

class PhoneLimitExplanationDialogFragment : ContactFeedbackBottomSheetBase() {

    /**
     * Stays null until onStart finds the sheet view, so scroll callbacks arriving earlier have no
     * effect.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    companion object {
        fun createInstance() = PhoneLimitExplanationDialogFragment()
    }

    private fun buildCampaignLinkHtml(): String {
        val link = getString(StringResources.ad_login_wall_popup_note_message_campaign_link)
        val description = getString(StringResources.ad_login_wall_popup_note_message_campaign_link_description)
        return "<a href='$link'>$description</a>"
    }

    /**
     * While the content can still scroll up, sheet dragging is turned off so that a downward swipe
     * scrolls the content instead of pulling the sheet closed.
     */
    private fun applyScrollUpLock(canBeScrollUp: Boolean) {
        bottomSheetBehavior?.isDraggable = !canBeScrollUp
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle, so
            // it is not kept alive beyond the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            withOlxTheme {
                // The anchor is converted with fromHtml and then toString, so the dialog receives
                // only the visible description text and not the href. That is why link taps go
                // through onUrlClicked.
                PhoneLimitExplanationDialog(
                    buildCampaignLinkHtml().fromHtml().toString(),
                    onClose = { dismiss() },
                    onUrlClicked = { openApp() },
                    canBeScrollUp = { applyScrollUpLock(it) },
                )
            }
        }
    }

    /**
     * Builds the intent from the campaign link and a hard-coded package name, then starts it with
     * no check that anything can handle it.
     */
    private fun openApp() {
        val intent = IntentUtils.createOpenAppIntent(
            requireContext(),
            getString(StringResources.ad_login_wall_popup_note_message_campaign_link),
            "com.fixeads.olxportugal",
        )
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog content exists, so the sheet view can be found. If it is absent,
        // the behavior stays null and the sheet keeps its default state.
        dialog?.findViewById<View>(DesignIds.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
