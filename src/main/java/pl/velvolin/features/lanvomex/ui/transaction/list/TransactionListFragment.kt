/*
 * Shows a paged list of transactions for a seller or a buyer, chosen by a fragment argument.
 * Paging data from the view model is submitted to the adapter. Each adapter load state is mapped
 * to a TransactionListState and sent to the view model, whose state flow then switches between the
 * load indicator, the empty view, the list and an error dialog. Row callbacks record tracking
 * events and open dialogs, activities or web pages. Swipe-to-refresh and the reject dialog refresh
 * the adapter, while resume and an OK result from details call viewModel.refresh().
 */
package pl.velvolin.features.lanvomex.ui.transaction.list

import listener.RefreshListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.openUrl
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.util.Tracker
import launcher.WebViewLauncher
import extensions.onCreateViewDataBinding
import javax.inject.Inject
import app.lanvomex.state.TransactionListState
import app.lanvomex.state.TransactionListState.StatusEmptyState
import app.lanvomex.state.TransactionListState.StatusErrorState
import app.lanvomex.state.TransactionListState.StatusFlagState
import errormapping.ErrorMapper
import lanvomex.putAdTransaction
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import pl.velvolin.features.lanvomex.ui.dialog.transaction.RejectTransactionDialog
import pl.velvolin.features.lanvomex.ui.error.DeliveryErrorDialog
import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptActivity
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsActivity
import pl.velvolin.features.lanvomex.ui.transaction.details.copyTrackingNumber
import app.lanvomex.adapter.TransactionsAdapter
import com.fixeads.olxportugal.R
import app.binding.TransactionListBinding2

class TransactionListFragment : TransactionListBaseFragment() {

    @Inject
    lateinit var parametersController: CurrencyParameterState

    @Inject
    lateinit var tracker: Tracker

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws outside that window.
     */
    private var binding: TransactionListBinding2? = null

    private var adapter: TransactionsAdapter? = null

    private val viewModel by viewModels<TransactionListViewModel>()

    /**
     * Lazy, so arguments are read on first use, after newInstance has attached them.
     */
    private val userType by lazy { getType() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initBinding stores the binding before onViewCreated runs, which lets the setup calls
        // there use requireBinding.
        return onCreateViewDataBinding(TransactionListBinding2::inflate, container) { initBinding(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before paging data is collected, because submitData goes through
        // adapter?. and would do nothing on null.
        setupAdapter()
        setObserver()
        setupRefresh()
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.getPagingData()) {
            adapter?.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    private fun initBinding(binding: TransactionListBinding2) {
        this.binding = binding
        binding.setViewModel(viewModel)
        binding.emptyStateView.setOnAcceptClick { launchDeliveryInfo() }
    }

    private fun setupAdapter() {
        // The first argument is true only for sellers.
        adapter = TransactionsAdapter(
            userType == UserType.SELLER,
            callback,
            parametersController
        )
        // Every load state change is turned into a screen state by handleLoadState.
        adapter?.addLoadStateListener { state ->
            handleLoadState(state)
        }
        with(requireBinding().recyclerView) {
            setHasFixedSize(true)
            // The qualified this is needed: inside with(recyclerView), a bare adapter would mean
            // RecyclerView.adapter itself.
            adapter = this@TransactionListFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    /**
     * Initialised when the fragment is constructed, so it is already set when setupAdapter passes
     * it in.
     */
    private val callback: TransactionsAdapter.Callback = object : TransactionsAdapter.Callback {
        override fun onDisputeClick(transaction: Transaction) {
            context?.run {
                tracker.trackEvent(SD_SELLER_DELETE_CLICK)
                RejectTransactionDialog.newInstance(transaction, userType).apply {
                    setListener(object : RefreshListener {
                        override fun refresh() {
                            adapter?.refresh()
                        }
                    })
                    // Shown on the activity's fragment manager rather than this fragment's child
                    // manager.
                    show(this@TransactionListFragment.requireActivity().supportFragmentManager, null)
                }
            }
        }

        override fun onHelpClick(transaction: Transaction) {
            context?.run {
                tracker.trackEvent(SD_SELLER_ACCEPT_CLICK)
                TransactionAcceptActivity.start(this, transaction)
            }
        }

        override fun onReviewClick(transaction: Transaction) {
            tracker.track(EVENT_DELIVERY_NP_LINK_CLICK) {
                putAdTransaction(transaction)
            }

            // A null anywhere along links, tracking or href gives an empty string, which is still
            // handed to the web view launcher.
            val url = transaction.links?.tracking?.href.orEmpty()
            WebViewLauncher.openInWebView(requireContext(), url)
        }

        override fun onItemLongClick(transaction: Transaction) {
            transaction.copyTrackingNumber(requireBinding().refreshLayout)
        }

        override fun onItemClick(transaction: Transaction) {
            // The result comes back in onActivityResult under REQUEST_CODE_DETAILS.
            TransactionDetailsActivity.startForResult(this@TransactionListFragment, transaction, REQUEST_CODE_DETAILS)
            tracker.track(MY_SAFE_DEAL_ORDERS_TRANSACTION_DETAILS_CLICK) {
                putAdTransaction(transaction)
            }
        }
    }

    private fun launchDeliveryInfo() {
        // No else branch, so this when compiles only while SELLER and BUYER cover every UserType.
        val deliveryLanding = when (userType) {
            UserType.SELLER -> R.string.delivery_ua_seller_landing_url
            UserType.BUYER -> R.string.delivery_ua_buyer_landing_url
        }
        requireContext().openUrl(getString(deliveryLanding))
    }

    private fun handleLoadState(loadState: CombinedLoadStates) {
        // Only the refresh state picks the case. For example, refresh NotLoading with append at
        // the end of pagination and 0 items gives StatusFlagState(true), so the empty view shows.
        // With 3 items it gives false, so the list shows. If the end has not been reached, it also
        // gives false.
        val state = when (val refreshLoadState = loadState.refresh) {
            is LoadState.NotLoading -> {
                // The list is empty once everything has been loaded and no item arrived
                StatusFlagState(loadState.append.endOfPaginationReached && adapter?.itemCount == 0)
            }
            // Despite its name, StatusEmptyState shows the load indicator and hides both the list
            // and the empty view.
            LoadState.Loading -> StatusEmptyState
            is LoadState.Error -> StatusErrorState(ErrorMapper.map(refreshLoadState.error))
        }
        // The state is not applied here; it goes through the view model and returns via
        // setObserver to handleState.
        viewModel.updateState(state)
    }

    private fun setObserver() {
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.state) {
            handleState(it)
        }
    }

    private fun handleState(state: TransactionListState) {
        when (state) {
            is StatusEmptyState -> {
                requireBinding().toolbarBinding.loadIndicator.isVisible = true
                requireBinding().emptyStateView.scrollView.isVisible = false
                requireBinding().recyclerView.isVisible = false
            }
            is StatusFlagState -> {
                requireBinding().toolbarBinding.loadIndicator.isVisible = false
                // flag true shows the empty view, and false shows the list; exactly one of them is
                // visible.
                requireBinding().emptyStateView.scrollView.isVisible = state.flag
                requireBinding().recyclerView.isVisible = !state.flag
            }
            is StatusErrorState -> {
                requireBinding().toolbarBinding.loadIndicator.isVisible = false
                // On error, the visibility of the list and empty view is left as it was. The
                // dialog is created only while the fragment is attached to an activity.
                activity?.run { DeliveryErrorDialog.createFromError(this, state.error) }
            }
        }
    }

    private fun setupRefresh() {
        requireBinding().refreshLayout.also { swipeLayout ->
            swipeLayout.setOnRefreshListener {
                refreshList(swipeLayout)
            }
        }
    }

    private fun refreshList(refreshLayout: SwipeRefreshLayout) {
        adapter?.refresh()
        // The swipe spinner is hidden at once. Loading progress is then shown through the load
        // indicator driven by handleLoadState.
        refreshLayout.isRefreshing = false
    }

    private fun trackScreen(savedInstanceState: Bundle?) {
        // Skipped on recreation from saved state, so a rotation does not record a second screen
        // view.
        if (savedInstanceState != null) return
        if (userType == UserType.SELLER) {
            tracker.trackScreen(MY_SAFE_DEAL_ORDERS)
        } else {
            tracker.trackScreen(MY_SAFE_DEAL_PURCHASES)
        }
    }

    private fun getType(): UserType {
        // A missing argument falls back to SELLER. A string that matches no constant makes valueOf
        // throw IllegalArgumentException.
        return arguments?.getString(INTENT_EXTRA_FRAGMENT_PARAM)
            ?.let(UserType::valueOf)
            ?: UserType.SELLER
    }

    private fun requireBinding(): TransactionListBinding2 {
        return requireNotNull(binding)
    }

    override fun onDestroyView() {
        // Detaching the adapter and dropping the binding stops the destroyed view hierarchy from
        // being kept alive. A new adapter is built on the next onViewCreated.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation.
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_DETAILS && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    companion object {

        /**
         * The same key is used by newInstance to write the type and by getType to read it.
         */
        private const val INTENT_EXTRA_FRAGMENT_PARAM = "TransactionListFragment.type"

        /**
         * Matched in onActivityResult to spot returns from the details screen.
         */
        private const val REQUEST_CODE_DETAILS = 1000

        private const val SD_SELLER_ACCEPT_CLICK = "sd_seller_accept_click"

        private const val SD_SELLER_DELETE_CLICK = "sd_seller_delete_click"

        private const val EVENT_DELIVERY_NP_LINK_CLICK = "delivery_np_link_click"

        private const val MY_SAFE_DEAL_ORDERS_TRANSACTION_DETAILS_CLICK = "my_safe_deal_orders_transaction_details_click"

        private const val MY_SAFE_DEAL_ORDERS = "my_safe_deal_orders"

        private const val MY_SAFE_DEAL_PURCHASES = "my_safe_deal_purchases"

        fun newInstance(type: UserType): TransactionListFragment {
            return TransactionListFragment().also { fragment ->
                with(fragment) {
                    arguments = Bundle().apply {
                        // getType reverses this with valueOf, which expects the constant's name as
                        // the stored string.
                        putString(INTENT_EXTRA_FRAGMENT_PARAM, type.toString())
                    }
                }
            }
        }
    }
}
