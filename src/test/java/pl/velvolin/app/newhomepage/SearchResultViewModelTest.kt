/*
 * Sets the keyword on the app's shared parameter controller and builds SearchResultViewModel. Its
 * pagingData is fed into an AsyncPagingDataDiffer on the main dispatcher, so the loaded items can
 * be read as a snapshot. The first search must show the one ad the server finds for bike and must
 * have sent query=bike. After the keyword becomes table and invalidate is called, the same differ
 * must end up with the table ad. @After resets the shared controller, and the collecting scope is
 * cancelled in finally.
 */
package pl.velvolin.app.newhomepage

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.paramFieldsControllerHelper
import com.norravia.common.data.AdListItem
import com.norravia.common.data.openapi.Ad
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The search results' view model pages the ads that the server finds for the search words, and searches again when invalidated. */
@RunWith(RobolectricTestRunner::class)
class SearchResultViewModelTest {

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun reset() = app.paramFieldsControllerHelper().getController().reset()

    /** The search results' view model as the app builds it. */
    private fun viewModel() =
        AppComponent.ViewModelScope(app, SavedStateHandle()).viewModels().getValue(SearchResultViewModel::class.java)() as SearchResultViewModel

    /**
     * Polls until the snapshot's ad titles equal expected and returns the last titles seen, so a
     * failing assertEquals shows what the list held; filterIsInstance drops any item that is not
     * an Ad.
     */
    private fun titles(differ: AsyncPagingDataDiffer<AdListItem>, expected: List<String>): List<String> {
        var seen = emptyList<String>()
        StartApp.waitUntil(Duration.ZERO) { seen = differ.snapshot().items.filterIsInstance<Ad>().map { it.title }; seen == expected }
        return seen
    }

    @Test
    fun theResultsAreTheAdsTheServerFindsAndASearchAgainFindsTheNewWords() {
        app.paramFieldsControllerHelper().getController().keywordField().value = "bike"
        val viewModel = viewModel()
        // Identity decides item sameness and equality decides content sameness; the update
        // callbacks do nothing, since only the snapshot is read.
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<AdListItem>() {
                override fun areItemsTheSame(oldItem: AdListItem, newItem: AdListItem) = oldItem === newItem
                override fun areContentsTheSame(oldItem: AdListItem, newItem: AdListItem) = oldItem == newItem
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
        // collectLatest cancels an unfinished submitData when newer PagingData arrives, as it does
        // after invalidate.
        scope.launch { viewModel.pagingData.collectLatest { differ.submitData(it) } }
        try {
            assertEquals(listOf("City bike, 28 inch"), titles(differ, listOf("City bike, 28 inch")))
            assertEquals("bike", StubServer.received.last { it.path.endsWith("/offers/") }.query["query"])

            // The field changes first, then invalidate, and the results that follow must match
            // table.
            app.paramFieldsControllerHelper().getController().keywordField().value = "table"
            viewModel.invalidate()
            assertEquals(listOf("Oak dining table"), titles(differ, listOf("Oak dining table")))
        } finally {
            scope.cancel()
        }
    }
}
