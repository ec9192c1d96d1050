/*
 * Builds the list of actions offered for an ad, then splits such a list into ranked slots.
 * createActions puts GO_TO_STATS first and adds more actions based on whether the ad is promoted
 * and on its AdStatus. It uses AdActionRules for delivery eligibility and the optional
 * ServicesMyAdsHelper to choose the edit variant. createAdActions ranks a built list by the order
 * of AdActionRules.allActionTypes together with a MyAdStatus. The two public methods share no
 * state.
 */
package com.norravia.myads.impl.actions

import com.norravia.myads.impl.ActionType
import com.norravia.myads.impl.AdStatus
import com.norravia.myads.impl.MyAdStatus
import com.norravia.myads.impl.model.MyAdModel
import export.Ad
import services.ServicesMyAdsHelper
import utils.LocalizedDecimalFormatter

class MyAdsActionsProvider(
    private val priceFormatter: LocalizedDecimalFormatter,
    private val specializationChecker: ServicesMyAdsHelper?
) {

    /**
     * Suspends because the Active branch calls the suspending createEditAction.
     */
    suspend fun createActions(ad: Ad): List<MyAdModel.MyAdAction> {
        val primaryAction = MyAdModel.MyAdAction(ActionType.GO_TO_STATS)
        // A promoted ad skips the status branch, so a promoted ad that is not Active gets only
        // GO_TO_STATS.
        val secondaryActions = when {
            ad.isPromoted -> createPromoteActions(ad)
            else -> {
                when (ad.status) {
                    AdStatus.Active -> createActiveAdActions(ad)
                    AdStatus.Waiting -> createWaitingAdActions()
                    AdStatus.Unpaid -> createUnpaidAdActions()
                    AdStatus.Finished -> createFinishedAdActions()
                    AdStatus.Moderated -> createModeratedAdActions(ad)
                    AdStatus.Unknown -> emptyList()
                }
            }
        }

        // For example, a Waiting ad yields GO_TO_STATS, EDIT, REMOVE.
        return (listOf(primaryAction) + secondaryActions)
    }

    private suspend fun createActiveAdActions(ad: Ad): List<MyAdModel.MyAdAction> {
        return buildList {
            add(createEditAction(ad))
            add(MyAdModel.MyAdAction(ActionType.DEACTIVATE))
            add(MyAdModel.MyAdAction(ActionType.PROMOTE))

            if (AdActionRules.hasDeliveryEnabled(ad)) {
                add(MyAdModel.MyAdAction(ActionType.EDIT_WITH_DELIVERY_TURNED_ON, "olx_delivery"))
            }

            // Extend is offered only while extendTimes is at most 3 (3 passes, 4 does not) and
            // phone reposting is off.
            if (ad.extendTimes <= 3 && !ad.repostingPhoneEnabled) {
                add(MyAdModel.MyAdAction(ActionType.EXTEND))
            }

            add(createRefreshAction(ad))

            // Exactly one reposting toggle is added, the opposite of the current
            // repostingPhoneEnabled state.
            if (ad.repostingPhoneEnabled) {
                add(MyAdModel.MyAdAction(ActionType.REPOSTING_DISABLE))
            } else {
                add(MyAdModel.MyAdAction(ActionType.REPOSTING_ENABLE))
            }
        }
    }

    private suspend fun createEditAction(ad: Ad): MyAdModel.MyAdAction {
        // A null checker, or any answer other than true, falls back to plain EDIT.
        val isEditWithSpecializations =
            specializationChecker?.isAllowedSpecializedEdit(
                adOfferTypeId = ad.offerType.toString(),
                categoryId = ad.categoryId.toString()
            ) == true

        return if (isEditWithSpecializations) {
            MyAdModel.MyAdAction(ActionType.EDIT_WITH_SPECIALIZATIONS, "specializations")
        } else {
            MyAdModel.MyAdAction(ActionType.EDIT)
        }
    }

    private fun createFinishedAdActions(): List<MyAdModel.MyAdAction> {
        return listOf(
            MyAdModel.MyAdAction(ActionType.EDIT),
            MyAdModel.MyAdAction(ActionType.ACTIVATE),
            MyAdModel.MyAdAction(ActionType.REMOVE)
        )
    }

    /**
     * REMOVE is always offered, and REEDIT is added only when the moderated ad is inactive.
     */
    private fun createModeratedAdActions(ad: Ad): List<MyAdModel.MyAdAction> {
        return buildList {
            add(MyAdModel.MyAdAction(ActionType.REMOVE))
            if (ad.isInactive) {
                add(MyAdModel.MyAdAction(ActionType.REEDIT))
            }
        }
    }

    private fun createUnpaidAdActions(): List<MyAdModel.MyAdAction> {
        return listOf(
            MyAdModel.MyAdAction(ActionType.EDIT),
            MyAdModel.MyAdAction(ActionType.ACTIVATE),
            MyAdModel.MyAdAction(ActionType.REMOVE)
        )
    }

    private fun createWaitingAdActions(): List<MyAdModel.MyAdAction> {
        return listOf(
            MyAdModel.MyAdAction(ActionType.EDIT),
            MyAdModel.MyAdAction(ActionType.REMOVE)
        )
    }

    // Picks the action at the given position, ranked by the priority order of AdActionRules.allActionTypes
    private fun List<MyAdModel.MyAdAction>.findActionAt(index: Int): MyAdModel.MyAdAction? {
        // Ranks by the fixed order of allActionTypes, not by list order, so types outside that
        // list, such as EDIT_WITH_SPECIALIZATIONS, are never picked.
        val presentTypes = this.map { it.type }
        val actionTypes = AdActionRules.allActionTypes.filter { presentTypes.contains(it) }
        val actionType = actionTypes.getOrNull(index)
        // An index past the ranked types gives null, and duplicate types return the first matching
        // entry.
        return actionType?.let { type -> find { it.type == type } }
    }

    /**
     * Only an Active promoted ad gets PROMOTE plus a refresh action.
     */
    private fun createPromoteActions(ad: Ad): List<MyAdModel.MyAdAction> {
        return when (ad.status) {
            AdStatus.Active -> {
                listOf(
                    MyAdModel.MyAdAction(ActionType.PROMOTE),
                    createRefreshAction(ad)
                )
            }

            else -> listOf() // Unavailable
        }
    }

    /**
     * A free refresh takes precedence, and otherwise the paid refresh carries a price label.
     */
    private fun createRefreshAction(ad: Ad): MyAdModel.MyAdAction {
        return if (ad.canRefreshForFree) {
            MyAdModel.MyAdAction(ActionType.REFRESH_FOR_FREE)
        } else {
            // The label is the formatted amount, a space and the currency, or null when there is
            // no refresh price or the formatter returns null.
            val formattedPrice = ad.refreshPrice?.let { refreshPrice ->
                priceFormatter.format3(refreshPrice.amount)
                    ?.let { "$it ${refreshPrice.currency}" }
            }
            val formattedPriceWithCurrency = formattedPrice
            MyAdModel.MyAdAction(ActionType.REFRESH, formattedPriceWithCurrency)
        }
    }

    /**
     * Chooses the type for the tertiary slot: EDIT_WITH_DELIVERY_TURNED_ON for ACTIVE, GO_TO_STATS
     * otherwise.
     */
    private fun getStatusActionType(status: MyAdStatus): ActionType {
        return if (status == MyAdStatus.ACTIVE) {
            ActionType.EDIT_WITH_DELIVERY_TURNED_ON
        } else {
            ActionType.GO_TO_STATS
        }
    }

    /**
     * Example for an Active, unpromoted ad with reposting off, extendTimes 0 and no delivery:
     * GO_TO_STATS, EDIT, DEACTIVATE, PROMOTE, EXTEND, REFRESH, REPOSTING_ENABLE ranks PROMOTE
     * first and EXTEND second, tertiary is null, and the other five go to others.
     */
    fun createAdActions(actions: List<MyAdModel.MyAdAction>, status: MyAdStatus): AdActions {
        // For any status other than ACTIVE, delivery-edit actions are dropped from others.
        val statusDependentAction = if (status == MyAdStatus.ACTIVE) null
        else ActionType.EDIT_WITH_DELIVERY_TURNED_ON
        val primary = actions.findActionAt(0)
        val secondary = actions.findActionAt(1)
        // Entries are compared with equals, so any entry equal to primary or secondary is
        // excluded.
        val otherActions = actions.filter {
            listOf(primary, secondary).contains(it).not()
        }
        // For Waiting (EDIT, GO_TO_STATS, REMOVE), GO_TO_STATS is already secondary, so tertiary
        // stays null.
        val tertiary: MyAdModel.MyAdAction? = otherActions.find { action ->
            action.type == getStatusActionType(status)
        }

        // Filters the original list, so others keeps the built order rather than the ranked order.
        val filteredOtherActions = actions.filter {
            it.type != statusDependentAction
            && listOf(primary, secondary, tertiary)
                .contains(it).not()
        }
        return AdActions(
            primary = primary,
            secondary = secondary,
            tertiary = tertiary,
            others = filteredOtherActions
        )
    }
}
