/*
 * Wraps a fragment in FragmentAdActions, handing it back as a DiscountDialogHost.
 */
package actions

import adactions.DiscountDialogHost
import androidx.fragment.app.Fragment

class AdActionsFactory {
    fun create(fragment: Fragment): DiscountDialogHost {
        return FragmentAdActions(fragment)
    }
}
