/*
 * Loads one ad through SingleAdLoadableViewModel and shows a loader or error panel while it waits.
 * When the ad arrives, it swaps the content container in the parent fragment manager for a detail
 * fragment. Two flows drive it: uiState toggles the loader and error views, while stateFlow
 * carries the loaded AdItem and triggers the swap. A 410 HTTP error, or a retry with no ad id,
 * shows a toast and finishes the host activity. Job-category ads get their fragment from
 * JobAdFragmentHelper, and all others from AdFragment.
 */
package pl.velvolin.fragments.myaccount

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import app.ads.AdStatusChecker
import app.fragments.JobAdFragmentHelper
import app.util.ToastUtils
import com.norravia.common.core.android.collectLatestLifecycleFlow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import listlayouts.CategoryMapper
import pl.velvolin.app.ad.fragment.AdFragment
import pl.velvolin.data.ad.AdItem
import pl.velvolin.fragments.myaccount.viewmodel.SingleAdLoadableViewModel
import resources.IdRes
import resources.StringRes
import retrofit2.HttpException
import toolbars.ToolbarHolder
import app.ui2.UiState

@AndroidEntryPoint
class SingleAdLoadableFragment : BaseListFragment(CategoryMapper.fragment_list_with_refresh) {
    /**
     * These views are bound in onViewCreated; touching any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loaderProgressView: View
    private lateinit var errorView: View
    private lateinit var errorTitleView: TextView
    private lateinit var refreshButton: Button
    private val viewModel by viewModels<SingleAdLoadableViewModel>()

    @Inject lateinit var jobAdFragmentHelper: JobAdFragmentHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loaderProgressView = view.findViewById(IdRes.loadIndicator)
        errorView = view.findViewById(IdRes.contentError)
        errorTitleView = view.findViewById(IdRes.errorTitle)
        refreshButton = view.findViewById<Button>(IdRes.refreshBtn).apply {
            setOnClickListener {
                retryOrClose()
            }
        }

        // Request ad if not already loaded
        if (viewModel.stateFlow.value == null) {
            viewModel.fetchAd()
        }

        // Observe UI changes
        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.uiState, ::updateUi)

        // Observe ad loaded updates when ad fetching has been done, non null
        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.stateFlow) { adItem ->
            adItem?.let { showAdFragment(it) }
        }
    }

    private fun updateUi(uiState: UiState) {
        when (uiState) {
            is UiState.Loading -> {
                loaderProgressView.isVisible = true
                errorView.isVisible = false
            }
            is UiState.Success -> {
                loaderProgressView.isVisible = false
                errorView.isVisible = false
                // SuccessCase ad loaded to be handled separately
            }
            is UiState.Error -> {
                val error = uiState.error
                // 410 Gone means the ad no longer exists, so a retry cannot help and the screen is
                // closed; any other error shows the error panel with its refresh button.
                if (error is HttpException && error.code() == 410) {
                    ToastUtils.makeToast(context, StringRes.this_ad_is_no_longer_available)
                    activity?.finish()
                } else {
                    loaderProgressView.isVisible = false
                    errorView.isVisible = true
                }

            }
        }
    }

    private fun animateBackground(toolbar: View, colorFrom: Int, colorTo: Int) {
        // The animator runs its fraction from 0 to 1 over 800 ms and recolors the view on each
        // frame with the blended value.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { animation ->
            toolbar.setBackgroundColor(blendColors(colorFrom, colorTo, animation.animatedFraction))
        }

        // Animation start
        animator.setDuration(800).start()
    }

    /**
     * Interpolates each ARGB channel linearly and truncates toward zero. A ratio of 0 gives
     * colorStart and a ratio of 1 gives colorEnd. With alpha going from 0 to 255 at ratio 0.5, the
     * alpha is 127.5, stored as 127.
     */
    private fun blendColors(colorStart: Int, colorEnd: Int, ratio: Float): Int {
        val inverseRatio = 1 - ratio

        val alpha = (Color.alpha(colorEnd) * ratio + Color.alpha(colorStart) * inverseRatio).toInt()
        val red = (Color.red(colorEnd) * ratio + Color.red(colorStart) * inverseRatio).toInt()
        val green = (Color.green(colorEnd) * ratio + Color.green(colorStart) * inverseRatio).toInt()
        val blue = (Color.blue(colorEnd) * ratio + Color.blue(colorStart) * inverseRatio).toInt()

        return Color.argb(alpha, red, green, blue)
    }

    private fun showAdFragment(ad: AdItem) {
        val container: Fragment? = parentFragmentManager.findFragmentById(IdRes.container)

        if (activity is ToolbarHolder) {
            val toolbar = (activity as ToolbarHolder).toolbar
            animateBackground(toolbar, Color.TRANSPARENT, Color.TRANSPARENT)
        }

        // This runs on every non-null stateFlow emission, so each emitted ad builds a fresh
        // content fragment that replaces whatever occupies the container.
        val ft = parentFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(IdRes.container, createContentFragment(ad))


        ft.commit()
    }

    /**
     * The boolean argument passed to both builders is true only when relatedAdReason is neither
     * null nor empty; the remaining values come straight from the view model.
     */
    private fun createContentFragment(response: AdItem): Fragment {
        return if (AdStatusChecker.isJobCategory(response.ad)) {
            jobAdFragmentHelper.createFragmentWithArgs(
                response.ad,
                response.ad.id,
                !viewModel.relatedAdReason.isNullOrEmpty(),
                viewModel.myOwn,
                viewModel.action,
                viewModel.jobsAdTrackingParams,
                viewModel.adPosition
            )
        } else {
            AdFragment.newInstance(
                response.ad.id,
                response.ad.status?.name,
                response.message,
                viewModel.myOwn,
                viewModel.action,
                !viewModel.relatedAdReason.isNullOrEmpty()
            )
        }
    }

    /**
     * Without an ad id there is nothing to refetch, so the refresh button closes the screen
     * instead.
     */
    private fun retryOrClose() {
        if (viewModel.adId != null) {
            viewModel.fetchAd()
        } else {
            ToastUtils.makeToast(context, StringRes.this_ad_is_no_longer_available)
            activity?.finish()
        }
    }

    companion object
}
