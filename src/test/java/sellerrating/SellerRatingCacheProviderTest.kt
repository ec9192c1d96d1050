package sellerrating

import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.sellerRatingCache
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingLevel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.app.ad.AdSectionSellerViewModel

/**
 * The ad page's seller section tracks the rating view with the seller's rating from the app's rating cache;
 * the cache the tracking reads (Context.getSellerRatingCache) is the one the rating view model fills.
 */
@RunWith(RobolectricTestRunner::class)
class SellerRatingCacheProviderTest {

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Test
    fun theSellerSectionsRatingViewReadsTheRatingViewModelsCache() {
        val rating = Rating(RatingLevel.None, 0f, 5f, emptyList())
        app.sellerRatingCache().putRating("u1001", adPageSection, rating)
        val viewModel = AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels()
            .getValue(AdSectionSellerViewModel::class.java)() as AdSectionSellerViewModel

        viewModel.trackRatingView("u1001")

        assertSame(rating, RuntimeEnvironment.getApplication().getSellerRatingCache().getRating("u1001", adPageSection))
    }
}
