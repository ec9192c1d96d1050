package adactions

import com.norravia.common.models.profile.ExtendedProfile

/**
 * Where the seller's ad actions lead from a screen of My Ads: paying for or running an owner
 * action, the ad's statistics, account verification and the discount dialog
 * (actions/FragmentAdActions.kt opens them from a fragment).
 */
interface DiscountDialogHost {

    fun extendAd(id: Int)

    fun activateAd(id: Int, source: String?)

    fun promoteAd(id: Int, listId: Int?, vasSuggesterProduct: String?, source: String?)

    fun openRefreshPayment(id: Int)

    fun openStatistics(id: Int)

    fun showAccountVerification()

    fun showDiscountDialog(discount: ExtendedProfile.DiscountBanner)
}
