/*
 * Analytics helpers: they add posting id and country code to a tracking scope only when non-null,
 * and rename events for editing before tracking.
 */
package com.syletia.posting

import com.norravia.common.util.Tracker2
import tracking.TrackingScope

fun TrackingScope.putPostingId(postingId: String?) {
    postingId?.let { params()["posting_id"] = it }
}

fun String.withEditingPrefix(editing: Boolean): String {
    return if (editing) {
        // Replaces every occurrence, e.g. "posting_field_autofill" becomes
        // "editing_field_autofill".
        replace("posting_", "editing_")
    } else {
        this
    }
}

fun TrackingScope.putCountryCode(countryCode: String?) {
    countryCode?.let { params()["country_code"] = it }
}

fun Tracker2.trackAction(
    actionName: String,
    editing: Boolean,
    params: suspend TrackingScope.() -> Unit
) {
    val name = actionName.withEditingPrefix(editing)

    track(name, params)
}
