/*
 * Builds a search request from the current filter fields and returns the ads with the parameters
 * used. fetchDefaultAds copies the fields, lets the sort defaulter adjust the copy, merges it over
 * a fixed sort default, splits the result into URL and body parameters, and sends the body to one
 * of two listing calls picked by an experiment flag. Any exception, including a non-success
 * response, comes back as a failed Result.
 */
package pl.velvolin.app.newhomepage.usecase

import api.ListingApi
import com.norravia.common.network.consumeHeadersWithBody
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.ParameterMapUtils
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.listing.TargetingProvider
import com.norravia.listing.usecase.FetchAdsUseCase
import com.norravia.listing.usecase.SearchResultWithParameters
import com.norravia.listing.usecase.SortByFieldDefaulter
import core.util.ExperimentHelper
import pl.velvolin.fragments.postad.CarPartsSearchExperimentWrapper
import analytics.SessionData
import tracking.TrackerSession
import java.util.Collections

class FetchSearchResultUseCase(
    listingApi: ListingApi,
    adTargeting: TargetingProvider,
    private val paramFieldsControllerHelper: ParamFieldsControllerHelper,
    private val sortingParamModifier: SortByFieldDefaulter,
    private val trackerSession: TrackerSession<SessionData>,
    private val experimentHelper: ExperimentHelper,
) : FetchAdsUseCase(listingApi, adTargeting) {

    /**
     * This is only a fallback: in defaultParams + mutableCurrentParams the right map wins, so a
     * sort_by already among the current fields replaces this one.
     */
    private val defaultParams: Map<String, ApiParameterField> = mapOf(
        "sort_by" to
                ValueApiParameterField(
                    key = "sort_by",
                    selectedValues = listOf("relevance:desc"),
                )
    )

    override suspend fun fetchDefaultAds(): Result<SearchResultWithParameters> = runCatching {
        // Copying into a HashMap lets ensureSortByField change the map without touching the
        // helper's own fields map.
        val mutableCurrentParams = HashMap(
            paramFieldsControllerHelper.getFieldsHolder()
                .fields
        )
        sortingParamModifier.ensureSortByField(mutableCurrentParams)
        val query = (defaultParams + mutableCurrentParams).mapValues { it.value.copy() }
        val (urlParameters, bodyParameters) = ParameterMapUtils.splitParams(query)
        val sessionId = trackerSession.get().session
        // A pageNumber of -1 is sent as a null page; any other value is passed unchanged.
        val page = pageNumber.takeIf { it != -1 }
        val response =
            if (CarPartsSearchExperimentWrapper
                    .isExperimentDisabled(experimentHelper, "CARS-31365")
            ) {
                listingApi.fetchAdsLegacy(
                    page = page,
                    bodyParameters = bodyParameters,
                    trackerSession = sessionId,
                )
            } else {
                listingApi.fetchAds(
                    page = page,
                    bodyParameters = bodyParameters,
                    trackerSession = sessionId,
                )
            }
        val result = response.consumeHeadersWithBody()
        // check throws IllegalStateException on a non-success result, and runCatching turns it
        // into a failed Result before applyAdvertFields runs.
        check(result.isSuccess())
        applyAdvertFields(result)
        // searchFields is built from mutableCurrentParams, so a sort_by present only in
        // defaultParams is not listed there.
        SearchResultWithParameters(
            adList = result,
            searchFields = mutableCurrentParams.mapValues { it.value.copy() },
            httpRequestParameters = Collections.unmodifiableMap(urlParameters),
        )
    }
}
