/*
 * Supplies the my-ads toolbar menu, whose manage item uses a custom action view. Each prepare pass
 * sets the label on that view, may show an onboarding tooltip after a delay, and wires the label's
 * click. That pass also creates a shared holder for the tooltip popup, so a click on the label can
 * dismiss a tooltip that is showing before it calls onManageClick. Every selected item is reported
 * as handled, because the label's own listener takes the clicks.
 */
package app.myads.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.MenuProvider
import app.drawable.StringResources
import com.norravia.ui.widget.Tooltip
import export.IdRes
import export.LayoutIds
import kotlin.jvm.internal.Ref

internal class BulkActionsMenu(
    val showOnboardingTooltip: Boolean,
    private val onTooltipConfirm: () -> Unit,
    private val onManageClick: () -> Unit,
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(LayoutIds.my_ads_menu, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem) = true

    override fun onPrepareMenu(menu: Menu) {
        // Returns early, leaving the menu unchanged, if the manage item has no action view or the
        // view has no label.
        val bulkActionsView = menu.findItem(IdRes.manage).actionView ?: return
        val manageBulkTextView = bulkActionsView.findViewById<TextView>(IdRes.menuOption) ?: return
        manageBulkTextView.text = manageBulkTextView.resources.getString(StringResources.my_ads_bulk_manage)
        // The delayed callback and the click listener share this holder; it stays null until the
        // tooltip appears, so an earlier click has nothing to dismiss.
        val manageBulkTooltipRef = Ref.ObjectRef<PopupWindow?>()

        if (showOnboardingTooltip) {
            // The tooltip appears 750 ms later, and showTooltip stores the popup in the holder.
            manageBulkTextView.postDelayed({ showTooltip(manageBulkTooltipRef, manageBulkTextView) }, 750L)
        }
        manageBulkTextView.setOnClickListener { onTooltipManageClick(manageBulkTooltipRef) }
    }

    private fun showTooltip(
        manageBulkTooltipRef: Ref.ObjectRef<PopupWindow?>,
        manageBulkTextView: TextView
    ) {
        manageBulkTooltipRef.element =
            Tooltip.create(
                anchorView = manageBulkTextView,
                tooltipText = manageBulkTextView.resources.getString(StringResources.my_ads_bulk_manage_tooltip),
                confirmButtonText = manageBulkTextView.resources.getString(StringResources.bulk_actions_onboarding_tooltip_cta),
                dismissButtonText = manageBulkTextView.resources.getString(StringResources.bulk_actions_onboarding_tooltip_dismiss),
                onConfirmButtonClick = onTooltipConfirm,
            )
    }
    private fun onTooltipManageClick(manageBulkTooltipRef: Ref.ObjectRef<PopupWindow?>) {
        manageBulkTooltipRef.element?.dismiss()
        onManageClick()
    }
}
