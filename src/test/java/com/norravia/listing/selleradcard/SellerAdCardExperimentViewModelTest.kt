/*
 * Checks the seller card's view model against the stub server. The view model is built through the
 * component's factory map, and showSellerDetails is called with an ad; settle then waits until
 * both the seller-details state and the category-metadata state have left Loading. One test
 * expects the seller's profile and an ad-count request for the seller's user id. The other removes
 * the seller's name from the stub's profiles, so the profile ends in an error while the counts
 * still arrive; the name is put back in finally.
 */
package com.norravia.listing.selleradcard

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.User
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerSellerProfiles

/** The search results' seller card: the seller's details and ad counts come from the server; a seller the server does not know ends in an error. */
@RunWith(RobolectricTestRunner::class)
class SellerAdCardExperimentViewModelTest {

    /**
     * A getter, so every access fetches the component again from the current application.
     */
    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    /**
     * viewModels() maps classes to factories; getValue throws if the class has no entry, and the
     * factory is invoked to build a new view model.
     */
    private fun viewModel() = AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels()
        .getValue(SellerAdCardExperimentViewModel::class.java)() as SellerAdCardExperimentViewModel

    private fun settle(viewModel: SellerAdCardExperimentViewModel) {
        // The wait ends once neither state is Loading, so both a success and an error count as
        // settled.
        StartApp.waitUntil(Duration.ZERO) {
            viewModel.sellerDetailsState.value != SellerDetailsState.Loading &&
                viewModel.categoryMetadataState.value != CategoryMetadataState.Loading
        }
    }

    @Test
    fun theCardShowsTheSellersProfileAndCountsTheSellersAds() {
        val viewModel = viewModel()
        viewModel.showSellerDetails(Ad(id = "1002", title = "Oak dining table", user = User(id = "1002")))
        settle(viewModel)

        val details = viewModel.sellerDetailsState.value as SellerDetailsState.Success
        assertEquals("Loja Lisboa", details.sellerDetails.name)
        assertTrue(details.sellerDetails.isBusiness)
        // Any: an earlier test's search may land after this one.
        assertTrue(StubServer.received.any { it.path.endsWith("/offers/metadata/search/") && it.query["user_id"] == "1002" })
        assertTrue(viewModel.popupVisible.value)
    }

    @Test
    fun aResultsSellersAdsAreCountedAndTheirUnknownProfileEndsInAnError() {
        // Removes the seller's name so the profile lookup fails; the !! fails the test if the stub
        // has no such seller.
        val name = StubServerSellerProfiles.sellerNames.remove("u1001")!!
        try {
            val viewModel = viewModel()
            viewModel.showSellerDetails(Ad(id = "1001", title = "City bike, 28 inch", user = User(id = "u1001")))
            settle(viewModel)

            val stats = (viewModel.categoryMetadataState.value as CategoryMetadataState.Success).stats
            // The ad counts still succeed without a profile: one ad in one category.
            assertEquals(1, stats.totalAdsCount)
            assertEquals(1, stats.totalPublishedCategories)
            assertTrue(viewModel.sellerDetailsState.value is SellerDetailsState.Error)
        } finally {
            // The name is restored even when an assertion fails, so later tests see the seller
            // again.
            StubServerSellerProfiles.sellerNames["u1001"] = name
        }
    }
}
