/*
 * Shows the user's seller and buyer cards in two expandable lists, lets the user delete a card
 * after confirming, and sends screen and action events to the tracker. The fragment collects the
 * view model's state and, for each state, shows or hides the loading indicator and switches
 * between the content, empty and error containers. Each adapter calls back into the fragment to
 * open the delete dialog or to update its show-more button with a hidden-item count. The dialog
 * answers through the Listener methods, and only onConfirm asks the view model to delete.
 */
package pl.velvolin.features.lanvomex.ui.config

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.Tracker2
import androidx.appcompat.content.res.AppCompatResources
import javax.inject.Inject
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.ui.config.CardManagementViewModel.UiState.DeleteError
import pl.velvolin.features.lanvomex.ui.config.CardManagementViewModel.UiState.FetchError
import pl.velvolin.features.lanvomex.ui.config.CardManagementViewModel.UiState.Loading
import pl.velvolin.features.lanvomex.ui.config.CardManagementViewModel.UiState.Success
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog
import resources.LayoutIds
import resources.LogoDrawable
import lanvomex.putCardType
import app.drawable.StringResources
import app.binding.BuyerSellerCardsBinding

class CardManagementFragment : CardManagementFragmentBase(LayoutIds.fragment_card_managment), DeleteCardDialog.Listener {
    companion object {
        fun newInstance(): CardManagementFragment {
            return CardManagementFragment()
        }
    }

    @Inject
    lateinit var tracker: Tracker2
    private val viewModel: CardManagementViewModel by viewModels()
    private val binding: BuyerSellerCardsBinding by viewBinding(BuyerSellerCardsBinding::bind)
    /**
     * The leading true marks this adapter as the seller list. The boolean that the second callback
     * receives is passed on as the button's visibility flag, not as a side marker.
     */
    private val sellerCardAdapter: CardExpendableAdapter =
        CardExpendableAdapter(
            true,
            { card, isSeller ->
                showDeleteCardDialog(card, isSeller)
            },
            { isSeller, hiddenItemsCount ->
                updateShowMoreSellerVisibility(isSeller, hiddenItemsCount)
            }
        )
    /**
     * Built like the seller adapter but with false, and its second callback drives the buyer
     * show-more button instead.
     */
    private val buyerCardAdapter: CardExpendableAdapter =
        CardExpendableAdapter(
            false,
            { card, isSeller ->
                showDeleteCardDialog(card, isSeller)
            },
            { isBuyer, hiddenItemsCount ->
                updateShowMoreBuyerVisibility(isBuyer, hiddenItemsCount)
            })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logging only when there is no saved state stops a recreated fragment, for example after
        // rotation, from counting the screen view a second time.
        if (savedInstanceState == null) {
            tracker.logScreen("delivery_card_management")
        }
        // Reload only restarts the fetch, and its result reaches the screen through the state
        // collector below.
        binding.reloadBtn.setOnClickListener {
            viewModel.fetchUserCards()
        }
        // Both show-more buttons log the same event name, so the tracker cannot tell whether the
        // seller or the buyer list was expanded.
        binding.showMoreSellerBtn.setOnClickListener {
            sellerCardAdapter.toggleShowMore()
            tracker.logEvent("delivery_card_show_more")
        }
        binding.showMoreBuyerBtn.setOnClickListener {
            buyerCardAdapter.toggleShowMore()
            tracker.logEvent("delivery_card_show_more")
        }
        // Each addDivider call adds another decoration, so calling it twice on the same list would
        // draw doubled dividers.
        binding.sellerCards.run {
            adapter = sellerCardAdapter
            addDivider(this)
        }
        binding.buyerCards.run {
            adapter = buyerCardAdapter
            addDivider(this)
        }

        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.state) { state ->
            when (state) {
                // A null state leaves the screen exactly as it is.
                null -> Unit
                // Loading only shows the indicator and leaves whichever content, empty or error
                // container was already visible.
                Loading -> showLoadingState()
                is Success -> {
                    hideLoadingIndicator()
                    // hasCards picks between content and empty. Inside showContent a side with no
                    // cards is hidden, so a user with only buyer cards sees the buyer section and
                    // no seller section.
                    if (state.data.hasCards()) {
                        showContent(state)
                    } else {
                        showEmptyState()
                    }
                }
                FetchError -> {
                    hideLoadingIndicator()
                    showErrorState()
                    tracker.trackEvent("delivery_load_error") {
                        setTouchPointPage("delivery_card_management")
                    }
                }
                is DeleteError -> {
                    hideLoadingIndicator()
                    DeliveryErrorDialog.createFromError(requireActivity(), state.error)
                }
            }
        }
    }

    private fun addDivider(recyclerView: RecyclerView) {
        val dividerDecorator = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        AppCompatResources.getDrawable(recyclerView.context, LogoDrawable.divider)?.let { dividerDecorator.setDrawable(it) }
        recyclerView.addItemDecoration(dividerDecorator)
    }

    private fun showContent(state: Success) {
        binding.contentContainer.visibility = View.VISIBLE
        binding.errorPlaceholder.visibility = View.GONE
        binding.emptyContainer.visibility = View.GONE
        binding.buyerCardContainer.visibility = if (state.data.buyerCards.isEmpty()) View.GONE else View.VISIBLE
        buyerCardAdapter.setData(state.data.buyerCards)
        binding.sellerCardContainer.visibility = if (state.data.sellerCards.isEmpty()) View.GONE else View.VISIBLE
        sellerCardAdapter.setData(state.data.sellerCards)
    }

    private fun showDeleteCardDialog(card: CardModel, isSeller: Boolean) {
        DeleteCardDialog.newInstance(card, isSeller).show(childFragmentManager, null)
        // The removal event is logged as soon as the dialog opens, before the user decides.
        // Confirm and cancel are logged separately in the Listener methods.
        tracker.trackEvent("delivery_remove_card") {
            putCardType(isSeller)
        }
    }

    private fun showEmptyState() {
        binding.emptyContainer.visibility = View.VISIBLE
        binding.errorPlaceholder.visibility = View.GONE
        binding.contentContainer.visibility = View.GONE
    }

    private fun showErrorState() {
        binding.errorPlaceholder.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
        binding.emptyContainer.visibility = View.GONE
    }

    private fun showLoadingState() {
        binding.loadingWithCircle.loadIndicator.visibility = View.VISIBLE
    }

    private fun hideLoadingIndicator() {
        binding.loadingWithCircle.loadIndicator.visibility = View.GONE
    }

    private fun updateShowMoreSellerVisibility(show: Boolean, hiddenItemsCount: Int) {
        binding.showMoreSellerBtn.visibility = if (show) View.VISIBLE else View.GONE
        // The text is updated even when the button is hidden, so it is already correct when shown.
        // With hiddenItemsCount 3, the count 3 is formatted into the show-more string.
        binding.showMoreSellerBtn.text = getString(
            StringResources.delivery_ua_card_mgmt_show_more_btn,
            hiddenItemsCount
        )
    }

    private fun updateShowMoreBuyerVisibility(show: Boolean, hiddenItemsCount: Int) {
        binding.showMoreBuyerBtn.visibility = if (show) View.VISIBLE else View.GONE
        binding.showMoreBuyerBtn.text = getString(
            StringResources.delivery_ua_card_mgmt_show_more_btn,
            hiddenItemsCount
        )
    }

    override fun onConfirm(cardId: String, isSeller: Boolean) {
        // Only confirmation reaches the view model, and the outcome is shown through the state
        // collector rather than here.
        viewModel.deleteCard(cardId, isSeller)
        tracker.trackEvent("delivery_remove_card_confirm") {
            putCardType(isSeller)
        }
    }

    override fun onCancel(isSeller: Boolean) {
        // Cancelling only records the event and leaves the lists unchanged.
        tracker.trackEvent("delivery_remove_card_cancel") {
            putCardType(isSeller)
        }
    }
}
