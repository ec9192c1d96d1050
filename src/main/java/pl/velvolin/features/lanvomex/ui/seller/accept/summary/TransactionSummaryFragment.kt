/*
 * Shows a seller's transaction summary screen and connects its data-binding callbacks to tracking
 * events and to a view model shared with the hosting activity. onCreateView inflates the layout,
 * gives the binding the view model and currency parameters, and stores it in binding, which every
 * later handler reads. onViewCreated records a page view on first creation only. It then collects
 * the view model's dropdown flow and swaps a card dropdown child fragment into the container for
 * each non-null value.
 */
package pl.velvolin.features.lanvomex.ui.seller.accept.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.util.Tracker2
import dagger.hilt.android.AndroidEntryPoint
import core.util.ExperimentHelper
import javax.inject.Inject
import pl.norravia.cee.R
import app.binding.DeliveryTransactionSummaryBinding
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import pl.velvolin.features.lanvomex.ui.card.CardDropdownFragment
import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptViewModel
import pl.velvolin.features.lanvomex.ui.view.showLegalDialog
import pl.velvolin.features.lanvomex.ui.view.showTakeRateTooltip
import extensions.onCreateViewDataBinding

@AndroidEntryPoint
class TransactionSummaryFragment : TransactionSummaryFragmentBase(R.layout.fragment_delivery_transaction_summary) {

    @Inject
    lateinit var parametersController: CurrencyParameterState

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    lateinit var binding: DeliveryTransactionSummaryBinding

    /**
     * Because this view model is scoped to the activity, its transaction and selectedCard are
     * shared with other fragments of the same activity.
     */
    private val viewModel: TransactionAcceptViewModel by activityViewModels()

    private fun onAcceptClicked() {
        tracker.trackEvent("delivery_seller_conf_summary_click")
        // The current userState value and selected card are read at click time, not when the
        // fragment was created.
        viewModel.confirmTransaction(viewModel.transaction, viewModel.userState.value, viewModel.selectedCard)
    }

    private fun onCardClicked() {
        binding.run {
            tracker.trackEvent("delivery_seller_conf_summary_edit_card")
            // The label is required: inside binding.run, a bare viewModel would resolve to the
            // binding's own property.
            this@TransactionSummaryFragment.viewModel.openSummaryDropdown()
        }
    }

    private fun onProfileClicked() {
        tracker.trackEvent("delivery_seller_conf_summary_edit")
        viewModel.showCardDropdown()
    }

    /**
     * Each of the three take-rate handlers makes the same showTakeRateTooltip call on the tapped
     * view.
     */
    private fun onTakeRateInfoClicked(v: View) = v.showTakeRateTooltip()

    private fun onTakeRateFixedFeeInfoClicked(v: View) = v.showTakeRateTooltip()

    private fun onTakeRateFixedFeeV3InfoClicked(v: View) = v.showTakeRateTooltip()

    /**
     * When transaction is null, no dialog is shown and the result is null, which is why the return
     * type is Unit?.
     */
    private fun showLegalDialog(): Unit? =
        viewModel.transaction?.let {
            requireActivity().showLegalDialog(
                shippingMethod = it.seller.shippingMethod,
                userType = UserType.SELLER,
                promoBanner = null,
                deliveryVersion = 2,
                isInitialUserInPromotion = false
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return onCreateViewDataBinding(DeliveryTransactionSummaryBinding::inflate, container) {
            // The labeled this is needed because the block's receiver is the binding, which has
            // its own viewModel.
            viewModel = this@TransactionSummaryFragment.viewModel
            parameters = parametersController
            onBackClick = ::onAcceptClicked
            onCancelClick = ::onProfileClicked
            onDetailsClick = ::onCardClicked
            onDeliveryChange = ::onTakeRateInfoClicked
            onBuyerChange = ::onTakeRateFixedFeeInfoClicked
            onSellerChange = ::onTakeRateFixedFeeV3InfoClicked
            onContactClick = ::showLegalDialog
            // Setting the lateinit here means it is initialised before onViewCreated and the click
            // handlers read it.
            binding = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A saved state exists only when the fragment is recreated, so the page is tracked once
        // per fresh open.
        if (savedInstanceState == null) {
            tracker.trackPage("delivery_seller_conf_summary")
        }

        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.showSummaryCardDropdown) { drop ->
            drop?.let {
                val cardDropdown = CardDropdownFragment.newInstance(
                    it,
                    UserType.SELLER,
                    model = viewModel.selectedCard
                )
                // While the dropdown reports loading as true, the accept button is disabled, and
                // it is re-enabled on false.
                cardDropdown.setOnLoadingListener { loading ->
                    binding.acceptButton.isEnabled = !loading
                }

                childFragmentManager.beginTransaction().apply {
                    // Using replace rather than add means repeated emissions leave only one
                    // dropdown in the container.
                    replace(binding.fragmentContainer.id, cardDropdown)

                    // The labels hide and the container appears only after the transaction
                    // commits, so the swap happens once the fragment is in place.
                    runOnCommit {
                        binding.run {
                            phoneLabelText.isVisible = false
                            addressLabelText.isVisible = false
                            fragmentContainer.isVisible = true
                        }
                    }
                }.commit()
            }
        }
    }

    companion object {
        /**
         * No arguments are passed, because the screen reads all of its data from the
         * activity-scoped view model.
         */
        fun newInstance(): TransactionSummaryFragment =
            TransactionSummaryFragment()
    }
}
