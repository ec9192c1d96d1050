/*
 * Implements DiscountDialogHost on top of one fragment, turning each ad action into an activity
 * launch or a dialog shown through the fragment's child fragment manager. Every activity start
 * goes through the context taken from the fragment when the object is built, so it should be
 * created only while the fragment is attached. The two dialog methods check attachment and saved
 * state themselves and silently do nothing when either check fails.
 */
package actions

import adactions.DiscountDialogHost
import androidx.fragment.app.Fragment
import com.norravia.common.models.profile.ExtendedProfile
import com.norravia.myads.impl.statistics.ui.StatisticsActivity
import com.syletia.olx.monetization.presentation.activate.ActivateActivity
import com.syletia.olx.monetization.presentation.extend.ExtendAdActivity
import com.syletia.olx.monetization.presentation.pricings.PayActivity
import com.syletia.olx.monetization.presentation.promote.PromoteAdActivity
import pl.velvolin.fragments.dialogs.DiscountDialogFragment
import pl.velvolin.fragments.dialogs.verification.AccountVerificationDialog
import promote.mapToProducts

internal class FragmentAdActions(
    private val fragment: Fragment
) : DiscountDialogHost {

    /**
     * requireContext throws if the fragment is not attached, so a detached fragment makes
     * construction fail rather than the later calls.
     */
    private val context = fragment.requireContext()

    override fun extendAd(id: Int) {
        ExtendAdActivity.start(
            context,
            id,
            "activate_flow_extend"
        )
    }

    override fun activateAd(id: Int, source: String?) {
        ActivateActivity.start(context, id, source)
    }

    override fun promoteAd(
        id: Int,
        listId: Int?,
        vasSuggesterProduct: String?,
        source: String?
    ) {
        // A null suggester product skips mapping entirely, so productName reaches
        // PromoteAdActivity as null.
        val promotedAd = vasSuggesterProduct
            ?.let(::mapToProducts)

        PromoteAdActivity.start(
            context,
            id,
            listId,
            productName = promotedAd?.name,
            source = source
        )
    }

    override fun openRefreshPayment(id: Int) {
        // Refresh reuses the generic pay screen with a one-item product list and a fixed source.
        PayActivity.start(
            context,
            listOf("pushup"),
            id,
            source = "refresh_flow"
        )
    }

    override fun openStatistics(id: Int) {
        StatisticsActivity.start(context, id)
    }

    override fun showAccountVerification() {
        // Showing a dialog after state is saved would throw, so the request is dropped instead of
        // shown.
        if (fragment.isAdded && !fragment.childFragmentManager.isStateSaved) {
            AccountVerificationDialog.newInstance(isSellerCall = false).show(
                fragment.childFragmentManager,
                "account_verification"
            )
        }
    }

    override fun showDiscountDialog(discount: ExtendedProfile.DiscountBanner) {
        if (fragment.isAdded && !fragment.childFragmentManager.isStateSaved) {
            // Same guard as above, but the dialog is added through an explicit transaction under
            // its own tag.
            with(fragment.childFragmentManager.beginTransaction()) {
                add(DiscountDialogFragment.newInstance(discount, true), "DiscountDialogFragment")
                commit()
            }
        }
    }
}
