/*
 * Adds a sort_by entry with an empty value when the given parameter map lacks one, and leaves an
 * existing entry untouched.
 */
package com.norravia.listing.usecase

import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.ValueApiParameterField

class SortByFieldDefaulter {
    fun ensureSortByField(fields: MutableMap<String, ApiParameterField>) {
        if (!fields.containsKey("sort_by")) {
            fields["sort_by"] =
                ValueApiParameterField("sort_by").apply {
                    value = ""
                }
        }
    }
}
