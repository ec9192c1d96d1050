/*
 * Feeds a ViewPager2 with one page per ad, plus a trailing loading page while the current position
 * lies past the loaded ads. addAds appends ads with stable item ids. getItemId and containsItem
 * report those ids so FragmentStateAdapter can keep or drop saved pages. createFragment picks a
 * job-ad or general ad fragment for each ad and registers an observer that records each live
 * fragment by position for reloadFragment. setCurrentPosition and setDisplayFlags only change
 * state that later calls read, so they take effect on the next page count or fragment creation.
 */
package pl.velvolin.adapters.adverts

import adpage.R
import app.ads.AdStatusChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.BugTracker
import app.fragments.JobAdFragmentHelper
import pl.velvolin.app.ad.fragment.ActivateResultDetailsAdapter
import pl.velvolin.app.ad.fragment.AdFragment

class AdFragmentAdapter(
    fragmentActivity: FragmentActivity,
    position: Int,
    private val jobAdHelper: JobAdFragmentHelper,
    private val bugTracker: BugTracker,
) : FragmentStateAdapter(fragmentActivity) {

    companion object {
        /**
         * Item id of the loading page; containsItem treats it as present only while that page is
         * counted.
         */
        private const val LOADING_ID = 1001L
    }

    class AdItem2(val id: Long, val ad: Ad)
    /**
     * Filled and emptied by FragmentLifecycleObserver, so it holds only fragments between their
     * onCreate and onDestroy.
     */
    private val fragmentsByPosition = HashMap<Int, Fragment>()

    private val items = ArrayList<AdItem2>()
    /**
     * Kept in step with items by addAds, giving containsItem a set lookup instead of a scan.
     */
    private val itemIds = HashSet<Long>()

    /**
     * Compared with items.size to decide whether the loading page is counted and created.
     */
    private var currentPosition: Int = position
    private var hasNextPage: Boolean = false
    private var isPreviewEnabled: Boolean = false

    /**
     * The link's action the page was opened with (IntentFactory.createAdIntent's source, e.g. "ad:buyoptions"), handed
     * once, to the page of the ad the link names.
     */
    private var deepLinkAction: String? = fragmentActivity.intent?.getStringExtra("source")
    /**
     * Ad id from the opening intent, matched against each ad's id in createFragment.
     */
    private val linkedAdId: String? = fragmentActivity.intent?.getStringExtra("adId")

    override fun getItemCount(): Int {
        // Example: with 10 ads, a current position of 11 yields 11 pages, the last being the
        // loading page; a position of 10 or less yields just 10.
        return items.size + (if (currentPosition > items.size) 1 else 0)
    }

    override fun containsItem(itemId: Long): Boolean {
        return if (itemId == LOADING_ID) {
            currentPosition > items.size
        } else {
            itemIds.contains(itemId)
        }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = if (position < items.size) {
            val ad = items[position].ad
            if (AdStatusChecker.isJobCategory(ad)) {
                jobAdHelper.createFragmentWithArgs(ad, ad.id, false, false, null, null, position)
            } else {
                // For the linked ad only, the one-time action goes into the fragment's arguments
                // and the field is nulled in the same expression, so a page for that ad created
                // again later gets a null action.
                AdFragment.newInstanceFromListing(ad.id, position, isPreviewEnabled)
                    .apply { if (ad.id == linkedAdId) requireArguments().putString("deepLinkAction", deepLinkAction.also { deepLinkAction = null }) }
            }
        } else {
            // Any position at or past items.size gets a plain fragment that inflates the loading
            // layout.
            Fragment(R.layout.fragment_ad_loading)
        }

        // The observer keeps this position, so the fragment is tracked under it for as long as it
        // lives.
        fragment.lifecycle.addObserver(FragmentLifecycleObserver(fragment, position))

        return fragment
    }

    override fun getItemId(position: Int): Long {
        return if (position < items.size) {
            items[position].id
        } else {
            LOADING_ID
        }
    }

    fun addAds(ads: List<Ad>) {
        ads.forEach {
            // A non-numeric ad id falls back to an unused id counted up from Long.MIN_VALUE, far
            // below real numeric ad ids and the loading page's id.
            val id = it.id.toLongOrNull() ?: fallbackItemId()
            items.add(AdItem2(id, it))
            itemIds.add(id)
        }

        // Refreshes the whole set; ads already present keep their positions and ids because new
        // ads are only appended.
        notifyDataSetChanged()
    }

    private fun fallbackItemId(): Long {
        // Example: with 3 items and Long.MIN_VALUE + 3 already used, the loop returns
        // Long.MIN_VALUE + 4.
        var id = Long.MIN_VALUE + items.size
        while (id in itemIds) id++
        return id
    }

    fun clearSavedStates() {
        runCatching {
            // Reads the private saved-state collection of FragmentStateAdapter, the direct
            // superclass, and calls its clear method, so pages created afterwards start without
            // restored state; any reflection error is caught and logged instead of thrown.
            val superclassField = AdFragmentAdapter::class.java.superclass.getDeclaredField("mSavedStates")
            superclassField.isAccessible = true
            val savedStates = superclassField.get(this)
            val clearMethod = savedStates.javaClass.getDeclaredMethod("clear")
            clearMethod.invoke(savedStates)
        }.onFailure { error ->
            bugTracker.logException(
                AdFragmentAdapterReflectionException(
                    message = "Clearing FragmentStateAdapter state failed",
                    error = error
                )
            )
        }
    }

    fun reloadFragment(position: Int) {
        if (position >= items.size) return
        // Returns without action for positions that have no live fragment; only fragments
        // implementing ActivateResultDetailsAdapter are refreshed.
        val fragment = fragmentsByPosition[position] ?: return
        if (fragment is ActivateResultDetailsAdapter) {
            fragment.onRefresh()
        }
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun setDisplayFlags(newHasNextPage: Boolean, newIsPreviewEnabled: Boolean) {
        // isPreviewEnabled is read only when an AdFragment is created, so pages that already exist
        // keep the old value.
        hasNextPage = newHasNextPage
        isPreviewEnabled = newIsPreviewEnabled
    }

    inner class FragmentLifecycleObserver(
        private val fragment: Fragment,
        private val position: Int
    ) : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            fragmentsByPosition[position] = fragment
        }

        override fun onDestroy(owner: LifecycleOwner) {
            fragmentsByPosition.remove(position)
        }
    }

    /**
     * Carries the reflection failure as its cause, so the bug tracker receives the original error.
     */
    class AdFragmentAdapterReflectionException(
        message: String,
        error: Throwable
    ) : Exception(message, error)
}
