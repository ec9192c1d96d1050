/*
 * Shows a preview of the ad passed in its arguments and finishes the host activity with RESULT_OK
 * on submit or RESULT_CANCELED on back. onCreate unpacks the arguments into fields. onViewCreated
 * wires the buttons, builds an AdPreviewPresenter and makes the action bar transparent. Only when
 * the activity is a ToolbarHost does it attach a ToolbarScrollFader and bind the ad, gallery,
 * parameters and rating. Presenter callbacks for gallery swipes, description expansion and rating
 * clicks send tracker events, and the bottom bar's height reaches the presenter once, after the
 * first layout.
 */
package pl.velvolin.fragments.advert

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingViewInjector
import dl.addAdId
import tracking.addAd
import core.util.ExperimentHelper
import config.ConfigurationPreference
import ads.CurrentAdsController
import app.ads.isEditable
import lu.ToolbarHost
import pl.velvolin.activities.GalleryActivity
import pl.velvolin.fragments.myaccount.ToolbarScrollFader
import ue0.IdRes
import ue0.LayoutIds
import ue0.StringRes

class AdPreviewFragment : AdPreviewFragmentBase(LayoutIds.fragment_ad_preview) {

    /**
     * Filled from the arguments in onCreate; when the activity is a ToolbarHost, onViewCreated
     * throws through requireNotNull if it is still null.
     */
    private var ad: Ad? = null
    /**
     * Read from the hidePromotionsOnPosting argument, which newInstance never puts, so a fragment
     * built there keeps false and the submit button keeps its label.
     */
    private var hidePromotions: Boolean = false
    private var rating: Rating? = null
    private var gdprClause: String? = null

    /**
     * Assigned from outside this class; country, tracker, currentAdsController and
     * ratingController are read in onViewCreated or its listeners, so they must be set before the
     * view is created.
     */
    lateinit var ratingController: RatingViewInjector
    lateinit var country: Country
    lateinit var tracker: Tracker2
    lateinit var promotionHelper: ConfigurationPreference
    lateinit var currentAdsController: CurrentAdsController
    lateinit var adsHelper: ExperimentHelper

    /**
     * Kept as a field so the one-shot layout listener can still reach the presenter after
     * onViewCreated returns.
     */
    private var previewPresenter: AdPreviewPresenter? = null

    private var toolbarScroller: ToolbarScrollFader? = null
    private var bottomBarView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            ad = it.getParcelable("ad")
            hidePromotions = it.getBoolean("hidePromotionsOnPosting")
            rating = it.getParcelable("rating")
            gdprClause = it.getString("gdpr_clause")
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(IdRes.back).setOnClickListener(::onBackClick)

        val submit = view.findViewById<Button>(IdRes.submit)
        submit.setOnClickListener(::onSubmitClick)
        if (hidePromotions) {
            submit.text = getString(StringRes.forward)
        }

        val presenter = AdPreviewPresenter(view)
        // Identity comparison, so the Poland layout applies only when country is that exact
        // Country.Poland instance.
        presenter.isPolandLayout = country === Country.Poland
        presenter.onImagePageSelected = ::onImagePageSelected
        presenter.onDescriptionExpand = ::onDescriptionTextExpand
        previewPresenter = presenter

        // setup toolbar over ad content
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        activity?.invalidateOptionsMenu()

        if (activity is ToolbarHost) {
            val toolbar = activity.toolbar
            val scroll = view.findViewById<ScrollView>(IdRes.adScrollContent)
            val scroller = ToolbarScrollFader(scroll, toolbar, activity)
            // toolbarScroller is assigned only below, so on a first view this reads null: a
            // non-editable ad starts at 0f and an editable one at 1f, while a recreated view
            // reuses the earlier fader's progress.
            scroller.applyScrollProgress(getInitialAlpha())
            scroll.setOnScrollChangeListener { v, _, scrollY, _, _ ->
                scroller.onScrolled(scrollY)
            }
            toolbarScroller = scroller
            // Must run after toolbarScroller is assigned, otherwise the null-safe calls inside
            // would do nothing.
            configureToolbarScroll()

            requireNotNull(ad).let {
                presenter.bindAd(it, MapButtonClickListener(activity, it, tracker), gdprClause)
                presenter.bindGallery(activity, it, { gallery ->
                    currentAdsController.addAds(listOf(it))
                    GalleryActivity.startGallery(
                        requireActivity(),
                        gallery,
                        null,
                        it.id,
                        null,
                        null,
                        null,
                        true,
                        false
                    )
                })

                val inflater = LayoutInflater.from(activity)
                presenter.inflateParams(inflater, it)

                presenter.showContent()

                presenter.bindRating(
                    viewLifecycleOwner,
                    rating,
                    layoutInflater,
                    ratingController
                ) {
                    // it here is the ad bound above, captured by the enclosing let block.
                    tracker.track("score_click_ad_preview") {
                        addAdId(it.id)
                    }
                }
            }
        }

        val bottomBar = view.findViewById<View>(IdRes.bottomBar)
        // Waits for the first layout so bottomBar.height is measured, then removes itself so the
        // presenter gets the height only once.
        bottomBar.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                previewPresenter?.setBottomBarHeight(bottomBar.height)
                bottomBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
        bottomBarView = bottomBar

    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Sends editing_resume only when an ad is present and its id is neither "0" nor "1"; the
     * activity is cancelled in every case.
     */
    private fun onBackPressed() {
        ad?.let {
            if (!EDITABLE_STATUSES.contains(it.id)) {
                tracker.track("editing_resume") {
                    addAdId(it.id)
                }
            }
        }

        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    private fun onDescriptionTextExpand(ad: Ad) {
        tracker.track("ad_page_uncover") {
            addAd(ad)
        }
    }

    /**
     * isLastPage picks between the end-of-gallery event and the plain swipe event; both carry the
     * ad.
     */
    private fun onImagePageSelected(ad: Ad, isLastPage: Boolean) {
        if (isLastPage)
            tracker.track("gallery_swipe_end") {
                addAd(ad)
            }
        else
            tracker.track("gallery_swipe") {
                addAd(ad)
            }
    }

    private fun onSubmitClick(view: View) {
        closeWithSuccess()
    }

    /**
     * Same finishing path as back but with RESULT_OK, so the caller can tell submit from cancel.
     */
    private fun closeWithSuccess() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Editable ads get the fader pinned at full progress 1f; a null or non-editable ad leaves the
     * fader as it was created.
     */
    private fun configureToolbarScroll() {
        val currentAd = ad
        if (currentAd != null && currentAd.isEditable) {
            toolbarScroller?.setPinned(true)
            toolbarScroller?.applyScrollProgress(1f)
        }
    }

    /**
     * Editable ads start at 1f; otherwise the existing fader's progress is reused, falling back to
     * 0f when none exists yet.
     */
    private fun getInitialAlpha(): Float {
        val currentAd = ad
        return if (currentAd != null && currentAd.isEditable) {
            1f
        } else {
            toolbarScroller?.scrollProgress ?: 0f
        }
    }

    companion object {
        /**
         * Compared with Ad.id in onBackPressed.
         */
        private val EDITABLE_STATUSES = listOf(
            "0",
            "1"
        )

        /**
         * The key names must match those read in onCreate; a null rating or clause is stored as a
         * null entry.
         */
        fun newInstance(adToPreview: Ad, rating: Rating?, gdprClause: String?): AdPreviewFragment {
            val fragment = AdPreviewFragment()
            fragment.arguments = bundleOf(
                "ad" to adToPreview,
                "rating" to rating,
                "gdpr_clause" to gdprClause
            )
            return fragment
        }
    }

}
