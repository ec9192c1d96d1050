/*
 * Builds an OwnerActionsController from a fragment and a navigation host, keeping no state of its
 * own.
 */
package com.norravia.myads.impl.owneractions

import androidx.fragment.app.Fragment
import adactions.DiscountDialogHost

class OwnerActionsControllerFactory {

    fun create(fragment: Fragment, navigation: DiscountDialogHost): OwnerActionsController {
        return OwnerActionsController(fragment, navigation)
    }
}
