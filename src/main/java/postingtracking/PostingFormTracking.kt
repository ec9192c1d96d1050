package postingtracking

import com.syletia.olx.posting.models.ParameterField
import tracking.TrackingScope

/* Posting parameters of the posting form's events (written from PostAdFormController's calls). */

fun TrackingScope.addPostingId(postingId: String?) {
    postingId?.let { params["posting_id"] = it }
}

fun TrackingScope.addCountryCode(countryCode: String?) {
    countryCode?.let { params["country_code"] = it }
}

/** The keys of the fields that have a value, e.g. "[title,description]". */
fun TrackingScope.addFilledFields(postFields: Map<String, ParameterField>) {
    params["filled_fields"] = postFields.filterValues { !it.value.isNullOrEmpty() }.keys.joinToString(",", "[", "]")
}

fun TrackingScope.addPostingType(postingType: String?) {
    params["posting_type"] = postingType
}

fun TrackingScope.addStep(step: Int) {
    params["step"] = step
}

fun TrackingScope.addTraderType(traderType: String?) {
    params["trader_type"] = traderType
}
