/*
 * Builds AdSectionSellerViewModel from the app component and asks it for a seller's trader data
 * from StubServer. fetched waits until the state leaves Loading and returns it. The tests check a
 * known business seller and an unknown one.
 */
package pl.velvolin.app.ad

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import com.norravia.useraccounts.data.TradingType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The ad page's seller section reads the seller's trader data from the trader service; a seller it doesn't know has none. */
@RunWith(RobolectricTestRunner::class)
class AdSectionSellerViewModelTest {

    /**
     * Despite its name, this is the app's AppComponent, not the Application.
     */
    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    private fun fetched(uuid: String): AdSectionSellerViewModel.UiState {
        // The component's view-model map holds factories keyed by class, and calling the one found
        // here builds a new view model.
        val viewModel = AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels()
            .getValue(AdSectionSellerViewModel::class.java)() as AdSectionSellerViewModel
        viewModel.fetchTrader(uuid)
        StartApp.waitUntil(Duration.ZERO) { viewModel.uiState.value != AdSectionSellerViewModel.UiState.Loading }
        return viewModel.uiState.value
    }

    @Test
    fun aBusinessSellerIsShownAsABusiness() {
        // "u1001" is served as a business trader with a company name.
        val state = fetched("u1001") as AdSectionSellerViewModel.UiState.Success
        assertEquals(TradingType.BUSINESS, state.traderInfo?.tradingType)
        assertEquals("Bike Shop Lda", state.traderInfo?.tradeCompanyName)
    }

    @Test
    fun aSellerTheServiceDoesNotKnowHasNoTraderData() {
        // An unknown uuid still ends in Success, only with null traderInfo, not in an error state.
        val state = fetched("u9999") as AdSectionSellerViewModel.UiState.Success
        assertNull(state.traderInfo)
    }
}
