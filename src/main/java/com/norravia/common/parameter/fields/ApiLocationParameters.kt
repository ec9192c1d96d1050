/*
 * Holds four optional location parameter fields as a serializable value and reports whether all
 * four are present.
 */
package com.norravia.common.parameter.fields

import com.norravia.common.parameter.ApiParameterField

import java.io.Serializable

data class ApiLocationParameters(
    val cityField: ApiParameterField?,
    val districtField: ApiParameterField?,
    val regionField: ApiParameterField?,
    val distanceField: ApiParameterField?
) : Serializable {

    /**
     * True only when none of the four fields is null.
     */
    val isComplete
        get() = cityField != null && districtField != null && regionField != null && distanceField != null

    companion object {
        private const val serialVersionUID = 777952397292828550L
    }
}
