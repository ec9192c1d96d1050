/*
 * Creates the home feed view model through the app's component and collects its paged ads into an
 * AsyncPagingDataDiffer. The differ's list callback does nothing, because only snapshot() is read.
 * The second test bypasses the view model: it loads one page from the feed's paging source with
 * the flag on. It also removes the added offer and resets the flag in finally.
 */
package com.norravia.homefeed

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.homeFeedAdsPagingSource
import com.norravia.common.data.openapi.Ad
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerListings

/** The home feed's view model, as the app creates it, pages the recommended ads the server gives. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedViewModelTest {

    @Test
    fun theFeedPagesTheServersAds() {
        StubServer.start()
        // The Robolectric application is the generated Hilt application, which exposes the
        // component.
        val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val viewModel = AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels()[HomeFeedViewModel::class.java]!!() as HomeFeedViewModel
        // Items are the same when their ids match, and have the same content when the ads are
        // equal.
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<Ad>() {
                override fun areItemsTheSame(oldItem: Ad, newItem: Ad) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: Ad, newItem: Ad) = oldItem == newItem
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = Unit
                override fun onRemoved(position: Int, count: Int) = Unit
                override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
                override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
            },
            Dispatchers.Main,
            Dispatchers.Main,
        )
        val scope = MainScope()
        // collectLatest cancels an unfinished submitData when the view model emits new paging
        // data.
        scope.launch { viewModel.cachedAds.collectLatest { differ.submitData(it) } }
        StartApp.waitUntil(Duration.ZERO) { differ.itemCount > 0 }
        // Expects the loaded items to be all the stub server's ads, in the server's order.
        assertEquals(StubServerListings.ads.map { it.title }, differ.snapshot().items.map { it.title })
        // Cancelling ends the collection launched above.
        scope.cancel()
    }

    /** A job offer of the feed's page takes its posting's company name from the jobs service (JOBS-8167 on). */
    @Test
    fun aJobOfferOnTheFeedTakesItsCompanyName() {
        StartApp.setFlag("JOBS-8167", true)
        val offer = StubServerListings.Ad("5101", "Delivery driver", "", categoryType = "job")
        // Appended at the end, so the other ads on the page are unchanged.
        StubServerListings.ads += offer
        try {
            val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
            // Refresh with a null key loads the first page of up to 20 ads. An Error result fails
            // the cast here.
            val page = runBlocking { app.homeFeedAdsPagingSource().load(PagingSource.LoadParams.Refresh(null, 20, false)) } as PagingSource.LoadResult.Page
            // single requires the offer to appear exactly once on the page.
            assertEquals("Harbour Logistics", page.data.single { it.id == offer.id }.user.companyName)
        } finally {
            StubServerListings.ads -= offer
            StartApp.setFlag("JOBS-8167", false)
        }
    }
}
