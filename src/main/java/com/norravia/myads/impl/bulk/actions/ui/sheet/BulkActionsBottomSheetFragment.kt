/*
 * Shows a Compose menu of bulk ad actions inside a bottom sheet, with flags in the fragment's
 * arguments deciding which entries appear. Picking an entry records a tracking event, closes the
 * sheet and starts the screen for that action. Callers build the fragment through newInstance,
 * which writes the bundle keys that onCreateView and trackEntry read back.
 */
package com.norravia.myads.impl.bulk.actions.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.bulk.actions.tracking.putUserTradingType
import app.navigation.IntentFactory

import javax.inject.Inject
import tracking.touchPointPage

class BulkActionsBottomSheetFragment : BaseBulkActionsBottomSheet() {

    /**
     * Must be injected before any entry is clicked, because trackEntry reads this lateinit
     * property and Kotlin throws if it is read while still unset.
     */
    @Inject
    lateinit var tracker: Tracker2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            withOlxTheme {
                // A missing bundle or key reads as false, which hides the matching entries, so a
                // fragment created without newInstance shows none of these groups.
                val showManageDelivery = arguments?.getBoolean("extra_show_manage_delivery") ?: false
                val showBulkActions = arguments?.getBoolean("extra_show_bulk_actions") ?: false
                val showBulkActivate = arguments?.getBoolean("extra_show_bulk_activate") ?: false
                // The click handler re-reads the list type on every click and falls back to Active
                // when the value is absent or unknown. That one type feeds both the tracked page
                // and the intent. Tracking runs first, then the sheet is dismissed, and the
                // entry's name is passed on as the bulk action.
                BulkActionsBottomSheet(
                    showManageDelivery = showManageDelivery,
                    showExtendAndEnd = showBulkActions,
                    showActivate = showBulkActivate,
                    onClick = { entry ->
                        val adsListType =
                            MyAdListType.fromValue(arguments?.getString("extra_list_type"))
                                ?: MyAdListType.Active
                        trackEntry(
                            eventId = entry.eventId,
                            touchPointPage = touchPointPage(adsListType),
                            touchPointButton = entry.touchPointButton
                        )
                        val destination = entry.destination
                        dismiss()
                        startActivity(
                            IntentFactory.createBulkActionIntent(
                                context = requireContext(),
                                myAdListType = adsListType.value,
                                route = destination.route(),
                                bulkAdAction = entry.name,
                            )
                        )
                    },
                    onDismiss = { dismiss() }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet is expanded after the base setup, and only when the dialog is a
        // BottomSheetDialog. Any other dialog type is left unchanged.
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun trackEntry(
        eventId: String,
        touchPointPage: String,
        touchPointButton: String?
    ) {
        // The trading type may be null and is passed through unchanged.
        val userTradingType = arguments?.getString("extra_user_trading_type")
        tracker.track(eventId) {
            putTouchPointPage(touchPointPage)
            putUserTradingType(userTradingType)
            // The button attribute is added only when the entry supplies one.
            touchPointButton?.let { setTouchPointButton(it) }
        }
    }

    companion object {
        fun newInstance(
            adsListType: MyAdListType,
            showManageDelivery: Boolean,
            showBulkActions: Boolean,
            userTradingType: String?,
            showBulkActivate: Boolean
        ): BulkActionsBottomSheetFragment =
            BulkActionsBottomSheetFragment().apply {
                // These keys must match the strings read in onCreateView and trackEntry. A
                // mismatch silently falls back to false, Active or null.
                arguments = bundleOf(
                    "extra_list_type" to adsListType.value,
                    "extra_show_manage_delivery" to showManageDelivery,
                    "extra_show_bulk_actions" to showBulkActions,
                    "extra_user_trading_type" to userTradingType,
                    "extra_show_bulk_activate" to showBulkActivate
                )
            }
    }
}
