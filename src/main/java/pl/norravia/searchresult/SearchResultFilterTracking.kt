package pl.norravia.searchresult

import app.injection.AppComponent
import app.injection.parts.paramFieldsControllerHelper
import app.search.params2.addFilterParameters
import app.search.params2.addSearchParameters
import app.search.params2.putIfPresent
import com.norravia.common.parameter.ParamFieldsController
import dagger.hilt.internal.GeneratedComponentManagerHolder
import tracking.TrackingScope

/*
 * The filter bar's tracking parameters, written from its tracking blocks (ClickCategoryFilter, DistanceChangeTracking,
 * ClearCategoryFilter, ClearLocationFilter, ClickMainFilterBar). Like SearchParamsTrackerDataImpl they read the fields
 * of the search on screen, as they are when the event goes out (after the fragment has changed them).
 */

private val TrackingScope.searchFields: ParamFieldsController
    get() = ((context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent)
        .paramFieldsControllerHelper().getController()

/** The category the picker opens on: the search's current one, when there is one. */
fun TrackingScope.selectCategory() {
    searchFields.categoryField.value?.takeIf { it.isNotEmpty() }?.let { params["category_id"] = it }
}

/** The distance set on the filter bar, as "distance_filt" (the key addSearchParameters gives it). */
fun TrackingScope.reportDistance() {
    putIfPresent(searchFields.distanceField, "distance_filt")
}

/** The filters left after one is cleared: their names, values and counts. */
fun TrackingScope.clearFilter() {
    addFilterParameters(searchFields.fields)
}

/** The parameters of the search the results are reloaded with. */
fun TrackingScope.refreshResults() {
    addSearchParameters(searchFields.fields)
}

/** Where the filters screen was opened from. */
fun TrackingScope.openFilters(origin: String) {
    setTouchPointButton(origin)
}
