/*
 * Shows the top-up offers. The view model's UI state is collected into the loader, the error text,
 * the two notices and the list, and its one-off events are collected into navigation. A chosen
 * offer goes from the adapter to the view model. The view model answers with GoToPay, and the
 * fragment then starts the payment screen by class name with that product id.
 */
package com.syletia.olx.monetization.presentation.topup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fixeads.olxportugal.R
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.syletia.olx.monetization.presentation.topup.viewmodel.TopUpViewModel
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The top-up offers (written from its base, TopUpFragmentBase, its field injector and
 * TopUpViewModel's states): the funds explanation on a first visit, the Ukrainian disclaimer, the
 * offers in a list ([TopUpAdapter]). Choosing one opens the payment screen (`PayActivity`, part
 * 08's promote flow) by class name with the product id, once that screen is in the app.
 */
class TopUpFragment : TopUpFragmentBase(R.layout.fragment_top_up) {

    @Inject
    lateinit var optionalSource: Optional<*>

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    /**
     * Scoped to this fragment, so the state survives view recreation while the fragment lives.
     */
    private val viewModel: TopUpViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter hands taps straight to the view model; a new adapter is made for each view.
        val adapter = TopUpAdapter(viewModel::onTopUpSelected)
        view.findViewById<RecyclerView>(R.id.topUpList).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // repeatOnLifecycle(STARTED) cancels both collectors when the view stops and restarts them
        // on start; they run in the view's scope, so they end with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own launch, because a collect that never completes would keep
                // the second collect from starting.
                launch { viewModel.uiState.collect { render(view, adapter, it) } }
                launch { viewModel.eventFlow.collect { onEvent(it) } }
            }
        }
    }

    /**
     * The loader and the error follow the state's type, while the notices and the list change only
     * on Success, so they keep their last content while loading or on error.
     */
    private fun render(view: View, adapter: TopUpAdapter, state: TopUpViewModel.UiState) {
        view.findViewById<ProgressBar>(R.id.progress).isVisible = state is TopUpViewModel.UiState.LoadingState
        view.findViewById<TextView>(R.id.error).isVisible = state is TopUpViewModel.UiState.Error
        if (state is TopUpViewModel.UiState.Success) {
            view.findViewById<TextView>(R.id.fundsInfo).isVisible = state.showFundInfo
            view.findViewById<TextView>(R.id.disclaimer).isVisible = state.showUaTopUpDisclaimer
            adapter.setData(state.topUps)
        }
    }

    private fun onEvent(event: TopUpViewModel.UiEvent) {
        when (event) {
            is TopUpViewModel.UiEvent.GoToPay -> {
                // Targets the activity by class name, with the id put in an ArrayList; the intent
                // is started only when resolveActivity finds a match, otherwise the choice does
                // nothing.
                val intent = Intent().setClassName(requireContext(), PAY_ACTIVITY)
                    .putExtra("product_ids", arrayListOf(event.productId))
                    .putExtra("source", "topup")
                if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
            }
        }
    }

    private companion object {
        const val PAY_ACTIVITY = "com.syletia.olx.monetization.presentation.pricings.PayActivity"
    }
}
