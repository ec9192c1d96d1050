/*
 * Maps each bulk action to its icon, title, analytics event and destination, so a caller can
 * render a row and then track and navigate from one constant. Every entry shares the same icon;
 * values() yields them in the order written here.
 */
package com.norravia.myads.impl.bulk.actions.ui.sheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fixeads.olxportugal.R
import com.norravia.myads.impl.bulk.actions.BulkActionsDestination

/**
 * One entry of the bulk-actions sheet: its icon and title, the event it is tracked under (with its
 * touch point) and the bulk-actions screen it opens.
 */
enum class BulkActionsEntry(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val eventId: String,
    val touchPointButton: String?,
    val destination: BulkActionsDestination,
) {
    /**
     * These five action entries share bulk_actions_click and differ only by their touch point
     * string, so that string is what tells the clicks apart.
     */
    ExtendAds(R.drawable.ic_bulk_action, R.string.my_ads_bulk_actions_entry_extend_ads, "bulk_actions_click", "extend", BulkActionsDestination.ExtendDestination),
    AutoExtendEnable(R.drawable.ic_bulk_action, R.string.my_ads_bulk_actions_entry_autoextend_enable, "bulk_actions_click", "autoextend_enable", BulkActionsDestination.AutoExtendEnableDestination),
    AutoExtendDisable(R.drawable.ic_bulk_action, R.string.my_ads_bulk_actions_entry_autoextend_disable, "bulk_actions_click", "autoextend_disable", BulkActionsDestination.AutoExtendDisableDestination),
    Activate(R.drawable.ic_bulk_action, R.string.my_ads_bulk_actions_activate_title, "bulk_actions_click", "activate", BulkActionsDestination.ActivateDestination),
    /**
     * Manage delivery has its own event id, no touch point, and opens ListDestination.
     */
    ManageDelivery(R.drawable.ic_bulk_action, R.string.my_ads_bulk_actions_entry_manage_delivery, "bulk_delivery_click", null, BulkActionsDestination.ListDestination),
    EndAds(R.drawable.ic_bulk_action, R.string.my_ads_bulk_actions_entry_finish_ads, "bulk_actions_click", "end", BulkActionsDestination.EndDestination),
    /**
     * History likewise sends its own event id with no touch point.
     */
    History(R.drawable.ic_bulk_action, R.string.my_ads_bulk_actions_history_title, "bulk_actions_history_click", null, BulkActionsDestination.OverviewDestination),
}
