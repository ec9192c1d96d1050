/*
 * Fills a tracking scope with posting-form values: category, price, currency, seller type, item
 * condition, photo, city, filters, errors and posting results. Form fields arrive as a map of
 * ParameterField by key. setAdParams and setFilters derive tracked values from those fields; the
 * other setters copy values across. trackAction and trackEvent rename posting action names for
 * edit flows before sending.
 */
package app.analytics

import com.norravia.common.util.Tracker2
import com.syletia.olx.posting.models.ParameterField
import analytics.AdAnalytics
import analytics.AnalyticsEvents
import tracking.TrackingScope
import com.norravia.common.category.chooser.tracking.putSellWithDelivery
import pl.velvolin.data.PostingResult
import pl.velvolin.data.fields.AddingPriceParameterField
import dagger.hilt.EntryPoints

internal fun TrackingScope.setGdprInfo(filled: Int, wordCount: Int) {
    AnalyticsEvents.putValue(this, "gdpr_filled", filled)
    AnalyticsEvents.putValue(this, "description_word_count", wordCount)
}

/**
 * A null field map writes nothing. Otherwise, it gets the currency state from the application's
 * Hilt graph through ParameterHolder, because these extension functions have no injection.
 */
internal fun TrackingScope.setAdParams(postFields: Map<String, ParameterField>?) {
    if (postFields == null) return
    val params = postFields.toMutableMap()
    val currencyParameterState = EntryPoints.get(
        context().applicationContext,
        ParameterHolder::class.java
    ).parameters

    // The category ID is written only when the form has a category_id field.
    params["category_id"]?.let { putCategoryId(this, it.value) }

    // Only the first price field found is used. The map's iteration order decides which one wins
    // when there are several.
    val priceParameterFieldValue =
        params.values.filterIsInstance<AddingPriceParameterField>().firstOrNull()

    // Uses the price field's currency if there is one, otherwise the code of the default currency.
    AnalyticsEvents.putString(
        this,
        "price_currency",
        priceParameterFieldValue?.getCurrency() ?: currencyParameterState.findDefaultCurrency()?.code()
    )

    AnalyticsEvents.putValue(
        this,
        "ad_price",
        priceParameterFieldValue?.let {
            // When slot "0" holds "price", the number is in slot "1" with a decimal comma, so
            // "12,5" becomes 12.5f. Otherwise slot "0" is passed as is. A missing value or an
            // unparsable number falls back to 0f.
            if (priceParameterFieldValue.hashMapValue["0"] == "price") {
                priceParameterFieldValue.hashMapValue["1"]?.replace(",", ".")?.toFloatOrNull()
            } else {
                priceParameterFieldValue.hashMapValue["0"]
            }
        } ?: 0f
    )

    setMappedValue(params, "private_business", "seller_type")
    setMappedValue(params, "param_state", "item_condition")
    // Both param_state and state map to item_condition, and state is written second.
    setMappedValue(params, "state", "item_condition")
    setMappedValue(params, "apollo_images", "ad_photo")
    setMappedValue(params, "city_id", "city_id")
}

/**
 * Copies raw field strings as they are, with no price parsing or currency lookup.
 */
internal fun TrackingScope.setPostingFields(postFields: Map<String, ParameterField>) {
    AdAnalytics.putAdId(this, getFieldValue(postFields, "id"))
    putCategoryId(this, getFieldValue(postFields, "category_id"))
    params()["ad_price"] = getFieldValue(postFields, "param_price")
    params()["city_id"] = getFieldValue(postFields, "city_id")
}

internal fun TrackingScope.setPostingResult(postingResult: PostingResult?) {
    postingResult?.let {
        AdAnalytics.putAdStatus(this, postingResult.adStatus())
        AdAnalytics.putAdId(this, postingResult.adId())
        putSellWithDelivery(postingResult.sellWithDelivery())
    }
}

internal fun TrackingScope.setUserTradingType(tradingType: String?) {
    tradingType?.let { params()["user_trading_type"] = it }
}

/**
 * Keeps only fields where isVisibleParameterField is false, the value is non-empty, and the type
 * is neither input nor salary. It writes keys and values as two bracketed lists in matching order.
 */
internal fun TrackingScope.setFilters(filters: Map<String, ParameterField>) {
    val activeFilters = filters.filter {
        it.value.isVisibleParameterField().not()
        && it.value.value.isNullOrEmpty().not()
        && it.value.type != "input"
        && it.value.type != "salary"
    }

    val tempFilters = activeFilters.mapValues {
        if (it.value.type == "price") {
            // For price filters only the part before ";" is kept, so "100;500" is tracked as
            // "100".
            it.value.value?.split(";")?.get(0) ?: ""
        } else {
            it.value.value
        }
    }

    params()["filters"] = tempFilters.keys.joinToString(",", "[", "]")
    params()["filters_values"] = tempFilters.values.joinToString(",", "[", "]")
}

/**
 * Does nothing when the map is null or empty. A missing originKey passes a null value to
 * putString.
 */
internal fun TrackingScope.setMappedValue(
    params: Map<String, ParameterField>?,
    originKey: String,
    destinationKey: String
) {
    if (params?.isNotEmpty() == true) {
        val param = params.get(originKey)
        AnalyticsEvents.putString(this, destinationKey, param?.value)
    }
}

internal fun TrackingScope.setAdPhoto(photo: String?) {
    AnalyticsEvents.putString(this, "ad_photo", photo)
}

internal fun TrackingScope.setCountryCode(countryCode: String?) {
    countryCode?.let { params()["country_code"] = it }
}

/**
 * Writes only the error keys, comma-joined without brackets, so {title, price} gives
 * "title,price".
 */
internal fun TrackingScope.setErrorType(errors: Map<String, Any?>) {
    params()["error_type"] = errors.keys.joinToString(",")
}

internal fun TrackingScope.setPostingId(postingId: String?) {
    postingId?.let { params()["posting_id"] = postingId }
}

private fun getFieldValue(map: Map<String, ParameterField>, key: String): String? {
    return map[key]?.value
}

// Maps posting action names to their editing counterparts.
private fun toEditingActionName(name: String, isEditing: Boolean) =
    if (isEditing) {
        // replace swaps every occurrence, so "posting_submit" becomes "editing_submit".
        name.replace("posting_", "editing_")
    } else {
        name
    }

/**
 * trackAction and trackEvent both apply the editing rename. They then differ only in delegating to
 * sendEvent or to track.
 */
internal fun Tracker2.trackAction(
    actionName: String,
    isEditing: Boolean,
    block: suspend TrackingScope.() -> Unit
) = sendEvent(toEditingActionName(actionName, isEditing), block)

internal fun Tracker2.trackEvent(
    actionName: String,
    isEditing: Boolean,
    block: suspend TrackingScope.() -> Unit
) = track(toEditingActionName(actionName, isEditing), block = block)
