package pl.norravia.searchresult

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.navigation.IntentFactory
import com.norravia.common.parameter.ParamFieldsController
import com.norravia.common.parameter.immutable.toImmutableMap
import com.norravia.listing.compose.FilterBar
import kotlinx.coroutines.flow.StateFlow

/**
 * The filter bar over the search results (written from its caller, SearchResultFragment): the
 * search's filters as chips, taken again whenever the search's category changes or the search is sent
 * with other parameters ([searchParams]: a place chosen). The location chip
 * opens the location chooser through [locationLauncher].
 */
@Composable
fun SearchResultFilterBar(
    paramFieldsController: ParamFieldsController,
    locationLauncher: ActivityResultLauncher<Intent>,
    searchParams: StateFlow<Map<String, Any>?>,
    onFilterClick: () -> Unit,
    onCategoryClick: () -> Unit,
    onCategoryClear: () -> Unit,
    onLocationClear: () -> Unit,
    onParamClick: () -> Unit,
    onParamClear: (String) -> Unit,
    onDistanceChange: (String) -> Unit,
) {
    val context = LocalContext.current
    val category by paramFieldsController.getCategoryParam().getValueFlow().collectAsState()
    val sent by searchParams.collectAsState()
    val filters = remember(category, sent) { paramFieldsController.fields().toImmutableMap() }
    FilterBar(
        filters = filters,
        onMainFilterClick = onFilterClick,
        onCategoryClick = onCategoryClick,
        onLocationClick = { locationLauncher.launch(IntentFactory.createLocationIntent(context)) },
        onDistanceSelect = onDistanceChange,
        onFilterParamClick = { onParamClick() },
        onFilterParamClear = onParamClear,
        onCategoryClear = onCategoryClear,
        onLocationClear = onLocationClear,
    )
}
