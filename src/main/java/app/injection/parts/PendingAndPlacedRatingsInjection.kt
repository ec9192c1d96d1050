/*
 * Registers the view models of the pending and placed ratings lists and of the rating details
 * sheet, and injects the details activity's tracker. Each list view model gets a paging-source
 * factory written here as an anonymous object. Its sources are built over ratingsService(),
 * LISTS_SITE_CODE and a new mapper, and the caller's total-count callback is passed through. The
 * details sheet reads through RatingDetailsRepository with the same site code, so all three
 * screens query the ratings service under one code.
 */
package app.injection.parts

import app.ratings.base.ActivityInjector
import app.ratings.base.DefaultFlags
import app.ratings.base.PlacedRatingsViewModel
import com.norravia.velrafen.data.repository.PendingRatingPager
import com.norravia.velrafen.data.repository.PlacedRatingRepository
import com.norravia.velrafen.data.repository.RatingDetailsRepository
import com.norravia.velrafen.data.source.PlacedRatingPagingSource
import com.norravia.velrafen.ui.detail.RatingDetailsActivity
import com.norravia.velrafen.ui.detail.bottomsheet.RatingDetailsBottomSheetViewModel
import com.norravia.velrafen.ui.placed.PlacedRatingsListActivity
import ratingdetails.RatingDetailsActivityComponent
import ratings.mapping.LannoNiaMapper
import ratings.mapping.PlacedRatingDetailsMapper
import ratings.mapping.PlacedRatingMapper
import rs.RatingToTextMapper
import com.norravia.velrafen.data.repository.PendingRatingRepository
import com.norravia.velrafen.data.source.PendingRatingPagingSource
import pending.PendingRatingsViewModel
import ratings.mapping.PendingRatingMapper

/*
 * Ratings and reviews: the ratings lists.
 * The lists' activities inject nothing themselves: their view models come from here.
 */

/** The ratings service's site code (the market's brand on the ratings API), as for rating a seller. */
private const val LISTS_SITE_CODE = "olxpt"

/* The placed list and the rating details are injected here. */
interface PendingAndPlacedRatingsScreens : ScreenScope, ActivityInjector, RatingDetailsActivityComponent {

    override fun inject(activity: PlacedRatingsListActivity) = Unit

    /**
     * The details activity's only field is the ratings tracker, the same tracker that the list
     * view models get.
     */
    override fun injectRatingDetailsActivity(activity: RatingDetailsActivity) {
        activity.tracker = app.ratingsTracker()
    }
}

interface PendingAndPlacedRatingsViewModels : ViewModelScopeBase {
    fun viewModelsPendingAndPlacedRatings(): ViewModelCreators = mapOf(
        PendingRatingsViewModel::class.java to {
            // Each create call builds a new PendingRatingPagingSource; the factory holds no source
            // itself, so every call yields a separate one.
            val pagingSources = object : PendingRatingPagingSource.Factory {
                override fun create(totalCountCallback: (totalCount: Int) -> Unit) =
                    PendingRatingPagingSource(app.ratingsService(), LISTS_SITE_CODE, PendingRatingMapper(), totalCountCallback)
            }
            PendingRatingsViewModel(
                app.ratingsTracker(),
                PendingRatingRepository(PendingRatingPager(pagingSources)),
                app.performanceMonitoringCache(),
            )
        },
        PlacedRatingsViewModel::class.java to {
            // Like the pending factory, but the caller also passes filterByDeleted, which may be
            // null and is handed to the paging source unchanged.
            val pagingSources = object : PlacedRatingPagingSource.Factory {
                override fun create(filterByDeleted: Boolean?, totalCountCallback: (totalCount: Int) -> Unit) =
                    PlacedRatingPagingSource(app.ratingsService(), LISTS_SITE_CODE, PlacedRatingMapper(), filterByDeleted, totalCountCallback)
            }
            // DefaultFlags.isEnabled() is read when this creator runs, so the view model keeps the
            // value it had at its creation.
            PlacedRatingsViewModel(
                app.ratingsTracker(),
                PlacedRatingRepository(pagingSources),
                DefaultFlags.isEnabled(),
                app.performanceMonitoringCache(),
            )
        },
        // The details show the deletion reason and the comment (no switch for either is named).
        RatingDetailsBottomSheetViewModel::class.java to {
            RatingDetailsBottomSheetViewModel(
                savedStateHandle,
                RatingDetailsRepository(LISTS_SITE_CODE, app.ratingsService(), PlacedRatingDetailsMapper(true, true, LannoNiaMapper())),
                RatingToTextMapper(),
            )
        },
    )
}
