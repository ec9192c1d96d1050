/*
 * Copies the current search parameter fields into tracking params, usually under a different key
 * name. Each read goes through the helper's controller again. Several methods use their argument
 * only as a gate and take the written value from a field. Category tracking is passed on to the
 * injected CategoryTrackerData.
 */
package pl.velvolin.tracker2.extensions.impl

import com.norravia.common.parameter.ParamFieldsController
import com.norravia.common.parameter.ParamFieldsControllerHelper
import dl.CategoryTrackerData
import dl.SearchParamsTrackerData
import tracking.TrackingScope
import app.search.params2.addSearchParameters
import app.search.params2.putIfPresent

/**
 * The implementation of {@link SearchParamsTrackerData}
 */
internal class SearchParamsTrackerDataImpl(private val paramFieldsControllerHelper: ParamFieldsControllerHelper,
                                           private val categoryTrackerData: CategoryTrackerData): SearchParamsTrackerData {

    private companion object {
        /**
         * This is the value written when the sort_by field exists but has no value.
         */
        const val DEFAULT_ORDER = "relevance:desc"
    }

    /**
     * The getter re-reads the helper's controller on every access rather than caching it.
     */
    private val paramFields: ParamFieldsController
        get() = paramFieldsControllerHelper.paramFieldsController

    override fun TrackingScope.addSortOrder(sortBy: String?) {
        // sortBy only gates the call, and the written order comes from the sort_by field.
        if (sortBy.isNullOrEmpty()) {
            return
        }
        val sortParamField = paramFields.getField("sort_by")
        // The value falls back to DEFAULT_ORDER when the field's value is null.
        putIfPresent(sortParamField, "order_by") {
            sortParamField?.value ?: DEFAULT_ORDER
        }
    }

    override fun TrackingScope.addLocationNames() {
        addParam(this, "region_name", "region_name")
        addParam(this, "city_name", "city_name")
        addParam(this, "district_name", "district_name")
    }

    /**
     * The field name and the tracking key can differ, for example distance is written as
     * distance_filt.
     */
    private fun addParam(trackingData: TrackingScope, field: String, param: String) {
        trackingData.putIfPresent(paramFields.getField(field), param)
    }

    override fun TrackingScope.addSearchParams() {
        addSearchParameters(paramFields.fields)
    }

    override fun TrackingScope.addLocationIds() {
        addParam(this, "region_id", "region_id")
        addParam(this, "city_id", "city_id")
        addParam(this, "district_id", "district_id")
    }

    override fun TrackingScope.addDistance() {
        addParam(this, "distance", "distance_filt")
    }

    override fun TrackingScope.addWarrantyPeriod(warranty: String?){
        if (warranty.isNullOrEmpty()) {
            return
        }
        params["warranty_period"] = warranty
    }

    override fun TrackingScope.addDonorVehicle(value: String){
        // An empty value is skipped, so donor_vehicle keeps any earlier value.
        if (value.length > 0){
            params["donor_vehicle"] = value
        }
    }

    override fun TrackingScope.addCategoryFromParams() {
        // The category id comes from the category field's value, not from any argument.
        val categoryIdParamField = paramFields.categoryField.value
        if (!categoryIdParamField.isNullOrEmpty()) {
            // with puts the delegate's extension in scope, so the current TrackingScope becomes
            // its receiver.
            with(categoryTrackerData) { addCategories(categoryIdParamField) }
        }
    }

    override fun TrackingScope.addQuery(query: String?) {
        // The query argument only gates the call, and keyword takes the value of the query field.
        if (!query.isNullOrEmpty()) {
            addParam(this, "query", "keyword")
        }
    }
}
