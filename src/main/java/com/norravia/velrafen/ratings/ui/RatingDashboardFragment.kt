/*
 * Shows the rating dashboard list: an adapter gets click callbacks into the view model, and paged
 * items from viewModel.dashboardItems are submitted to it. The view model is bound into the layout
 * through data binding. newInstance puts the user id into the fragment arguments.
 */
package com.norravia.velrafen.ratings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.norravia.common.core.android.collectLatestLifecycleFlow
import dagger.hilt.android.AndroidEntryPoint
import ratings.binding.RatingDashboardBinding
import javax.inject.Inject
import core.util.UserSession

@AndroidEntryPoint
class RatingDashboardFragment : RatingDashboardBaseFragment() {
    @Inject lateinit var userSession: UserSession

    private lateinit var binding: RatingDashboardBinding
    private val viewModel: RatingDashboardViewModel by viewModels()
    /**
     * Lazy, so the view model is first used from onViewCreated. The lambdas call requireContext
     * only at click time, while the fragment is attached.
     */
    private val adapter: RatingDashboardAdapter by lazy {
        RatingDashboardAdapter(
            locale = viewModel.getLocale(),
            onRatingClicked = { viewModel.openImproveRating(requireContext()) },
            onRatingTipsClick = { viewModel.onRatingTipsClick(requireContext()) },
            onPositiveFilterClicked = viewModel::togglePositiveFilter,
            onNegativeFilterClicked = viewModel::toggleNegativeFilter,
            false,
            onSunsetCloseClicked = viewModel::dismissSunsetBanner,
            onSunsetViewLearnMore = { viewModel.onShutdownLearnMoreClick(requireContext()) },
            onSunsetViewRatings = { viewModel.openRatingsScreen(requireContext()) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so this must run before onViewCreated touches it.
        binding = RatingDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Ties binding observation to the view's lifecycle rather than the fragment's, so it
            // stops when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@RatingDashboardFragment.viewModel
            ratingsList.adapter = adapter
        }

        // Each emission of dashboardItems goes to submitData, scoped to the view lifecycle owner.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.dashboardItems, collect = adapter::submitData)
    }

    companion object {
        private const val KEY_USER_ID = "user_id"

        /**
         * Arguments survive recreation; a Hilt view model from viewModels() can read them through
         * its SavedStateHandle.
         */
        fun newInstance(userId: String) = RatingDashboardFragment().apply {
            arguments = bundleOf(KEY_USER_ID to userId)
        }
    }
}
