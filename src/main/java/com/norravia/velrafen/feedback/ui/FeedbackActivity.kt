/*
 * Runs a multi-page feedback flow in a ViewPager whose pages come from the view model's
 * feedbackPageTypes list. As each fragment attaches, the activity hands it callbacks, so the pages
 * report next clicks, tracking events, colour changes and summary actions back here. Reaching the
 * Summary page posts the feedback, and each error emitted on postFeedbackEvents shows an error
 * with a retry that resubmits. Emissions of ratingFlow make the pager re-read its pages, and each
 * page selection refreshes the action bar, options menu, progress bar and page-view tracking.
 */
package com.norravia.velrafen.feedback.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.drawable.Colors
import app.rating.R
import com.norravia.common.core.android.addBackPressedCallback
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.velrafen.feedback.FeedbackSource
import com.norravia.velrafen.feedback.FeedbackTrackingInfo
import com.norravia.velrafen.feedback.ui.fragments.ExitDialogFragment
import com.norravia.velrafen.feedback.ui.fragments.FeedbackBaseFragment
import com.norravia.velrafen.feedback.ui.fragments.FeedbackBoughtFragment
import com.norravia.velrafen.feedback.ui.fragments.FeedbackRatingFragment
import com.norravia.velrafen.feedback.ui.fragments.FeedbackSummaryFragment
import com.norravia.velrafen.feedback.ui.fragments.FeedbackTextFragment
import com.norravia.velrafen.feedback.ui.fragments.FeedbackWelcomeFragment
import errordata.ErrorInfo
import errors.ErrorController
import pager.BaseFragmentPagerAdapter
import ratings.binding.FeedbackBinding

class FeedbackActivity : BaseFeedbackActivity(), ViewPager.OnPageChangeListener {

    companion object {
        /**
         * Builds the launch intent; startNewFlow reuses it to open a fresh flow for another
         * pending entry.
         */
        fun createIntent(
            context: Context,
            sellerName: String?,
            pictureUrl: String?,
            showProfilePicture: Boolean,
            trackingInfo: FeedbackTrackingInfo
        ): Intent {
            return Intent(context, FeedbackActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "seller_name" to sellerName,
                        "seller_image" to pictureUrl,
                        "show_photo" to showProfilePicture,
                        "tracking_info" to trackingInfo
                    )
                )
            }
        }
    }

    private lateinit var binding: FeedbackBinding
    private lateinit var errorController: ErrorController

    private val viewModel: CollectFeedbackViewModel by viewModels()
    /**
     * The adapter reads viewModel only inside its methods, which the pager calls after setupViews
     * attaches it in onCreate.
     */
    private val pagerAdapter = FeedbackPagerAdapter(supportFragmentManager)

    /**
     * The page count follows the size of feedbackPageTypes, and each position maps to a fragment
     * by the page type at that index. Any type other than the four listed becomes a Summary
     * fragment.
     */
    inner class FeedbackPagerAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {
        override fun getCount(): Int = viewModel.feedbackPageTypes.size
        override fun getItem(position: Int): Fragment {
            return when (viewModel.feedbackPageTypes[position]) {
                FeedbackPageType.Welcome -> FeedbackWelcomeFragment()
                FeedbackPageType.BoughtItem -> FeedbackBoughtFragment()
                FeedbackPageType.Rating -> FeedbackRatingFragment()
                FeedbackPageType.TextInput -> FeedbackTextFragment()
                else -> FeedbackSummaryFragment()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The non-null assertion throws if the inflated layout has no rootView.
        errorController = ErrorController(findViewById<ViewGroup>(R.id.rootView)!!)
        setupViews()
        setObservers()
        // The first page is shown without a selection callback, so its page view is tracked here
        // rather than in onPageSelected.
        viewModel.trackEvent("rate_experience_click")
        viewModel.trackPageViewed(getCurrentPageType())
        addBackPressedCallback { handleExitRequest() }
    }

    private fun setObservers() {
        // A new rating may change the page list, so the pager is told to re-query its count and
        // items.
        collectLatestLifecycleFlow(viewModel.ratingFlow) { pagerAdapter.notifyDataSetChanged() }
        collectLatestLifecycleFlow(viewModel.postFeedbackEvents) { error ->
            errorController.showError(ErrorInfo(throwable = error as Exception)) {
                reload()
            }
        }
    }

    private fun setupViews() {
        // Before any rating exists, the background falls back to white.
        updateBackgroundColor(
            ContextCompat.getColor(
                this, viewModel.ratingFlow.value?.colorRes ?: Colors.olx_white
            )
        )
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Each selection updates the up button and re-runs onCreateOptionsMenu for the cancel item,
     * then animates progress toward the new page and tracks the view.
     */
    override fun onPageSelected(position: Int) {
        updateActionBar()
        invalidateOptionsMenu()
        updateProgressBar(true)
        viewModel.trackPageViewed(getCurrentPageType())
    }

    /**
     * BoughtItem never shows the up arrow and Rating always does; every other page follows its own
     * showsHomeAsUp flag.
     */
    internal fun updateActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(
            when (getCurrentPageType()) {
                FeedbackPageType.BoughtItem -> false
                FeedbackPageType.Rating -> true
                else -> getCurrentPageType().showsHomeAsUp
            }
        )
    }

    internal fun getCurrentFragment(): FeedbackBaseFragment? {
        // Can be null when the pager has not yet created the fragment at the current index.
        return pagerAdapter.getFragment(binding.viewPager.currentItem) as FeedbackBaseFragment?
    }

    internal fun getCurrentPageType(): FeedbackPageType {
        return viewModel.feedbackPageTypes[binding.viewPager.currentItem]
    }

    /**
     * On Summary the flow exits at once. Other pages open a confirmation dialog, whose callback
     * wired in onAttachFragment leads to onExitConfirmed.
     */
    internal fun handleExitRequest() {
        when (getCurrentPageType()) {
            FeedbackPageType.Summary -> {
                viewModel.trackEvent("exit_feedback_click")
                finish()
            }
            else -> {
                val dialog = ExitDialogFragment()
                dialog.show(supportFragmentManager, "feedback_exit")
            }
        }
    }

    internal fun onExitConfirmed() {
        viewModel.trackEvent("exit_feedback_click")
        finish()
    }

    /**
     * Callbacks are set on every attach, so fragments restored by the fragment manager are wired
     * again as well.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        if (fragment is FeedbackBaseFragment) {
            fragment.onNextClick = { onNextClicked() }
            fragment.onTrackEvent = { event, params -> viewModel.trackEvent(event, params) }
        }
        if (fragment is FeedbackRatingFragment) {
            fragment.onColorChanged = { updateBackgroundColor(it) }
        }
        if (fragment is FeedbackSummaryFragment) {
            fragment.onContactSupport = { onReportUserClicked() }
            fragment.onSuggestionSelected = { startNewFlow(it) }
        }
        if (fragment is ExitDialogFragment) {
            fragment.setExitCallback { onExitConfirmed() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_feedback, menu)
        // The cancel item is shown only on pages whose type is cancellable.
        menu.findItem(R.id.action_cancel)?.isVisible = getCurrentPageType().isCancellable
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                goToPreviousPage()
                true
            }
            R.id.action_cancel -> {
                // Cancel is treated as a back press, so it takes the same exit path as the system
                // back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        updateActionBar()
        // Progress is set without animation on resume. The activity closes if the view model
        // reports that no feedback is available.
        updateProgressBar(false)
        if (!viewModel.isFeedbackAvailable()) {
            finish()
        }
    }

    override fun onDestroy() {
        // Clears the error display before the activity's views are torn down.
        errorController.clear()
        super.onDestroy()
    }

    /**
     * setCurrentItem updates currentItem immediately, so the check below sees the page just
     * reached. With pages [Welcome, Rating, TextInput, Summary], Next at index 2 moves to index 3,
     * Summary, and submits once. Next on Summary itself just closes the activity.
     */
    internal fun onNextClicked() {
        when (getCurrentPageType()) {
            FeedbackPageType.Summary -> finish()
            else -> {
                goToNextPage()

                if (getCurrentPageType() == FeedbackPageType.Summary) {
                    submitFeedback()
                }
            }
        }
    }

    internal fun onReportUserClicked() {
        viewModel.reportUser(this)
    }

    /**
     * Null buyer or seller ids are sent as empty strings.
     */
    internal fun submitFeedback() {
        val feedbackDetails = viewModel.trackingInfo
        viewModel.postFeedback(
            PostFeedbackParams(
                buyerId = feedbackDetails.userId.orEmpty(),
                sellerId = feedbackDetails.feedbackUserId.orEmpty(),
                source = feedbackDetails.source,
                adId = feedbackDetails.adUuid,
                feedbackId = feedbackDetails.feedbackUuid
            )
        )
    }

    internal fun reload() {
        errorController.clear()
        submitFeedback()
    }

    internal fun goToNextPage() {
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    /**
     * The current fragment can veto going back: the pager steps back only when its onBackPressed
     * returns true. At index 0 the pager clamps -1 to 0.
     */
    internal fun goToPreviousPage() {
        if (getCurrentFragment()?.onBackPressed() == true) {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        }
    }

    /**
     * Keeps the current user id but takes seller, ad and feedback ids from the chosen entry, and
     * marks the source as Rating. Finishing after the launch means back does not return to this
     * completed flow.
     */
    private fun startNewFlow(newFlowData: PendingFeedbackEntry) {
        val feedbackTrackingInfo =
            FeedbackTrackingInfo(
                FeedbackSource.Rating.value,
                viewModel.trackingInfo.userId,
                newFlowData.sellerId,
                newFlowData.adId,
                newFlowData.adTitle,
                newFlowData.adPreviewImageUrl,
                newFlowData.adCategoryId,
                newFlowData.feedbackId
            )
        startActivity(
            createIntent(
                this,
                newFlowData.sellerName,
                newFlowData.sellerImageUrl,
                newFlowData.sellerShowPhoto,
                feedbackTrackingInfo
            )
        )
        finish()
    }

    internal fun updateBackgroundColor(color: Int) {
        // The container, status bar and navigation bar all share one colour so the page looks edge
        // to edge.
        binding.container.setBackgroundColor(color)
        window.statusBarColor = color
        window.navigationBarColor = color
    }

    internal fun updateProgressBar(animate: Boolean) {
        // The bar is hidden on page types that do not show progress, but its value is still
        // updated.
        binding.progressBar.isVisible = getCurrentPageType().showsProgress
        // Progress is the current page's share of the last page index, scaled to the bar's max
        val newProgress =
            ((binding.viewPager.currentItem.toFloat() / (pagerAdapter.count - 1)) * binding.progressBar.max).toInt()
        // With 5 pages at index 2 and max 100, progress is 2/4*100 = 50. With a single page the
        // division is 0f/0, giving NaN, which toInt turns into 0.
        if (animate) {
            // Animates from the bar's current value to the new one over 150 ms, slowing toward the
            // end.
            ObjectAnimator.ofInt(binding.progressBar, "progress", newProgress).apply {
                duration = 150
                interpolator = DecelerateInterpolator()
                start()
            }
        } else {
            binding.progressBar.progress = newProgress
        }
    }
}
