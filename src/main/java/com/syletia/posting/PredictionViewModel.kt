/*
 * Sends the current title and photo URL in a single prediction request and publishes its progress
 * as a state flow, then fills still-empty form fields from the predicted parameters. Callers set
 * title and photoUrl before calling fetchParamsAndTitle; after one request has started, further
 * calls only reset the state to NotFetched. setLabelsAndDisplayValues expects the JSON carried by
 * TitleAndParamsFetched and records an autofill event for each matched field left non-empty.
 */
package com.syletia.posting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker2
import com.syletia.olx.posting.models.ParameterField
import jsonext.toMapOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive

class PredictionViewModel(
    private val api: PredictionApi,
    private val tracker: Tracker2,
    private val brandName: String
) : ViewModel() {

    companion object

    /**
     * Set inside runCatching before the call, so it stays true even if the request then fails.
     */
    private var paramsFetched = false
    /**
     * Updated only by calls that pass the skip check; sent as the category id on autofill events.
     */
    var categoryId: String? = null
        private set
    var title: String? = null
    var photoUrl: String? = null

    // Used to emit loading, success and error events to the UI
    private val mutableState: MutableStateFlow<FetchState> = MutableStateFlow(FetchState.NotFetched)

    // The actual collectable state for the UI
    val uiState: StateFlow<FetchState> = mutableState.asStateFlow()

    fun fetchParamsAndTitle(
        fetchParameters: Boolean?,
        categoryId: String?,
        postingId: String
    ) {
        // Despite its name, true means skip: for example fetchParameters null, a repeat call, or a
        // missing category, title or photo URL.
        if (needsFetching(categoryId, fetchParameters)) {
            skipFetching()

            return
        }

        categoryId?.let { this.categoryId = it }

        val jsonObject = buildJsonObject {
            put("title", JsonPrimitive(title.orEmpty()))
            put("photourl", JsonPrimitive(photoUrl.orEmpty()))
        }

        viewModelScope.launch {
            mutableState.emit(FetchState.TitleAndParamsLoading)

            runCatching {
                paramsFetched = true

                api.predict(
                    postingId = postingId,
                    brand = brandName,
                    titleAndPhotoUrl = jsonObject
                )
            }.onSuccess { result ->
                mutableState.emit(FetchState.TitleAndParamsFetched(result))
            }.onFailure {
                mutableState.emit(FetchState.TitleAndParamsFetchError)
            }
        }
    }

    fun setLabelsAndDisplayValues(
        postFields: LinkedHashMap<String, ParameterField>,
        data: JsonObject,
        postingId: String?
    ) {
        // If the parameters key is absent or toMapOrNull yields null, no field changes and nothing
        // is tracked.
        data["parameters"]?.toMapOrNull()?.let { parameters ->
            postFields.values.forEach { fieldValue ->
                val predicted = parameters[fieldValue.postKeyValue] ?: return@forEach

                // Values already present are kept; a predicted "unknown" becomes null, so that
                // field stays empty.
                if (fieldValue.value.isNullOrEmpty()) {
                    fieldValue.value = predicted.jsonPrimitive.content.takeIf {
                        it != "unknown"
                    }
                }

                // Fires for every matched field with a value, including one the user filled,
                // always under the posting_ name since editing is false.
                if (!fieldValue.value.isNullOrEmpty()) {
                    tracker.trackAction("posting_field_autofill", false) {
                        putCommonParams()
                        putPostingId(postingId)
                        putCategoryIdIfNotNull(categoryId)
                        params()["filters"] = fieldValue.key
                        params()["filters_values"] = fieldValue.value
                    }
                }
            }
        }
    }

    // Returns true when the prediction request should be skipped
    fun needsFetching(categoryId: String?, fetchParameters: Boolean?) = fetchParameters != true ||
            paramsFetched ||
            categoryId.isNullOrEmpty() ||
            photoUrl.isNullOrEmpty() ||
            title.isNullOrEmpty()

    fun skipFetching() {
        viewModelScope.launch {
            mutableState.emit(FetchState.NotFetched)
        }
    }

    /**
     * The flow goes NotFetched, then TitleAndParamsLoading, then either TitleAndParamsFetched with
     * the raw response or TitleAndParamsFetchError.
     */
    sealed class FetchState {
        data object NotFetched : FetchState()
        data object TitleAndParamsLoading : FetchState()
        data object TitleAndParamsFetchError : FetchState()
        data class TitleAndParamsFetched(val data: JsonObject) : FetchState()
    }
}
