/*
 * Shows ads as swipeable full-screen pages in a ViewPager2, with more ads loaded as the user nears
 * the end. onCreate finishes at once if the shared CurrentAdsController holds no ads. Otherwise it
 * builds the pager around an adapter seeded with the view model's ads, and appends each list that
 * visitedJobsFlow emits. Each page change updates the view model's position, records the visited
 * ad and reloads that fragment. On back press the ads list, next-page URL, total count and current
 * ad id are handed back to the caller.
 */
package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.norravia.common.core.android.addConditionalBackPressedCallback
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.ActivityCleanup as ActivityCleaner
import com.norravia.common.util.BugTracker
import com.norravia.common.util.Tracker2
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsRepository
import core.util.ExperimentHelper
import core.util.UserSession
import ads.CurrentAdsController
import app.drawable.DrawableRes
import app.fragments.JobAdFragmentHelper
import pl.velvolin.adapters.adverts.AdFragmentAdapter
import pl.velvolin.fragments.advert.viewmodel.AdDownloadViewModel
import pl.velvolin.receivers.collectObservedAdsSnackbarEvents
import app.binding.AdActivityBinding
import kotlin.LazyThreadSafetyMode

class AdActivity : AdActivityBase() {

    private val viewModel: AdDownloadViewModel by viewModels()

    lateinit var userSession: UserSession
    lateinit var helper: Tracker2
    lateinit var observedAdsManager: ObservedAdsRepository
    lateinit var jobAdFragmentHelper: JobAdFragmentHelper
    lateinit var showFavoritesLoginWall: ShowFavoritesLoginWall
    lateinit var bugTracker: BugTracker
    lateinit var currentAdsController: CurrentAdsController
    lateinit var adsHelper: ExperimentHelper

    /**
     * Both counts are read from the view model on every access, so paging checks see the latest
     * downloaded state.
     */
    private val currentAdCount: Int
        get() = viewModel.getAdsCount()

    private val totalAdCount: Int
        get() = viewModel.totalAdsCount

    /**
     * Built on first access, normally in setupPager, using the total count at that moment and the
     * ads already held by the view model.
     */
    private val adapter: AdFragmentAdapter by lazy {
        AdFragmentAdapter(
            this,
            totalAdCount,
            jobAdFragmentHelper,
            bugTracker
        ).also { it.addAds(viewModel.ads) }
    }

    private val binding: AdActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        AdActivityBinding.inflate(layoutInflater)
    }

    /**
     * Results are passed on to every fragment the manager holds, so pager fragments that started
     * an activity receive its result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        with(supportFragmentManager) {
            fragments.forEach {
                it?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(null)
        }
        addConditionalBackPressedCallback {
            finishWithResult()
        }
        collectObservedAdsSnackbarEvents(
            observedAdsManager,
            findViewById(ue0.IdRes.snackbarContainer),
            isUserLoggedOut = { !userSession.isLoggedIn },
            loginWall = ::showLoginWall
        )

        // Collection runs only while the activity is at least started, and each emission is
        // appended to the adapter.
        if (hasAds()) {
            setupPager()
            lifecycleScope.launchWhenStarted {
                viewModel.visitedJobsFlow.collect { onNewDataFetched(it) }
            }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        ActivityCleaner().release(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        adapter.clearSavedStates()
        super.onSaveInstanceState(outState)
    }

    private fun showLoginWall() {
        showFavoritesLoginWall.show()
    }

    /**
     * Checks the shared controller rather than the view model, so an empty list handed over by the
     * caller closes the activity.
     */
    private fun hasAds(): Boolean = !currentAdsController.ads.isEmpty()

    private fun pageSelected(position: Int) {
        viewModel.setCurrentPosition(position)
        viewModel.saveVisitedJobsAd(position)
        adapter.reloadFragment(position)
    }

    private fun finishWithResult() {
        setResultWithAd()
    }

    private fun onNewDataFetched(newAds: List<Ad>) {
        adapter.setCurrentPosition(totalAdCount)
        adapter.addAds(newAds)
    }

    /**
     * Writes the view model's ads back into the shared controller, so the caller sees ads
     * downloaded here. The "adId" extra is null when there is no current ad.
     */
    private fun setResultWithAd() {
        val intent = Intent()
        currentAdsController.ads = viewModel.ads
        intent.putExtra("adUrl", viewModel.getNextAdvertPageUrl())
        intent.putExtra("totalAds", viewModel.totalAdsCount)
        val ad = viewModel.getCurrentAd()
        intent.putExtra("adId", ad?.id)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun setupPager() {
        binding.pager.apply {
            offscreenPageLimit = 1
            setBackgroundResource(DrawableRes.olx_grey2)

            val isFromListing = intent.getBooleanExtra("isFromListing", false)

            // Converts 5 dp to pixels, truncating the result. For example, at a display density of
            // 2.0 this gives a 10 px margin between pages.
            val radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5f, this@AdActivity.resources.displayMetrics
            ).toInt()
            val spaceDecoration = MarginPageTransformer(radius)

            setPageTransformer(spaceDecoration)
            this@AdActivity.adapter.setDisplayFlags(true, isFromListing)
            this@AdActivity.adapter.also { adapter = it }
            // Passing false jumps to the restored position without a scroll animation.
            setCurrentItem(viewModel.getCurrentPosition(), false)
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    /**
     * For example, with 20 ads loaded and 50 in total, selecting position 17 meets 17 >= 20 - 3
     * and 50 > 20, so the next batch is requested. Once every ad is loaded, no request is made,
     * but the selection is still recorded.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Load more ads, when user is 3 pages from last ad shown
            if (position >= currentAdCount - 3 && totalAdCount > currentAdCount) {
                viewModel.downloadNextAdverts()
            }

            // Update view model and adapter with the selected page
            pageSelected(position)
        }
    }

    companion object {
        /**
         * Evaluates to the simple class name "AdActivity".
         */
        val TAG: String = AdActivity::class.java.simpleName
    }
}
