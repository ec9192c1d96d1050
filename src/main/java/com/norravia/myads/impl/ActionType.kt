package com.norravia.myads.impl

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fixeads.olxportugal.R

/**
 * What the owner can do with an ad in My Ads; [labelRes] is the button text, a format string
 * whose argument is the action's label where it has one (a price, a feature name).
 */
enum class ActionType(@StringRes val labelRes: Int) {
    GO_TO_STATS(R.string.myads_action_go_to_stats),
    EDIT(R.string.myads_action_edit),
    EDIT_WITH_SPECIALIZATIONS(R.string.myads_action_edit),
    EDIT_WITH_DELIVERY_TURNED_ON(R.string.myads_action_edit_delivery),
    ADD_SPECIALIZATIONS(R.string.myads_action_add_specializations),
    REEDIT(R.string.myads_action_reedit),
    ACTIVATE(R.string.myads_action_activate),
    DEACTIVATE(R.string.myads_action_deactivate),
    PROMOTE(R.string.myads_action_promote),
    EXTEND(R.string.myads_action_extend),
    REFRESH(R.string.myads_action_refresh),
    REFRESH_FOR_FREE(R.string.myads_action_refresh_for_free),
    REPOSTING_ENABLE(R.string.myads_action_reposting_enable),
    REPOSTING_DISABLE(R.string.myads_action_reposting_disable),
    REMOVE(R.string.myads_action_remove);

    @StringRes
    fun labelRes(): Int = labelRes

    /** The action's icon on the ad page's owner sheet: one placeholder shape for every action. */
    @get:DrawableRes
    val iconRes: Int get() = R.drawable.ic_owner_action
}
