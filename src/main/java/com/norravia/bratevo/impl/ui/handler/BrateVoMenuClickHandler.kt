/*
 * Sends a tapped menu item to the handler for its section, picking the branch by the item's
 * runtime type. Each branch passes the host activity together with the item's type fields, or the
 * whole item where the section handler needs more than its type. The profile handler is the
 * exception: it receives only the item. Services items never reach an injected handler and go to
 * the callback the caller supplies per click. The class keeps no state of its own beyond the
 * section handlers it is given.
 */
package com.norravia.bratevo.impl.ui.handler

import androidx.fragment.app.FragmentActivity
import com.norravia.bratevo.impl.domain.model.EmployerBrateVoMenuContentItem
import bratevo.menu.AdsBrateVoMenuContentItem
import bratevo.menu.DeliveryBrateVoMenuContentItem
import bratevo.menu.JobsBrateVoMenuContentItem
import bratevo.menu.LoyaltyHubBrateVoMenuContentItem
import bratevo.menu.MessagesBrateVoMenuContentItem
import bratevo.menu.BrateVoMenuItem
import bratevo.menu.OtherBrateVoMenuContentItem
import bratevo.menu.PackagesBrateVoMenuContentItem
import bratevo.menu.PaymentsBrateVoMenuContentItem
import bratevo.menu.ProfileBrateVoMenuContentItem
import bratevo.menu.RatingsBrateVoMenuContentItem
import bratevo.menu.ServicesBrateVoMenuContentItem

/**
 * The constructor is internal, so code outside this module gets instances through Factory rather
 * than building one directly.
 */
class BrateVoMenuClickHandler internal constructor(
    private val adsClickHandler: AdsMenuClickHandler,
    private val deliveryClickHandler: DeliveryMenuClickHandler,
    private val loyaltyHubClickHandler: LoyaltyHubMenuClickHandler,
    private val employerMenuClickHandler: EmployerMenuClickHandler,
    private val jobsMenuClickHandler: JobsMenuClickHandler,
    private val messagesMenuClickHandler: MessagesMenuClickHandler,
    private val otherMenuClickHandler: OtherMenuClickHandler,
    private val packagesMenuClickHandler: PackagesMenuClickHandler,
    private val paymentsMenuClickHandler: PaymentsMenuClickHandler,
    private val ratingsMenuClickHandler: RatingsMenuClickHandler,
    private val profileMenuClickHandler: ProfileMenuClickHandler
) {

    /**
     * create takes only the profile handler, so the other ten section handlers have to be supplied
     * by whatever implements this interface.
     */
    interface Factory {

        fun create(
            profileMenuClickHandler: ProfileMenuClickHandler
        ): BrateVoMenuClickHandler
    }

    /**
     * onServicesMenuItemClick is supplied on each call rather than held as a field, so the caller
     * decides the services navigation at click time.
     */
    fun onMenuItemClick(
        hostActivity: FragmentActivity,
        item: BrateVoMenuItem,
        onServicesMenuItemClick: (ServicesBrateVoMenuContentItem) -> Unit
    ) {
        // The when is used as a statement, so an item whose type matches none of these branches
        // passes through with no action and no error.
        when (item) {
            is AdsBrateVoMenuContentItem -> adsClickHandler.handleMenuClick(activity = hostActivity, itemType = item.itemType)
            is DeliveryBrateVoMenuContentItem -> deliveryClickHandler.onItemClick(activity = hostActivity, itemType = item.itemType, deliveryType = item.deliveryType)
            is LoyaltyHubBrateVoMenuContentItem -> loyaltyHubClickHandler.onItemClick(activity = hostActivity, itemType = item.itemType)
            is MessagesBrateVoMenuContentItem -> messagesMenuClickHandler.handleMenuClick(activity = hostActivity, itemType = item.itemType)
            is OtherBrateVoMenuContentItem -> otherMenuClickHandler.onItemClick(activity = hostActivity, itemType = item.itemType)
            is PackagesBrateVoMenuContentItem -> packagesMenuClickHandler.handleMenuClick(activity = hostActivity, itemType = item.itemType)
            is PaymentsBrateVoMenuContentItem -> paymentsMenuClickHandler.onItemClick(activity = hostActivity, itemType = item.itemType)
            is ProfileBrateVoMenuContentItem -> profileMenuClickHandler.handleMenuClick(item = item)
            is RatingsBrateVoMenuContentItem -> ratingsMenuClickHandler.onItemClick(activity = hostActivity, item = item)
            is EmployerBrateVoMenuContentItem -> employerMenuClickHandler.onItemClick(activity = hostActivity, item = item)
            is ServicesBrateVoMenuContentItem -> onServicesMenuItemClick(item)
            is JobsBrateVoMenuContentItem -> jobsMenuClickHandler.onItemClick(activity = hostActivity, itemType = item.itemType)
        }
    }
}
